/*
 * Connects ExamFragment's three bound fields to views: bind finds each required view by id in the
 * source, casts it to the field's type and assigns it, and unbind clears the same fields. The
 * quoted text names the field in ButterKnife's error when a view is missing.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * {@link ButterKnife.ViewBinder} for {@link ExamFragment}
 */
@SuppressWarnings("all")
public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio, "field 'mRadio'");
    target.mRadio = finder.castView(view, R.id.radio, "field 'mRadio'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.mRadio = null;
    target.mCheckbox = null;
    target.content = null;
  }
}
