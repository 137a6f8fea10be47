/*
 * Wires the activity's title, column list and refresh layout fields to views found by id in
 * source, casting each view to its field's type. unbind nulls the same three fields, so they must
 * not be used after that.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ColumActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.ColumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
