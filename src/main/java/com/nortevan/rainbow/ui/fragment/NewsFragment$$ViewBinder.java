/*
 * Binds NewsFragment's three view fields from the inflated layout and clears them again. bind
 * looks up each view by resource id in source and casts it to the field's type, and unbind sets
 * the same three fields back to null.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is passed to ButterKnife for its error message when a required view is
   * missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
