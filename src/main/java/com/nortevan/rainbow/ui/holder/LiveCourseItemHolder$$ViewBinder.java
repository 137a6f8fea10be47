/*
 * Connects a course row's layout to LiveCourseItemHolder. bind looks up six views by id, stores
 * each in the matching holder field, and wires a debounced click on the cover image to
 * onBannerClick. unbind clears the same six fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class LiveCourseItemHolder$$ViewBinder<T extends LiveCourseItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, and the description string
    // becomes part of that error message.
    view = finder.findRequiredView(source, R.id.iv_home_master, "field 'mIvHomeMaster' and method 'onBannerClick'");
    target.mIvHomeMaster = finder.castView(view, R.id.iv_home_master, "field 'mIvHomeMaster'");
    // The listener must be attached here, before view is reassigned to the next lookup, so it
    // lands on the cover image. The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mc_status, "field 'mIvMcStatus'");
    target.mIvMcStatus = finder.castView(view, R.id.iv_mc_status, "field 'mIvMcStatus'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvHomeMaster'");
    target.mTvHomeMaster = finder.castView(view, R.id.tv_teacher_name, "field 'mTvHomeMaster'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'mTvCourseTitle'");
    target.mTvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'mTvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTvCoursePrice'");
    target.mTvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'mTvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_teacher_title, "field 'mTvTeacherTitle'");
    target.mTvTeacherTitle = finder.castView(view, R.id.tv_teacher_title, "field 'mTvTeacherTitle'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views. This list must stay in
    // step with the fields assigned in bind.
    target.mIvHomeMaster = null;
    target.mIvMcStatus = null;
    target.mTvHomeMaster = null;
    target.mTvCourseTitle = null;
    target.mTvCoursePrice = null;
    target.mTvTeacherTitle = null;
  }
}
