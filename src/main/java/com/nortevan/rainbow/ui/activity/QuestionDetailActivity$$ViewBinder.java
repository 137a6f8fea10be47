/*
 * Connects the views of QuestionDetailActivity's layout to its fields and click handlers, and
 * clears those fields again. bind looks up each required view by resource id in source, casts it
 * to the field's declared type and stores it on the target. Four of the views also get a
 * debouncing click listener that forwards to a method on the target. unbind nulls the same
 * twenty-six fields that bind set. The description strings passed to the finder only shape the
 * error message raised when a view is absent or has the wrong type.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed on T so the binder can write the activity's package-private fields directly, and the same
 * binder also serves any subclass of QuestionDetailActivity.
 */
public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener call must come
   * right after its own lookup and before view is reassigned; moved below the next
   * findRequiredView, it would attach the handler to a different view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException with the given description when the id is not
    // found under source, so a layout missing any of these views fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and the method because this one lookup serves both,
    // while the cast on the next line reports only the field.
    view = finder.findRequiredView(source, R.id.column_detail_share, "field 'columnDetailShare' and method 'onViewClicked'");
    target.columnDetailShare = finder.castView(view, R.id.column_detail_share, "field 'columnDetailShare'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the re-enable
    // posted by an earlier click from any such listener has run, so a fast double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes to the onViewClicked overload that takes the clicked view, not the no-argument
        // overload wired to the put-answer row below.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_put_answer, "field 'lnPutAnswer' and method 'onViewClicked'");
    target.lnPutAnswer = finder.castView(view, R.id.ln_put_answer, "field 'lnPutAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked overload, so this row and the share icon share a
        // method name but reach different code.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.allAnswerLayout, "field 'allAnswerLayout'");
    target.allAnswerLayout = finder.castView(view, R.id.allAnswerLayout, "field 'allAnswerLayout'");
    view = finder.findRequiredView(source, R.id.civQuestionUserLogo, "field 'civQuestionUserLogo'");
    target.civQuestionUserLogo = finder.castView(view, R.id.civQuestionUserLogo, "field 'civQuestionUserLogo'");
    view = finder.findRequiredView(source, R.id.civAnswerUserLogo, "field 'civAnswerUserLogo'");
    target.civAnswerUserLogo = finder.castView(view, R.id.civAnswerUserLogo, "field 'civAnswerUserLogo'");
    view = finder.findRequiredView(source, R.id.tvQuestionUserName, "field 'tvQuestionUserName'");
    target.tvQuestionUserName = finder.castView(view, R.id.tvQuestionUserName, "field 'tvQuestionUserName'");
    view = finder.findRequiredView(source, R.id.tvQuestionTime, "field 'tvQuestionTime'");
    target.tvQuestionTime = finder.castView(view, R.id.tvQuestionTime, "field 'tvQuestionTime'");
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.tvAnswerUserName, "field 'tvAnswerUserName'");
    target.tvAnswerUserName = finder.castView(view, R.id.tvAnswerUserName, "field 'tvAnswerUserName'");
    view = finder.findRequiredView(source, R.id.tvAnswerTime, "field 'tvAnswerTime'");
    target.tvAnswerTime = finder.castView(view, R.id.tvAnswerTime, "field 'tvAnswerTime'");
    view = finder.findRequiredView(source, R.id.tvAnswerContent, "field 'tvAnswerContent'");
    target.tvAnswerContent = finder.castView(view, R.id.tvAnswerContent, "field 'tvAnswerContent'");
    view = finder.findRequiredView(source, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
    target.tvQuestionVoiceTime = finder.castView(view, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
    view = finder.findRequiredView(source, R.id.tvAnswerVoiceTime, "field 'tvAnswerVoiceTime'");
    target.tvAnswerVoiceTime = finder.castView(view, R.id.tvAnswerVoiceTime, "field 'tvAnswerVoiceTime'");
    view = finder.findRequiredView(source, R.id.ivQuestionVideoImage, "field 'ivQuestionVideoImage'");
    target.ivQuestionVideoImage = finder.castView(view, R.id.ivQuestionVideoImage, "field 'ivQuestionVideoImage'");
    view = finder.findRequiredView(source, R.id.ivAnswerVideoImage, "field 'ivAnswerVideoImage'");
    target.ivAnswerVideoImage = finder.castView(view, R.id.ivAnswerVideoImage, "field 'ivAnswerVideoImage'");
    view = finder.findRequiredView(source, R.id.audio_question_img, "field 'audioQuestionImg'");
    target.audioQuestionImg = finder.castView(view, R.id.audio_question_img, "field 'audioQuestionImg'");
    view = finder.findRequiredView(source, R.id.audio_answer_img, "field 'audioAnswerImg'");
    target.audioAnswerImg = finder.castView(view, R.id.audio_answer_img, "field 'audioAnswerImg'");
    // The question and answer video containers each get their own listener, calling
    // questionVideoClick and answerVideoClick respectively.
    view = finder.findRequiredView(source, R.id.arlQuestionVideo, "field 'arlQuestionVideo' and method 'questionVideoClick'");
    target.arlQuestionVideo = finder.castView(view, R.id.arlQuestionVideo, "field 'arlQuestionVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.arlAnswerVideo, "field 'arlAnswerVideo' and method 'answerVideoClick'");
    target.arlAnswerVideo = finder.castView(view, R.id.arlAnswerVideo, "field 'arlAnswerVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answerVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
    target.rvQuestionImageRecyclerView = finder.castView(view, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
    view = finder.findRequiredView(source, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
    target.rvAnswerImageRecyclerView = finder.castView(view, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
    view = finder.findRequiredView(source, R.id.vItemBottomLine, "field 'vItemBottomLine'");
    // Assigned without castView because the field is declared as plain View, so there is no type
    // to check.
    target.vItemBottomLine = view;
    view = finder.findRequiredView(source, R.id.question_voice, "field 'questionVoice'");
    target.questionVoice = finder.castView(view, R.id.question_voice, "field 'questionVoice'");
    view = finder.findRequiredView(source, R.id.answer_voice, "field 'answerVoice'");
    target.answerVoice = finder.castView(view, R.id.answer_voice, "field 'answerVoice'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the activity stops holding
   * references to the view tree; the click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.columnDetailShare = null;
    target.lnPutAnswer = null;
    target.allAnswerLayout = null;
    target.civQuestionUserLogo = null;
    target.civAnswerUserLogo = null;
    target.tvQuestionUserName = null;
    target.tvQuestionTime = null;
    target.tvQuestionContent = null;
    target.tvAnswerUserName = null;
    target.tvAnswerTime = null;
    target.tvAnswerContent = null;
    target.tvQuestionVoiceTime = null;
    target.tvAnswerVoiceTime = null;
    target.ivQuestionVideoImage = null;
    target.ivAnswerVideoImage = null;
    target.audioQuestionImg = null;
    target.audioAnswerImg = null;
    target.arlQuestionVideo = null;
    target.arlAnswerVideo = null;
    target.rvQuestionImageRecyclerView = null;
    target.rvAnswerImageRecyclerView = null;
    target.vItemBottomLine = null;
    target.questionVoice = null;
    target.answerVoice = null;
  }
}
