/*
 * Butter Knife binder that finds the container frame, the teacher RecyclerView and the
 * swipe-refresh layout in the inflated view and assigns them to the fragment. unbind clears all
 * three fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class TeacherFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.TeacherFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * These lookups are required, so a layout lacking any of these ids makes binding fail. The
   * quoted string identifies the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = (RecyclerView) finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
