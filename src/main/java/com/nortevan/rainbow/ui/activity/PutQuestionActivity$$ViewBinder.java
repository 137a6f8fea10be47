/*
 * Binds the question screen's layout views to fields of a PutQuestionActivity target and sends
 * clicks on two of them to its onClick method. bind finds each view by resource ID in source
 * through the ButterKnife Finder, casts it to its field's type and stores it; unbind clears the
 * same sixteen fields. Every lookup is required, so a layout lacking any of these IDs makes bind
 * throw.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PutQuestionActivity$$ViewBinder<T extends PutQuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the two anonymous click listeners capture it; T allows a subclass of
   * PutQuestionActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing rather than returning null, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'mRecyclerView'");
    // castView casts to the field's declared type; a view of another type fails here with the same
    // description.
    target.mRecyclerView = finder.castView(view, R.id.rv_picture, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_question_content, "field 'etQuestionContent'");
    target.etQuestionContent = finder.castView(view, R.id.et_question_content, "field 'etQuestionContent'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_create is stored as a field only; this binder sets no listener on it.
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'");
    target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    // This view is both stored and clickable, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onClick'");
    target.selectImg = finder.castView(view, R.id.select_img, "field 'selectImg'");
    // The debouncing listener ignores rapid repeat clicks, then passes the clicked view to the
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
    view = finder.findRequiredView(source, R.id.voide_img, "field 'voideImg' and method 'onClick'");
    target.voideImg = finder.castView(view, R.id.voide_img, "field 'voideImg'");
    // Shares the onClick handler with select_img; the view argument tells the handler which one
    // was clicked.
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
    // Binding order matters only for failures: the first missing or mistyped view throws and
    // leaves the fields after it unset, so a missing tv_zhuyi still leaves every earlier field
    // bound.
    view = finder.findRequiredView(source, R.id.tv_zhuyi, "field 'tvZhuyi'");
    target.tvZhuyi = finder.castView(view, R.id.tv_zhuyi, "field 'tvZhuyi'");
  }

  /**
   * Nulls all sixteen fields bind assigned so the activity no longer holds these views; the click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etQuestionContent = null;
    target.etNumber = null;
    target.tvTitle = null;
    target.tvCreate = null;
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
    target.tvZhuyi = null;
  }
}
