/*
 * Wires the five views of the teacher-class screen into MyTeacherClassActivity's fields, and
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it; findRequiredView fails with the quoted field name when the layout
 * lacks that id. unbind nulls the same fields.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

// Generated code from Butter Knife. Do not modify!
public class MyTeacherClassActivity$$ViewBinder<T extends MyTeacherClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rvMyClass, "field 'rvMyClass'");
    target.rvMyClass = finder.castView(view, R.id.rvMyClass, "field 'rvMyClass'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Must clear every field that bind sets; a field added to bind but not here keeps its view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.rvMyClass = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
  }
}
