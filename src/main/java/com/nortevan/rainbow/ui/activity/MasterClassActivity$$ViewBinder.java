/*
 * Connects a MasterClassActivity to its inflated layout. bind looks up each annotated view by
 * resource id from the given source, casts it to the field's type and stores it on the target,
 * then wires the share and enroll views to the activity's onViewClicked. unbind clears the same
 * nine view fields so the activity no longer holds them, while the click listeners set in bind
 * stay on their views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MasterClassActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.MasterClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent,
   * so every id listed here must exist in the layout that the source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'text'");
    target.text = finder.castView(view, R.id.introduction, "field 'text'");
    view = finder.findRequiredView(source, R.id.introduction_html, "field 'mTvDesc2'");
    target.mTvDesc2 = finder.castView(view, R.id.introduction_html, "field 'mTvDesc2'");
    view = finder.findRequiredView(source, R.id.train_class_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.train_class_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.image_empty, "field 'mImageEmpty'");
    target.mImageEmpty = finder.castView(view, R.id.image_empty, "field 'mImageEmpty'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    target.rvMyTeacherClass = finder.castView(view, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    view = finder.findRequiredView(source, R.id.master_class_rl, "method 'onViewClicked'");
    // Both clickable views feed one handler, which tells them apart by view id. The debouncing
    // listener drops repeated clicks that arrive before the next main-thread frame.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.column_detail_share, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.image = null;
    target.text = null;
    target.mTvDesc2 = null;
    target.mPrice = null;
    target.mImageEmpty = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
    target.rvMyTeacherClass = null;
  }
}
