/*
 * Shows one question and, when the response allows it, its answer, each with optional images,
 * video or voice, and lets the user open the answer form. initData reads the question id from the
 * launching intent, binds to AudioPlayerService, prepares the two voice-icon animators and calls
 * requestData, and onResume calls requestData again. requestData fills the question half, then the
 * answer half only when the answer exists and may be viewed; setQuestionType and setAnswerType
 * choose which of three media views shows for each contentType. questionDetailsbean, replaced on
 * each non-null response, is the state the click handlers read. Lifecycle callbacks stop
 * QaVoiceView playback and report start, stop, post-create and post-resume to the networkbench
 * agent.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.model.VoiceBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForQAImageAdapter;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DateUtil;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.VoicePlayingBgUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 问答详情的页面
 */
@NBSInstrumented
public class QuestionDetailActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.column_detail_share)
    ImageView columnDetailShare;
    @Bind(R.id.ln_put_answer)
    LinearLayout lnPutAnswer;
    @Bind(R.id.allAnswerLayout)
    AutoLinearLayout allAnswerLayout;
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
    @Bind(R.id.tvQuestionVoiceTime)
    TextView tvQuestionVoiceTime;
    @Bind(R.id.tvAnswerVoiceTime)
    TextView tvAnswerVoiceTime;
    @Bind(R.id.ivQuestionVideoImage)
    ImageView ivQuestionVideoImage;
    @Bind(R.id.ivAnswerVideoImage)
    ImageView ivAnswerVideoImage;
    @Bind(R.id.audio_question_img)
    ImageView audioQuestionImg;
    @Bind(R.id.audio_answer_img)
    ImageView audioAnswerImg;
    @Bind(R.id.arlQuestionVideo)
    AutoRelativeLayout arlQuestionVideo;
    @Bind(R.id.arlAnswerVideo)
    AutoRelativeLayout arlAnswerVideo;
    @Bind(R.id.rvQuestionImageRecyclerView)
    RecyclerView rvQuestionImageRecyclerView;
    @Bind(R.id.rvAnswerImageRecyclerView)
    RecyclerView rvAnswerImageRecyclerView;
    @Bind(R.id.vItemBottomLine)
    View vItemBottomLine;
    /**
     * Question id from the "id" intent extra; 0 when the extra is absent, and it is passed
     * unchanged to the detail request and the answer form.
     */
    private long mId;
    private VoicePlayingBgUtil playBgUtilQuestion;
    private VoicePlayingBgUtil playBgUtilAnswer;
    /*图片*/
    private ColumnDetailForQAImageAdapter columnDetailForQAImageNewAdapter;
    /**
     * Shared by the question and answer image branches, so after both run it holds the answer's
     * list.
     */
    private ArrayList<QuestionDetailsBean.images> images;
    /*空页面*/
    private EmptyArtView mEmptyView;

    @Bind(R.id.question_voice)
    QaVoiceView questionVoice;
    @Bind(R.id.answer_voice)
    QaVoiceView answerVoice;
    /**
     * Null until the first successful non-null response; the video and put-answer click handlers
     * dereference it, so they depend on requestData having filled it.
     */
    private QuestionDetailsBean questionDetailsbean;

    /**
     * Stores the binder cast to AudioPlayerService.IAddOp when the service connects and clears it
     * on disconnect, so binder is null before connection and after the service goes away.
     */
    private class AddOpServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (AudioPlayerService.IAddOp) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }

    private AudioPlayerService.IAddOp binder;
    private ServiceConnection conn = new QuestionDetailActivity.AddOpServiceConnection();
    /**
     * Id of the voice item last started by startVoice, 0 meaning none; a repeat id toggles pause
     * and play, a new id loads a new source.
     */
    private int myViewId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initData() {
        // The title is fixed text; only the body comes from the server.
        tvTitle.setText("问题详情");

        mId = getIntent().getLongExtra("id", 0);

        Intent intent = new Intent(AppUtils.getAppContext(), AudioPlayerService.class);
        // Bound on the application context with BIND_AUTO_CREATE, so the service is created if
        // needed, and onDestroy must unbind through that same context.
        AppUtils.getAppContext().bindService(intent, conn, BIND_AUTO_CREATE);

        Handler handler = new Handler();
        playBgUtilQuestion = new VoicePlayingBgUtil(handler);
        playBgUtilQuestion.setImageView(audioQuestionImg);
        // Both animators start in the stopped state so neither icon animates before playback
        // begins.
        playBgUtilQuestion.stopPlay();
        playBgUtilAnswer = new VoicePlayingBgUtil(handler);
        playBgUtilAnswer.setImageView(audioAnswerImg);
        playBgUtilAnswer.stopPlay();
        requestData();
    }


    /**
     * Sets the status bar color to white as a side effect and returns false.
     */
    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    /**
     * Runs the detail request; on success with null data nothing is updated, so views keep
     * whatever an earlier response put there.
     */
    private void requestData() {
        QuestionApi.getQuestionDetail(mId, new ResponseListener<QuestionDetailsBean>() {
            @Override
            public void onSuccess(QuestionDetailsBean data) {
                if (data != null) {
                    questionDetailsbean = data;
                    //问题内容
                    tvQuestionUserName.setText(data.questionName);
                    ImageUtils.loadImage(data.questionAvatar, civQuestionUserLogo);
                    tvQuestionTime.setText(DateUtil.Fortime(data.createDateStr));
                    tvQuestionContent.setText(data.description);
                    setQuestionType(data.contentType, data);
                    //回复内容
                    if (data.isAnswer && data.canLookAnswer) {
                        vItemBottomLine.setVisibility(View.VISIBLE);
                        allAnswerLayout.setVisibility(View.VISIBLE);
                        tvAnswerUserName.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.main_red));
                        tvAnswerUserName.setText(data.answerName + " 回复");
                        ImageUtils.loadImage(data.answerAvatar, civAnswerUserLogo);
                        // data.answer is dereferenced here and in setAnswerType, so it must be
                        // non-null whenever isAnswer and canLookAnswer are both true.
                        tvAnswerTime.setText(DateUtil.Fortime(data.answer.createDateStr));
                        tvAnswerContent.setText(data.answer.contents);
                        setAnswerType(data.answer.contentType, data);
                    } else {
                        allAnswerLayout.setVisibility(View.GONE);
                        vItemBottomLine.setVisibility(View.GONE);
                    }
                }
            }

            // Any failure, whatever its code, shows a dialog on the foreground activity, and its
            // button dismisses it and closes this screen.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                new AlertDialog.Builder(AppUtils.getForegroundActivity()).
                        setMessage("此问题不符合回答标准").
                        setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * 启动页面
     */
    public static void start(long id) {
        // Built from the manager's current activity and launched through AppUtils, so callers pass
        // only the question id.
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), QuestionDetailActivity.class);
        intent.putExtra("id", id);
        AppUtils.startActivity(intent);
    }

    //播放语音
    private void startVoice(String url, int viewId, int type) {
        // An empty url and a url that fails StringUtils.isUrl each show a toast and return before
        // the shared player is touched.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showSafeToast("暂无语音地址");
            return;
        }
        if (!StringUtils.isUrl(url)) {
            ToastUtils.showSafeToast("语音地址非法");
            return;
        }
        // With no shared player yet, a new MediaPlayer is created, its source set to url and the
        // icon for type animated; control then falls through to the id check below.
        if (AudioPlayerService.mediaPlayer == null) {
            AudioPlayerService.mediaPlayer = new MediaPlayer();
            AudioPlayerService.playStatus = 0;
            AudioPlayerService service = new AudioPlayerService();
            service.setMediaPlayerSource(url);
            playBgUtilPlay(type);
        }
        // Example: a first call with viewId 5 and myViewId 0 takes the else branch and loads url;
        // a second call with 5 stops if playing or starts if paused, and the icon for type
        // follows.
        if (myViewId == viewId) {
            if (AudioPlayerService.mediaPlayer.isPlaying()) {
                AudioPlayerService service = new AudioPlayerService();
                service.setStop();
                playBgUtilStop(type);
            } else {
                AudioPlayerService service = new AudioPlayerService();
                service.setStart();
                playBgUtilPlay(type);
            }
        } else {
            myViewId = viewId;
            AudioPlayerService.playStatus = 0;
            AudioPlayerService service = new AudioPlayerService();
            service.setMediaPlayerSource(url);
            playBgUtilPlay(type);
        }
        // Set on every call, so whichever source finishes, both icons return to the stopped state.
        AudioPlayerService.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playBgUtilQuestion.stopPlay();
                playBgUtilAnswer.stopPlay();
            }
        });
    }


    /**
     * 播放
     *
     * @param type 0 为问题, 其他为回答
     */
    private void playBgUtilPlay(int type) {
        // Only one icon animates at a time: starting the question icon stops the answer icon and
        // the reverse, because any type other than 0 counts as an answer.
        if (type == 0) {
            playBgUtilQuestion.voicePlay();
            playBgUtilAnswer.stopPlay();
        } else {
            playBgUtilAnswer.voicePlay();
            playBgUtilQuestion.stopPlay();
        }
    }

    /**
     * 停止
     *
     * @param type 0 为问题, 其他为回答
     */
    private void playBgUtilStop(int type) {
        // Unlike playBgUtilPlay, this stops only the icon for the given type and leaves the other
        // alone.
        if (type == 0) {
            playBgUtilQuestion.stopPlay();
        } else {
            playBgUtilAnswer.stopPlay();
        }
    }

    private void stopMediaPlayer() {
        // Both branches end with playStatus 1 and myViewId 0, so the next startVoice call loads a
        // fresh source even for the same item.
        if (AudioPlayerService.mediaPlayer != null) {
            try {
                AudioPlayerService.mediaPlayer.stop();
                AudioPlayerService.playStatus = 1;
                myViewId = 0;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                AudioPlayerService.mediaPlayer.release();
                AudioPlayerService.mediaPlayer = null;
                AudioPlayerService.mediaPlayer = new MediaPlayer();
                AudioPlayerService.playStatus = 1;
                myViewId = 0;
            }
            playBgUtilQuestion.stopPlay();
            playBgUtilAnswer.stopPlay();
        }
    }

    /**
     * 问语音的加载
     *
     * @param bean 问题数据
     */
    private void showQuestionVoice(QuestionDetailsBean bean) {
        // Packs the question's voice url, length and id into the VoiceBean that QaVoiceView plays;
        // the answer version below does the same from the answer object.
        VoiceBean mVoiceBean = new VoiceBean(bean.videourl, bean.timelen, bean.id);
        questionVoice.setVoice(mVoiceBean);
    }

    /**
     * 回语音的加载
     *
     * @param bean 回答数据
     */
    private void showAnswerVoice(QuestionDetailsBean.answer bean) {
        VoiceBean mVoiceBean = new VoiceBean(bean.videourl, bean.timelen, bean.id);
        answerVoice.setVoice(mVoiceBean);
    }

    //问题的类型加载
    private void setQuestionType(int type, QuestionDetailsBean bean) {
        // contentType 0 hides all three media views and 1, 2 and 3 each show exactly one; any
        // other value leaves visibility as it was.
        switch (type) {
            case 0://无
                arlQuestionVideo.setVisibility(View.GONE);
                questionVoice.setVisibility(View.GONE);
                rvQuestionImageRecyclerView.setVisibility(View.GONE);
                break;
            case 1://图片类型
                setQuestionLayoutVisible(rvQuestionImageRecyclerView);
                images = bean.images;
                columnDetailForQAImageNewAdapter = new ColumnDetailForQAImageAdapter(AppUtils.getAppContext());
                // Images are laid out in a grid three columns wide.
                GridLayoutManager manager = new GridLayoutManager(AppUtils.getAppContext(), 3);
                rvQuestionImageRecyclerView.setLayoutManager(manager);
                rvQuestionImageRecyclerView.setAdapter(columnDetailForQAImageNewAdapter);
                // A new adapter is built on every response, so a refresh replaces the old image
                // list.
                columnDetailForQAImageNewAdapter.appendDatas(images);
                columnDetailForQAImageNewAdapter.notifyDataSetChanged();
                break;
            case 2://视频类型
                setQuestionLayoutVisible(arlQuestionVideo);
                ImageUtils.loadImage(bean.videoimages, ivQuestionVideoImage);
                break;
            case 3://语音类型
                setQuestionLayoutVisible(questionVoice);
                showQuestionVoice(bean);
                break;
        }
    }

    //回答的类型加载
    private void setAnswerType(int type, QuestionDetailsBean bean) {
        switch (type) {
            case 0://无
                arlAnswerVideo.setVisibility(View.GONE);
                answerVoice.setVisibility(View.GONE);
                rvAnswerImageRecyclerView.setVisibility(View.GONE);
                break;
            case 1://图片类型
                setAnswerLayoutVisible(rvAnswerImageRecyclerView);
                // Overwrites the images field set by the question branch, since both branches
                // share it.
                images = bean.answer.questionImages();
                columnDetailForQAImageNewAdapter = new ColumnDetailForQAImageAdapter(AppUtils.getAppContext());
                GridLayoutManager manager = new GridLayoutManager(AppUtils.getAppContext(), 3);
                rvAnswerImageRecyclerView.setLayoutManager(manager);
                rvAnswerImageRecyclerView.setAdapter(columnDetailForQAImageNewAdapter);
                columnDetailForQAImageNewAdapter.setDatas(images);
                columnDetailForQAImageNewAdapter.notifyDataSetChanged();
                break;
            case 2://视频类型
                setAnswerLayoutVisible(arlAnswerVideo);
                ImageUtils.loadImage(bean.answer.videoimages, ivAnswerVideoImage);
                break;
            case 3://语音类型
                setAnswerLayoutVisible(answerVoice);
                showAnswerVoice(bean.answer);
                break;
        }
    }

    /**
     * 问题布局的显示
     *
     * @param view 要显示的布局
     */
    private void setQuestionLayoutVisible(View view) {
        //默认先隐藏所有
        arlQuestionVideo.setVisibility(View.GONE);
        questionVoice.setVisibility(View.GONE);
        rvQuestionImageRecyclerView.setVisibility(View.GONE);
        // Hiding all three first and then showing the passed view leaves exactly one visible, even
        // when a refresh switches contentType.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 回答布局的显示
     *
     * @param view 要显示的布局
     */
    private void setAnswerLayoutVisible(View view) {
        //默认先隐藏所有
        arlAnswerVideo.setVisibility(View.GONE);
        answerVoice.setVisibility(View.GONE);
        rvAnswerImageRecyclerView.setVisibility(View.GONE);
        // Same hide-then-show order as the question version, applied to the answer's three views.
        view.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.arlQuestionVideo)
    public void questionVideoClick() {
        // Opens the player with the question's video url; for type 2 the container shows only the
        // thumbnail, and playback happens in QAVideoPlayerActivity.
        QAVideoPlayerActivity.start(questionDetailsbean.videourl);
    }

    @OnClick(R.id.arlAnswerVideo)
    public void answerVideoClick() {
        // Reads answer.videourl, so it relies on the answer object being present in
        // questionDetailsbean.
        QAVideoPlayerActivity.start(questionDetailsbean.answer.videourl);
    }

    @OnClick(R.id.column_detail_share)
    public void onViewClicked(View view) {
        // Reads the clicked view's id and discards it, so a tap on the share icon changes nothing
        // on screen.
        view.getId();
    }

    @OnClick(R.id.ln_put_answer)
    public void onViewClicked() {
        // Allows one answer per question: when the latest response says it is already answered,
        // only a toast appears.
        if (questionDetailsbean.isAnswer) {
            ToastUtils.showSafeToast("您已回答,不可重复回答!");
        } else {
            PutAnswerActivity.start(mId);
        }
    }

    /**
     * Refetches on every resume, so returning from the answer form re-reads isAnswer and redraws
     * the answer section.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // QaVoiceView.stop is static, so playback stops whenever this screen leaves the
        // foreground.
        QaVoiceView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds through the application context used in initData before stopping voice playback
        // and calling the service's onDestroy.
        AppUtils.getAppContext().unbindService(conn);
        QaVoiceView.stop();
        AudioPlayerService service = new AudioPlayerService();
        service.onDestroy();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the networkbench monitor before super.onStop, and voice playback
        // is stopped afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
        QaVoiceView.stop();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create and post-resume events are reported to the networkbench trace engine
        // before the superclass runs, keyed by the simple class name.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The start is reported to the networkbench monitor before super.onStart, pairing with the
        // stop report in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();

    }
}
