/*
 * Finds each view that MasterClassBuyItemHolder declares by resource id inside the given source
 * and stores it in the matching holder field, cast to that field's declared type; unbind clears
 * the same twelve fields. The holder's bound fields are package-private so that this class, in the
 * same package, can assign them directly.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * The type bound ties this binder to MasterClassBuyItemHolder, so target exposes every field
 * written here, for subclasses as well.
 */
public class MasterClassBuyItemHolder$$ViewBinder<T extends MasterClassBuyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines first finds a view, then assigns
    // it.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted string names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.btn_jx, "field 'btnJx'");
    target.btnJx = finder.castView(view, R.id.btn_jx, "field 'btnJx'");
    view = finder.findRequiredView(source, R.id.btn_ct, "field 'btnCt'");
    target.btnCt = finder.castView(view, R.id.btn_ct, "field 'btnCt'");
    view = finder.findRequiredView(source, R.id.image_study_banner, "field 'imageStudyBanner'");
    target.imageStudyBanner = finder.castView(view, R.id.image_study_banner, "field 'imageStudyBanner'");
    view = finder.findRequiredView(source, R.id.tv_study_title, "field 'tvStudyTitle'");
    target.tvStudyTitle = finder.castView(view, R.id.tv_study_title, "field 'tvStudyTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_study_teacher, "field 'tvStudyTeacher'");
    target.tvStudyTeacher = finder.castView(view, R.id.tv_study_teacher, "field 'tvStudyTeacher'");
    view = finder.findRequiredView(source, R.id.tv_study_time, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tv_study_time, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.btn_layout_gk, "field 'btnLayoutGk'");
    target.btnLayoutGk = finder.castView(view, R.id.btn_layout_gk, "field 'btnLayoutGk'");
    view = finder.findRequiredView(source, R.id.btn_layout_xz, "field 'btnLayoutXz'");
    target.btnLayoutXz = finder.castView(view, R.id.btn_layout_xz, "field 'btnLayoutXz'");
    view = finder.findRequiredView(source, R.id.tv_study_introduction, "field 'tvStudyIntroduction'");
    target.tvStudyIntroduction = finder.castView(view, R.id.tv_study_introduction, "field 'tvStudyIntroduction'");
    view = finder.findRequiredView(source, R.id.btn_xz, "field 'btnXz'");
    target.btnXz = finder.castView(view, R.id.btn_xz, "field 'btnXz'");
    // lineLong is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.line_long, "field 'lineLong'");
    target.lineLong = view;
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views; a field left out
   * here would keep its view reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    target.btnJx = null;
    target.btnCt = null;
    target.imageStudyBanner = null;
    target.tvStudyTitle = null;
    target.tvTag = null;
    target.tvStudyTeacher = null;
    target.tvStudyTime = null;
    target.btnLayoutGk = null;
    target.btnLayoutXz = null;
    target.tvStudyIntroduction = null;
    target.btnXz = null;
    target.lineLong = null;
  }
}
