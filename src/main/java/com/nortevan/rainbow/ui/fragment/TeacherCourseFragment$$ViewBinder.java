/*
 * Butter Knife binder that finds the container frame, the course RecyclerView and the
 * swipe-refresh layout in the inflated view and stores them in the fragment's fields. unbind sets
 * those fields back to null.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class TeacherCourseFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.TeacherCourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids makes binding fail. The quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.pervote_list, "field 'mRvpervotelist'");
    target.mRvpervotelist = (RecyclerView) finder.castView(view, R.id.pervote_list, "field 'mRvpervotelist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.mRvpervotelist = null;
    target.mSwipeRefreshLayout = null;
  }
}
