/*
 * Binds the eleven views of CertificateActivity's certificate layout to its fields and clears them
 * on unbind. bind looks up each id in source through the finder, fails for any missing id with a
 * message naming the field, and casts the view to the field's declared type; no click handlers are
 * attached. unbind nulls the same eleven fields in the same order, so adding a view means adding
 * it to both methods.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.AlignTextView;

public class CertificateActivity$$ViewBinder<T extends CertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout that lacks any of these ids stops binding at that
    // lookup.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'");
    target.tvTeacherSex = finder.castView(view, R.id.tv_teacher_sex, "field 'tvTeacherSex'");
    view = finder.findRequiredView(source, R.id.tv_teacher_id_card, "field 'tvTeacherIdCard'");
    target.tvTeacherIdCard = finder.castView(view, R.id.tv_teacher_id_card, "field 'tvTeacherIdCard'");
    view = finder.findRequiredView(source, R.id.tv_teacher_certificate_number, "field 'tvTeacherCertificateNumber'");
    target.tvTeacherCertificateNumber = finder.castView(view, R.id.tv_teacher_certificate_number, "field 'tvTeacherCertificateNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_check_address, "field 'tvTeacherCheckAddress'");
    target.tvTeacherCheckAddress = finder.castView(view, R.id.tv_teacher_check_address, "field 'tvTeacherCheckAddress'");
    view = finder.findRequiredView(source, R.id.tv_teacher_app_name, "field 'tvTeacherAppName'");
    target.tvTeacherAppName = finder.castView(view, R.id.tv_teacher_app_name, "field 'tvTeacherAppName'");
    // castView returns the field's own type, so tvTeacherDes receives an AlignTextView rather than
    // a plain TextView.
    view = finder.findRequiredView(source, R.id.tv_teacher_des, "field 'tvTeacherDes'");
    target.tvTeacherDes = finder.castView(view, R.id.tv_teacher_des, "field 'tvTeacherDes'");
    view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.school_time, "field 'schoolTime'");
    target.schoolTime = finder.castView(view, R.id.school_time, "field 'schoolTime'");
    // teacherAvatar is the only image view, and the activity later loads the teacher's picture
    // into it.
    view = finder.findRequiredView(source, R.id.teacher_avatar, "field 'teacherAvatar'");
    target.teacherAvatar = finder.castView(view, R.id.teacher_avatar, "field 'teacherAvatar'");
  }

  /**
   * Drops the view references only and does not change the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.tvTeacherName = null;
    target.tvTeacherSex = null;
    target.tvTeacherIdCard = null;
    target.tvTeacherCertificateNumber = null;
    target.tvTeacherCheckAddress = null;
    target.tvTeacherAppName = null;
    target.tvTeacherDes = null;
    target.schoolName = null;
    target.schoolTime = null;
    target.teacherAvatar = null;
  }
}
