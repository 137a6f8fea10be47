/*
 * Connects the six views of a course lecture row to the fields of a CourseChapterGroupItemHolder
 * and clears them on unbind. bind finds each view by id in source, fails with the quoted field
 * description if the layout lacks it, casts it to the field's type and stores it on target. No
 * click listeners are set here; the exam button's listener comes from the holder itself. unbind
 * nulls the same six fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class CourseChapterGroupItemHolder$$ViewBinder<T extends CourseChapterGroupItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lb_chapter, "field 'tvLbChapter'");
    target.tvLbChapter = finder.castView(view, R.id.tv_lb_chapter, "field 'tvLbChapter'");
    view = finder.findRequiredView(source, R.id.tv_lb_title, "field 'tvLbTitle'");
    target.tvLbTitle = finder.castView(view, R.id.tv_lb_title, "field 'tvLbTitle'");
    view = finder.findRequiredView(source, R.id.tv_lb_name, "field 'tvLbName'");
    target.tvLbName = finder.castView(view, R.id.tv_lb_name, "field 'tvLbName'");
    view = finder.findRequiredView(source, R.id.lv_jie, "field 'lvJie'");
    target.lvJie = finder.castView(view, R.id.lv_jie, "field 'lvJie'");
    view = finder.findRequiredView(source, R.id.btn_lb_exam, "field 'btnLbExam'");
    target.btnLbExam = finder.castView(view, R.id.btn_lb_exam, "field 'btnLbExam'");
    view = finder.findRequiredView(source, R.id.tv_lb_exam, "field 'mTvLbExam'");
    target.mTvLbExam = finder.castView(view, R.id.tv_lb_exam, "field 'mTvLbExam'");
  }

  @Override
  public void unbind(T target) {
    target.tvLbChapter = null;
    target.tvLbTitle = null;
    target.tvLbName = null;
    target.lvJie = null;
    target.btnLbExam = null;
    target.mTvLbExam = null;
  }
}
