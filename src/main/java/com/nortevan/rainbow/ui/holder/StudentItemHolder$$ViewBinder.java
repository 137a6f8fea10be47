/*
 * Looks up the five views of a student list row by id and stores them in StudentItemHolder's
 * fields. The lookup fails with the quoted description when an id is missing or a view has the
 * wrong type. No listener is attached here, because the holder sets its own click handling on the
 * container. unbind nulls each field.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

@SuppressWarnings("UnusedDeclaration")
public class StudentItemHolder$$ViewBinder<T extends StudentItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.tv_letter, "field 'mTvLetter'");
    // The assignment fails if the view with id container is not a LinearLayout.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned.
    target.mImg = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mTvLetter = null;
    target.mContainer = null;
  }
}
