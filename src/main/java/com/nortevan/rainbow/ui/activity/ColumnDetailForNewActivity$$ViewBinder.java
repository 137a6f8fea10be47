/*
 * Wires the views of the ColumnDetailForNewActivity layout into that activity's fields and
 * connects the share button to its click handler. bind looks up each required id in the source,
 * casts the view to the field's type and stores it on the target. unbind later clears those same
 * fields.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ColumnDetailForNewActivity$$ViewBinder<T extends ColumnDetailForNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stlMyTabLayout, "field 'stlMyTabLayout'");
    target.stlMyTabLayout = finder.castView(view, R.id.stlMyTabLayout, "field 'stlMyTabLayout'");
    view = finder.findRequiredView(source, R.id.vpMyViewPage, "field 'vpMyViewPage'");
    target.vpMyViewPage = finder.castView(view, R.id.vpMyViewPage, "field 'vpMyViewPage'");
    view = finder.findRequiredView(source, R.id.ln_put_question, "field 'lnputQuestion'");
    target.lnputQuestion = finder.castView(view, R.id.ln_put_question, "field 'lnputQuestion'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivImageBanner, "field 'ivImageBanner'");
    target.ivImageBanner = finder.castView(view, R.id.ivImageBanner, "field 'ivImageBanner'");
    // The share view is not kept in a field. It only gets a debouncing click listener that
    // forwards to onViewClicked, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.column_detail_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls exactly the five fields that bind set, so the target stops holding its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.stlMyTabLayout = null;
    target.vpMyViewPage = null;
    target.lnputQuestion = null;
    target.tvTitle = null;
    target.ivImageBanner = null;
  }
}
