/*
 * Looks up the group header views of a CourseGroupItemHolder in the source by resource id, casts
 * them and stores them on the target. Clicks on seven of them (name, exam button, banner, title,
 * upload, watch review and teacher) go to the target's single onTextViewClicked, which branches on
 * the view id. The two divider views are kept as plain Views. bind must precede the holder's
 * handleData, and unbind nulls the same ten fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CourseGroupItemHolder$$ViewBinder<T extends CourseGroupItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id fails here with the quoted description, rather than
   * leaving a null field for handleData to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lb_name, "field 'mTvLbName' and method 'onTextViewClicked'");
    target.mTvLbName = finder.castView(view, R.id.tv_lb_name, "field 'mTvLbName'");
    // Debouncing drops a click that arrives before the previous one was handled, so a fast double
    // tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lb_exam, "field 'btnLbExam' and method 'onTextViewClicked'");
    target.btnLbExam = finder.castView(view, R.id.btn_lb_exam, "field 'btnLbExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    // The score text is bound without a listener, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.tv_lb_exam, "field 'mTvLbExam'");
    target.mTvLbExam = finder.castView(view, R.id.tv_lb_exam, "field 'mTvLbExam'");
    view = finder.findRequiredView(source, R.id.image_course_banner, "field 'mImageCourseBanner' and method 'onTextViewClicked'");
    target.mImageCourseBanner = finder.castView(view, R.id.image_course_banner, "field 'mImageCourseBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'mTvCourseTitle' and method 'onTextViewClicked'");
    target.mTvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'mTvCourseTitle'");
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
    view = finder.findRequiredView(source, R.id.tv_watch_review, "field 'mTvWatchReview' and method 'onTextViewClicked'");
    target.mTvWatchReview = finder.castView(view, R.id.tv_watch_review, "field 'mTvWatchReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_teacher, "field 'mTvCourseTeacher' and method 'onTextViewClicked'");
    target.mTvCourseTeacher = finder.castView(view, R.id.tv_course_teacher, "field 'mTvCourseTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTextViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The dividers are plain Views, so they are stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.line_long, "field 'lineLong'");
    target.lineLong = view;
  }

  /**
   * Clears only the field references; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mTvLbName = null;
    target.btnLbExam = null;
    target.mTvLbExam = null;
    target.mImageCourseBanner = null;
    target.mTvCourseTitle = null;
    target.mTvUpload = null;
    target.mTvWatchReview = null;
    target.mTvCourseTeacher = null;
    target.line = null;
    target.lineLong = null;
  }
}
