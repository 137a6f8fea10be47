/*
 * Fills one list item that shows a question and, when allowed, its answer, each as text plus at
 * most one media block: an image grid, a video thumbnail or a voice player. handleData stores the
 * bean, fills the question views and picks the question media through setQuestionType; only when
 * isAnswer and canLookAnswer are both true does it do the same for the answer through
 * setAnswerType. Both helpers use setQuestionLayoutVisible or setAnswerLayoutVisible to leave
 * exactly one media view showing. Taps on the video blocks and on the whole item read the bean
 * stored by the latest handleData call.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.model.VoiceBean;
import com.nortevan.rainbow.ui.activity.QAVideoPlayerActivity;
import com.nortevan.rainbow.ui.activity.QuestionDetailActivity;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForQAImageAdapter;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.nortevan.rainbow.utils.DateUtil;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Context and isHaveItemClick come from the constructor; every view field is filled by the
 * matching ViewBinder and stays null until that binder has run.
 */
public class ColumnDetailForQAHolder extends BaseItemHolder<QuestionDetailsBean> {
    private Context mContext;

    @Bind(R.id.allAnswerLayout)
    AutoLinearLayout allAnswerLayout;

    @Bind(R.id.tvQuestionVoiceTime)
    TextView tvQuestionVoiceTime;

    @Bind(R.id.tvAnswerVoiceTime)
    TextView tvAnswerVoiceTime;

    @Bind(R.id.civQuestionUserLogo)
    CircleImageView civQuestionUserLogo;

    @Bind(R.id.civAnswerUserLogo)
    CircleImageView civAnswerUserLogo;

    @Bind(R.id.tvQuestionUserName)
    TextView tvQuestionUserName;

    @Bind(R.id.tvQuestionTime)
    TextView tvQuestionTime;

    @Bind(R.id.tvQuestionContent)
    TextView tvQuestionContent;

    @Bind(R.id.tvAnswerUserName)
    TextView tvAnswerUserName;

    @Bind(R.id.tvAnswerTime)
    TextView tvAnswerTime;

    @Bind(R.id.tvAnswerContent)
    TextView tvAnswerContent;

    @Bind(R.id.ivQuestionVideoImage)
    ImageView ivQuestionVideoImage;

    @Bind(R.id.ivAnswerVideoImage)
    ImageView ivAnswerVideoImage;

    /**
     * Shared by both helpers: setQuestionType stores the question's images here and setAnswerType
     * overwrites it with the answer's, so after a bind that has both it holds the answer list.
     */
    private ArrayList<QuestionDetailsBean.images> images;

    @Bind(R.id.arlQuestionVideo)
    AutoRelativeLayout arlQuestionVideo;

    @Bind(R.id.arlAnswerVideo)
    AutoRelativeLayout arlAnswerVideo;

    @Bind(R.id.rvQuestionImageRecyclerView)
    RecyclerView rvQuestionImageRecyclerView;

    @Bind(R.id.rvAnswerImageRecyclerView)
    RecyclerView rvAnswerImageRecyclerView;

    /**
     * Replaced by a fresh adapter on every image bind, question or answer; after both it refers
     * only to the answer grid's adapter.
     */
    private ColumnDetailForQAImageAdapter columnDetailForQAImageNewAdapter;

    /**
     * Set only when handleData receives a non-null bean; the click handlers read it later, so they
     * act on the last bean stored.
     */
    private QuestionDetailsBean bean;

    @Bind(R.id.vItemBottomLine)
    View vItemBottomLine;

    @Bind(R.id.question_voice)
    QaVoiceView questionVoice;

    @Bind(R.id.answer_voice)
    QaVoiceView answerVoice;

    @Bind(R.id.allItem)
    AutoLinearLayout allItem;

    /**
     * When false, a tap on the whole item does nothing beyond the trace calls; when true, it opens
     * the detail screen for bean.id.
     */
    private boolean isHaveItemClick;

    public ColumnDetailForQAHolder(Context context, boolean isHaveItemClick) {
        this.mContext = context;
        this.isHaveItemClick = isHaveItemClick;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_colum_detail_new_layout;
    }

    @Override
    public void setViews() {
    }

    /**
     * position is unused; the result depends only on the bean and on view state left by earlier
     * calls.
     */
    @Override
    public void handleData(QuestionDetailsBean questionDetailsBean, int position) {

        // Runs before any view is filled, even when the bean is null.
        QaVoiceView.stop();

        QaVoiceView.stop();

        // On null nothing below is touched: every view keeps what the previous call set, and bean
        // keeps its previous value, which the item listener then uses.
        if (questionDetailsBean != null) {
            bean = questionDetailsBean;
            tvQuestionUserName.setText(questionDetailsBean.questionName);
            ImageUtils.loadImage(questionDetailsBean.questionAvatar, civQuestionUserLogo);
            tvQuestionTime.setText(DateUtil.Fortime(questionDetailsBean.createDateStr));
            tvQuestionContent.setText(questionDetailsBean.description);

            setQuestionType(questionDetailsBean.contentType, questionDetailsBean);

            // Both flags must be true; for example, isAnswer true with canLookAnswer false hides
            // the answer block and bottom line exactly as when there is no answer.
            if (questionDetailsBean.isAnswer&&questionDetailsBean.canLookAnswer) {
                vItemBottomLine.setVisibility(View.VISIBLE);
                allAnswerLayout.setVisibility(View.VISIBLE);
                tvAnswerUserName.setTextColor(mContext.getResources().getColor(R.color.main_red));
                tvAnswerUserName.setText(questionDetailsBean.answerName + " 回复");
                ImageUtils.loadImage(questionDetailsBean.answerAvatar, civAnswerUserLogo);
                // answer is dereferenced here, so inside this branch the bean must carry a
                // non-null answer.
                tvAnswerTime.setText(DateUtil.Fortime(questionDetailsBean.answer.createDateStr));
                tvAnswerContent.setText(questionDetailsBean.answer.contents);

                setAnswerType(questionDetailsBean.answer.contentType, questionDetailsBean);
            } else {
                // Only the two containers are hidden; the answer's text and media views keep their
                // old content underneath.
                allAnswerLayout.setVisibility(View.GONE);
                vItemBottomLine.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every call and replaces the previous one; it reads the bean
        // field when tapped, not when set.
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isHaveItemClick) {
                    QuestionDetailActivity.start(bean.id);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Reachable only while the question video container is visible, which setQuestionType arranges
     * for contentType 2.
     */
    @OnClick(R.id.arlQuestionVideo)
    public void questionVideoClick() {
        QAVideoPlayerActivity.start(bean.videourl);
    }

    @OnClick(R.id.arlAnswerVideo)
    public void answerVideoClick() {
        // The answer container is shown only by setAnswerType with contentType 2, which runs only
        // inside the handleData branch that already required bean.answer.
        QAVideoPlayerActivity.start(bean.answer.videourl);
    }

    /**
     * Maps contentType to the question's media: 0 hides all three media views, 1 shows a
     * three-column image grid, 2 a video thumbnail, 3 the voice player with its duration. Any
     * other value changes no visibility, so the media views stay as the last bind left them.
     */
    private void setQuestionType(int contentType, QuestionDetailsBean bean) {
        switch (contentType) {
            //文字
            case 0:
                arlQuestionVideo.setVisibility(View.GONE);
                questionVoice.setVisibility(View.GONE);
                rvQuestionImageRecyclerView.setVisibility(View.GONE);
                break;
            //图片
            case 1:
                setQuestionLayoutVisible(rvQuestionImageRecyclerView);

                images = bean.images;
                columnDetailForQAImageNewAdapter = new ColumnDetailForQAImageAdapter(mContext);
                // Three columns per row; seven images, for example, fill rows of 3, 3 and 1.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                rvQuestionImageRecyclerView.setLayoutManager(manager);
                rvQuestionImageRecyclerView.setAdapter(columnDetailForQAImageNewAdapter);
                columnDetailForQAImageNewAdapter.appendDatas(images);

                columnDetailForQAImageNewAdapter.notifyDataSetChanged();

                break;

            //视频
            case 2:
                setQuestionLayoutVisible(arlQuestionVideo);
                ImageUtils.loadImage(bean.videoimages, ivQuestionVideoImage);
                break;
            //语音
            case 3:
                setQuestionLayoutVisible(questionVoice);
                // Appends two single quotes to the raw timelen, so 12 shows as 12''.
                tvQuestionVoiceTime.setText(bean.timelen + "''");
                showQuestionVoice(bean);
                break;
        }
    }

    /**
     * The question's voice address is taken from videourl and passed, together with timelen and
     * id, to the QaVoiceView as one VoiceBean.
     */
    private void showQuestionVoice(QuestionDetailsBean bean) {
        VoiceBean mVoiceBean = new VoiceBean(bean.videourl, bean.timelen,bean.id);
        questionVoice.setVoice(mVoiceBean);
    }
    /**
     * Answer counterpart, built from the answer's own videourl, timelen and id.
     */
    private void showAnswerVoice(QuestionDetailsBean.answer bean) {
        VoiceBean mVoiceBean = new VoiceBean(bean.videourl, bean.timelen,bean.id);
        answerVoice.setVoice(mVoiceBean);
    }
    /**
     * Mirrors setQuestionType for the answer; in the image case the images are taken from
     * bean.answer.
     */
    private void setAnswerType(int contentType, QuestionDetailsBean bean) {

        switch (contentType) {
            //文字
            case 0:
                arlAnswerVideo.setVisibility(View.GONE);
                answerVoice.setVisibility(View.GONE);
                rvAnswerImageRecyclerView.setVisibility(View.GONE);
                break;
            //图片
            case 1:
                setAnswerLayoutVisible(rvAnswerImageRecyclerView);
                // The answer's images come from answer.questionImages() and replace the question
                // list in the shared images field.
                images = bean.answer.questionImages();
                columnDetailForQAImageNewAdapter = new ColumnDetailForQAImageAdapter(mContext);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                rvAnswerImageRecyclerView.setLayoutManager(manager);
                rvAnswerImageRecyclerView.setAdapter(columnDetailForQAImageNewAdapter);
                // setDatas here and appendDatas in the question branch; both feed an adapter
                // created a few lines above.
                columnDetailForQAImageNewAdapter.setDatas(images);

                columnDetailForQAImageNewAdapter.notifyDataSetChanged();

                break;

            //视频
            case 2:
                setAnswerLayoutVisible(arlAnswerVideo);
                ImageUtils.loadImage(bean.answer.videoimages, ivAnswerVideoImage);
                break;
            //语音
            case 3:
                setAnswerLayoutVisible(answerVoice);
                // Same duration format as the question, read from the answer; 8 becomes 8''.
                tvAnswerVoiceTime.setText(bean.answer.timelen + "''");
                showAnswerVoice(bean.answer);
                break;
        }
    }


    /**
     * Hides all three question media views first and then shows the one passed in. The order
     * matters because view is always one of those three, so reversing the steps would leave
     * everything hidden.
     */
    private void setQuestionLayoutVisible(View view) {
        arlQuestionVideo.setVisibility(View.GONE);
        rvQuestionImageRecyclerView.setVisibility(View.GONE);
        questionVoice.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Answer counterpart with the same hide-then-show order.
     */
    private void setAnswerLayoutVisible(View view) {
        arlAnswerVideo.setVisibility(View.GONE);
        rvAnswerImageRecyclerView.setVisibility(View.GONE);
        answerVoice.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so shared by every holder instance: the view id from the last startVoice call that
     * took the new-view branch; it starts at 0.
     */
    public static int myViewId;
    /**
     * Also static; startVoice clears it before each add, so it holds at most one bean id.
     */
    public static HashSet<Integer> hashSet = new HashSet<>();

    /**
     * Rejects an empty or non-URL address with a toast, creates the shared MediaPlayer if there is
     * none, then chooses between toggling and reloading. With the same viewId and the current bean
     * id already in hashSet, it stops if playing and starts otherwise. With the same viewId and
     * another bean, it replaces the set with this id and loads url. A different viewId is recorded
     * and url loaded without touching hashSet. From a fresh start, viewId 5 takes the last branch,
     * a second identical call adds bean.id and reloads, and a third toggles.
     */
    private void startVoice(String url, int viewId) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showSafeToast("暂无语音地址");
            return;
        }
        if (!StringUtils.isUrl(url)) {
            ToastUtils.showSafeToast("语音地址非法");
            return;
        }

        if (AudioPlayerService.mediaPlayer == null) {
            AudioPlayerService.mediaPlayer = new MediaPlayer();
            // playStatus is reset to 0 before every source load in this method.
            AudioPlayerService.playStatus = 0;
            new AudioPlayerService().setMediaPlayerSource(url);
        }

        if (myViewId == viewId) {
            if (hashSet.contains(bean.id)) {
                if (AudioPlayerService.mediaPlayer.isPlaying()) {
                    new AudioPlayerService().setStop();
                } else {
                    new AudioPlayerService().setStart();
                }
            } else {
                hashSet.clear();
                hashSet.add(bean.id);
                AudioPlayerService.playStatus = 0;
                new AudioPlayerService().setMediaPlayerSource(url);
            }
        } else {
            myViewId = viewId;
            AudioPlayerService.playStatus = 0;
            new AudioPlayerService().setMediaPlayerSource(url);
        }
    }
}
