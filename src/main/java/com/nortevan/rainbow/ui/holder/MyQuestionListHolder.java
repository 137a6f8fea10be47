/*
 * Declares the views of a question-and-answer list row and the layout resource for it, as a
 * BaseItemHolder of QuestionDetailsBean. The @Bind fields are filled by the matching ViewBinder,
 * which requires every listed id to be found and to match the declared field type. The constructor
 * only stores the Context it is given.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyQuestionListHolder extends BaseItemHolder<QuestionDetailsBean> {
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
    @Bind(R.id.arlQuestionVideo)
    AutoRelativeLayout arlQuestionVideo;
    @Bind(R.id.arlAnswerVideo)
    AutoRelativeLayout arlAnswerVideo;
    @Bind(R.id.rvQuestionImageRecyclerView)
    RecyclerView rvQuestionImageRecyclerView;
    @Bind(R.id.rvAnswerImageRecyclerView)
    RecyclerView rvAnswerImageRecyclerView;
    /**
     * Held as a plain View, so a view of any type with this id fits.
     */
    @Bind(R.id.vItemBottomLine)
    View vItemBottomLine;
    /**
     * questionVoice and answerVoice are QaVoiceView instances; the binder casts the views with
     * these ids to that class.
     */
    @Bind(R.id.question_voice)
    QaVoiceView questionVoice;
    @Bind(R.id.answer_voice)
    QaVoiceView answerVoice;

    private Context mContext;
    public MyQuestionListHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_colum_detail_new_layout;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(QuestionDetailsBean questionDetailsBean, int position) {
    }
}
