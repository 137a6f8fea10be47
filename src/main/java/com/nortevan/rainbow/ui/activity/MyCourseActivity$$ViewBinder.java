/*
 * Connects the views of a MyCourseActivity layout to its six view fields, and disconnects them
 * later. bind looks up each id in the source, checks that the view has the field's type, and
 * stores it on the target. unbind sets the same fields back to null, so the activity no longer
 * holds the view tree.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import com.nortevan.rainbow.R;

public class MyCourseActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.MyCourseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView reports the id and field when the view found is not of the expected class.
    target.mIvBack = (android.widget.ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (android.widget.FrameLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    target.mViewTitle = (android.widget.RelativeLayout) finder.castView(view, R.id.view_title, "field 'mViewTitle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mContainer = null;
    target.mViewTitle = null;
    target.mSwipeRefreshLayout = null;
  }
}
