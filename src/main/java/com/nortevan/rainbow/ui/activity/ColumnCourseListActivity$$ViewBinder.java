/*
 * Wires the activity's container, back icon, title, course list and refresh layout fields to views
 * found by id in source, casting each view to its field's type. unbind nulls the same five fields,
 * so none of them may be used after it.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ColumnCourseListActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.ColumnCourseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
