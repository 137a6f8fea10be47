/*
 * Connects the four view fields of ColumnDetailForIntroductionFragment to views in an inflated
 * layout, and clears them again. bind looks up each id through the ButterKnife finder and casts
 * the view to the field's type. unbind sets the same four fields back to null, so the fragment
 * keeps no views once its layout is gone.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CircleImageView;

public class ColumnDetailForIntroductionFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.ColumnDetailForIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a lookup or cast that fails reports which
    // field was being bound.
    view = finder.findRequiredView(source, R.id.tvColumnTitle, "field 'tvColumnTitle'");
    target.tvColumnTitle = (TextView) finder.castView(view, R.id.tvColumnTitle, "field 'tvColumnTitle'");
    view = finder.findRequiredView(source, R.id.civLogo, "field 'civLogo'");
    target.civLogo = (CircleImageView) finder.castView(view, R.id.civLogo, "field 'civLogo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTextInfo, "field 'tvTextInfo'");
    target.tvTextInfo = (TextView) finder.castView(view, R.id.tvTextInfo, "field 'tvTextInfo'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set, so a fragment field is null before bind and
    // again after unbind.
    target.tvColumnTitle = null;
    target.civLogo = null;
    target.tvName = null;
    target.tvTextInfo = null;
  }
}
