/*
 * Binds the five views of the student detail screen into the fields of StudentDetailActivity, and
 * clears them again. bind looks up each id in source through the finder, which fails with the
 * quoted field description if the view is missing, then casts the view into the matching field.
 * unbind nulls the same five fields so the activity no longer holds the views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class StudentDetailActivity$$ViewBinder<T extends StudentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mPreview'");
    target.mPreview = finder.castView(view, R.id.iv_preview, "field 'mPreview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'mTitles'");
    target.mTitles = finder.castView(view, R.id.tv_titles, "field 'mTitles'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
  }

  /**
   * Mirrors bind: each field assigned there is cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mPreview = null;
    target.mName = null;
    target.mTitles = null;
    target.mContent = null;
  }
}
