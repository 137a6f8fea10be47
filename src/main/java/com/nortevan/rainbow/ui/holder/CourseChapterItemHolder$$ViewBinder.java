/*
 * Looks up each view a CourseChapterItemHolder needs in the source by resource id, casts it to its
 * field's type and stores it on the target. It then routes clicks on the banner, share, upload and
 * watch-review views to the target's single onTextViewClicked. bind must run before the holder's
 * handleData reads these fields, and unbind clears the same twelve fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CourseChapterItemHolder$$ViewBinder<T extends CourseChapterItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field behind. The quoted description only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kedu, "field 'mKedu'");
    target.mKedu = finder.castView(view, R.id.kedu, "field 'mKedu'");
    view = finder.findRequiredView(source, R.id.view_course_tag, "field 'mViewCourseTag'");
    // The tag is bound as a plain View, so no cast is needed.
    target.mViewCourseTag = view;
    view = finder.findRequiredView(source, R.id.tv_course_tag, "field 'mTvCourseTag'");
    target.mTvCourseTag = finder.castView(view, R.id.tv_course_tag, "field 'mTvCourseTag'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'mTvCourseTime'");
    target.mTvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'mTvCourseTime'");
    // The view returned by this lookup is also the one given the click listener below, so the
    // field and the clickable widget are the same object.
    view = finder.findRequiredView(source, R.id.image_course_banner, "field 'mImageCourseBanner' and method 'onTextViewClicked'");
    target.mImageCourseBanner = finder.castView(view, R.id.image_course_banner, "field 'mImageCourseBanner'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not launch two screens. All four clickable views share one
    // handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image_course_status, "field 'mImageCourseStatus'");
    target.mImageCourseStatus = finder.castView(view, R.id.image_course_status, "field 'mImageCourseStatus'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'mTvCourseTitle'");
    target.mTvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'mTvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_teacher, "field 'mTvCourseTeacher'");
    target.mTvCourseTeacher = finder.castView(view, R.id.tv_course_teacher, "field 'mTvCourseTeacher'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onTextViewClicked'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onTextViewClicked'");
    target.mTvUpload = finder.castView(view, R.id.tv_upload, "field 'mTvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stars, "field 'mStars'");
    target.mStars = finder.castView(view, R.id.stars, "field 'mStars'");
    view = finder.findRequiredView(source, R.id.tv_watch_review, "field 'mTvWatchReview' and method 'onTextViewClicked'");
    target.mTvWatchReview = finder.castView(view, R.id.tv_watch_review, "field 'mTvWatchReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mKedu = null;
    target.mViewCourseTag = null;
    target.mTvCourseTag = null;
    target.mTvCourseTime = null;
    target.mImageCourseBanner = null;
    target.mImageCourseStatus = null;
    target.mTvCourseTitle = null;
    target.mTvCourseTeacher = null;
    target.mTvShare = null;
    target.mTvUpload = null;
    target.mStars = null;
    target.mTvWatchReview = null;
  }
}
