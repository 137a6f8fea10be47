/*
 * Binds the teacher row's views to the fields of TeacherItemHolder and sends taps on the row
 * container to enterDetails. bind must run before handleData reads the fields, and unbind clears
 * them.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class TeacherItemHolder$$ViewBinder<T extends TeacherItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.tv_letter, "field 'mTvLetter'");
    // The container is bound only for its click and has no field on the holder, which is why
    // unbind has no entry for it. The debounced listener passes the tapped view on.
    view = finder.findRequiredView(source, R.id.container, "method 'enterDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterDetails(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the five view fields; the container listener stays attached.
    target.mImg = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvIntroduce = null;
    target.mTvLetter = null;
  }
}
