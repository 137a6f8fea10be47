/*
 * Fills the holder's widget fields from an inflated row: bind looks up each id in source, casts it
 * to the field's type and stores it on the target, and unbind clears the same five fields to null.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ColumnDetailForNewVideoHolder$$ViewBinder<T extends ColumnDetailForNewVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field description
    // is used in that error, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.rivImage, "field 'rivImage'");
    target.rivImage = finder.castView(view, R.id.rivImage, "field 'rivImage'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.arlColumn, "field 'arlColumn'");
    target.arlColumn = finder.castView(view, R.id.arlColumn, "field 'arlColumn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the row's views; the holder must not touch its widgets again
    // until bind runs.
    target.rivImage = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPrice = null;
    target.arlColumn = null;
  }
}
