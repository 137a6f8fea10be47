/*
 * Fills the four view fields of a MyQuestionListActivity from its layout, and fails with the
 * field's name if a view is missing or has the wrong type. unbind clears those same fields again.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import com.nortevan.rainbow.R;

public class MyQuestionListActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.MyQuestionListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message, so the target fields can have
    // different names from the ids.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (android.widget.FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The list must be a RecyclerView, or castView reports the mismatch.
    view = finder.findRequiredView(source, R.id.rvMyQuestionRecyclerView, "field 'rvMyQuestionRecyclerView'");
    target.rvMyQuestionRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.rvMyQuestionRecyclerView, "field 'rvMyQuestionRecyclerView'");
    view = finder.findRequiredView(source, R.id.srlMyQuestionRefresh, "field 'srlMyQuestionRefresh'");
    target.srlMyQuestionRefresh = (android.support.v4.widget.SwipeRefreshLayout) finder.castView(view, R.id.srlMyQuestionRefresh, "field 'srlMyQuestionRefresh'");
  }

  /**
   * Sets to null every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.tvTitle = null;
    target.rvMyQuestionRecyclerView = null;
    target.srlMyQuestionRefresh = null;
  }
}
