/*
 * Connects twenty view ids of a question-and-answer row to the same-named fields of a
 * MyQuestionListHolder, and later clears them. bind looks up each view in source through the
 * finder, casts it to the declared field type and assigns it. unbind sets all twenty back to null,
 * so the holder keeps no views once unbound. No click listeners are attached here, so the row's
 * views react to taps only if other code sets listeners.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MyQuestionListHolder$$ViewBinder<T extends MyQuestionListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so if any of these ids is missing from source, bind fails at
   * once rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the found view is
    // not of the field's type. In both cases the quoted description names the field in the error
    // message.
    view = finder.findRequiredView(source, R.id.allAnswerLayout, "field 'allAnswerLayout'");
    // castView returns whatever type the assigned field declares, so the cast target follows the
    // holder's field declaration, here an AutoLinearLayout.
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
    // The video containers are held as AutoRelativeLayout, so the views with these ids must be of
    // that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.arlQuestionVideo, "field 'arlQuestionVideo'");
    target.arlQuestionVideo = finder.castView(view, R.id.arlQuestionVideo, "field 'arlQuestionVideo'");
    view = finder.findRequiredView(source, R.id.arlAnswerVideo, "field 'arlAnswerVideo'");
    target.arlAnswerVideo = finder.castView(view, R.id.arlAnswerVideo, "field 'arlAnswerVideo'");
    // Both image lists are RecyclerViews; only the views are bound here, and this binder sets no
    // adapter or layout manager on them.
    view = finder.findRequiredView(source, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
    target.rvQuestionImageRecyclerView = finder.castView(view, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
    view = finder.findRequiredView(source, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
    target.rvAnswerImageRecyclerView = finder.castView(view, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
    view = finder.findRequiredView(source, R.id.vItemBottomLine, "field 'vItemBottomLine'");
    // vItemBottomLine is declared as a plain View, so the found view is stored as it is, without
    // castView.
    target.vItemBottomLine = view;
    // The layout ids question_voice and answer_voice differ from the Java field names, which is
    // why the descriptions say questionVoice and answerVoice.
    view = finder.findRequiredView(source, R.id.question_voice, "field 'questionVoice'");
    target.questionVoice = finder.castView(view, R.id.question_voice, "field 'questionVoice'");
    view = finder.findRequiredView(source, R.id.answer_voice, "field 'answerVoice'");
    target.answerVoice = finder.castView(view, R.id.answer_voice, "field 'answerVoice'");
  }

  /**
   * Nulls the same twenty fields that bind set, in the same order. This lets the views be released
   * even while the holder object itself is still referenced.
   */
  @Override public void unbind(T target) {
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
    target.arlQuestionVideo = null;
    target.arlAnswerVideo = null;
    target.rvQuestionImageRecyclerView = null;
    target.rvAnswerImageRecyclerView = null;
    target.vItemBottomLine = null;
    target.questionVoice = null;
    target.answerVoice = null;
  }
}
