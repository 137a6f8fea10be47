/*
 * Binds the answer screen's layout views to fields of a PutAnswerActivity target and sends clicks
 * on three of them to its single onClick method. bind looks up each view by resource ID inside
 * source through the ButterKnife Finder, casts it to the type of the field it fills, and stores
 * it. unbind later clears the same fifteen fields. Every lookup is required, so bind can only
 * succeed once source holds all of these IDs.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PutAnswerActivity$$ViewBinder<T extends PutAnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * T lets this binder serve PutAnswerActivity or a subclass; target is final because the
   * anonymous click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, since each result is only needed until it is cast
    // into a field or given a listener.
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, and the quoted text
    // names the field in that error; the first failing lookup stops binding, so later fields stay
    // unset.
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'mRecyclerView'");
    // castView casts to the field's declared type, and a mismatched layout view fails here with
    // the same descriptive text.
    target.mRecyclerView = finder.castView(view, R.id.rv_picture, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_question_content, "field 'etQuestionContent'");
    target.etQuestionContent = finder.castView(view, R.id.et_question_content, "field 'etQuestionContent'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi, "field 'tvZhuyi'");
    target.tvZhuyi = finder.castView(view, R.id.tv_zhuyi, "field 'tvZhuyi'");
    // This view is both stored and clickable, so its description mentions the field and the
    // method.
    view = finder.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onClick'");
    target.selectImg = finder.castView(view, R.id.select_img, "field 'selectImg'");
    // The debouncing listener ignores rapid repeat clicks and then hands the clicked view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voide, "field 'voide'");
    target.voide = finder.castView(view, R.id.voide, "field 'voide'");
    view = finder.findRequiredView(source, R.id.voide_time, "field 'mVoideTime'");
    target.mVoideTime = finder.castView(view, R.id.voide_time, "field 'mVoideTime'");
    // Clicks here reach the same onClick as select_img; the view passed in is the one that was
    // clicked.
    view = finder.findRequiredView(source, R.id.voide_img, "field 'voideImg' and method 'onClick'");
    target.voideImg = finder.castView(view, R.id.voide_img, "field 'voideImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audio_time, "field 'mAudioTime'");
    target.mAudioTime = finder.castView(view, R.id.audio_time, "field 'mAudioTime'");
    view = finder.findRequiredView(source, R.id.audio_img, "field 'audioImg'");
    target.audioImg = finder.castView(view, R.id.audio_img, "field 'audioImg'");
    view = finder.findRequiredView(source, R.id.audio_all, "field 'audioall'");
    target.audioall = finder.castView(view, R.id.audio_all, "field 'audioall'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.new_rl, "field 'newRl'");
    target.newRl = finder.castView(view, R.id.new_rl, "field 'newRl'");
    // tv_create is looked up only to attach a click listener, so no field receives it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the fifteen fields bind assigned so the activity stops holding these views;
   * listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etQuestionContent = null;
    target.etNumber = null;
    target.tvTitle = null;
    target.tvZhuyi = null;
    target.selectImg = null;
    target.voide = null;
    target.mVoideTime = null;
    target.voideImg = null;
    target.mAudioTime = null;
    target.audioImg = null;
    target.audioall = null;
    target.videoView = null;
    target.linear = null;
    target.newRl = null;
  }
}
