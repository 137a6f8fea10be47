/*
 * Binds the learning-progress screen's views into RateOfLearningActivity's fields and gives one of
 * them a click handler, then clears those fields again in unbind. In bind, each view is looked up
 * by id with findRequiredView, which treats the view as mandatory. Its quoted description names
 * the field, and the method where there is one, in the error raised when that id is missing.
 * castView then casts the view to the declared type of the field it is assigned to. Unbind nulls
 * the same twelve fields that bind fills, so the activity stops holding references to the views.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CircleImageView;

/**
 * The type bound T must be RateOfLearningActivity or a subclass, because the binder writes
 * straight into that class's package-visible fields.
 */
public class RateOfLearningActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.RateOfLearningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    target.rvMyTeacherClass = finder.castView(view, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    // The "all" view serves twice: it fills a field, and its click listener is attached to this
    // same lookup result.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'goMyTeacher'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens the teacher screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMyTeacher();
      }
    });
    // The rest of the lookups only assign fields, and none of them gets a listener.
    view = finder.findRequiredView(source, R.id.image_empty, "field 'mImageEmpty'");
    target.mImageEmpty = finder.castView(view, R.id.image_empty, "field 'mImageEmpty'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'");
    target.rvTitle = finder.castView(view, R.id.rv_title, "field 'rvTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_stady_progress, "field 'tvStadyProgress'");
    target.tvStadyProgress = finder.castView(view, R.id.tv_stady_progress, "field 'tvStadyProgress'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Every field set in bind is nulled here, including the clickable "all" layout, so a new field
   * bound above also needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.rvMyTeacherClass = null;
    target.all = null;
    target.mImageEmpty = null;
    target.image = null;
    target.tvName = null;
    target.rvTitle = null;
    target.tvCourseName = null;
    target.tvStadyProgress = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
  }
}
