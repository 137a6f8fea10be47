/*
 * Wires QaVoiceView's three layout views into its fields and routes clicks on the voice container
 * to its onViewClicked handler; unbind drops those field references again.
 */
package com.nortevan.rainbow.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class QaVoiceView$$ViewBinder<T extends QaVoiceView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view id must exist in the bound layout, because findRequiredView fails instead of
    // returning null; the quoted text only labels that failure.
    view = finder.findRequiredView(source, R.id.audio_question_img, "field 'audioQuestionImg'");
    target.audioQuestionImg = finder.castView(view, R.id.audio_question_img, "field 'audioQuestionImg'");
    view = finder.findRequiredView(source, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
    target.tvQuestionVoiceTime = finder.castView(view, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
    view = finder.findRequiredView(source, R.id.arlQuestionVoice, "field 'arlQuestionVoice' and method 'onViewClicked'");
    target.arlQuestionVoice = finder.castView(view, R.id.arlQuestionVoice, "field 'arlQuestionVoice'");
    // The debouncing listener ignores clicks that follow one another too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.audioQuestionImg = null;
    target.tvQuestionVoiceTime = null;
    target.arlQuestionVoice = null;
  }
}
