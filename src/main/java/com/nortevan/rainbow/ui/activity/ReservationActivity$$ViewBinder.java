/*
 * Wires the seven views of a ReservationActivity from its layout into its fields and clears them
 * again. bind looks up each id in source through the Finder and casts the view to the field's
 * declared type. unbind sets every field back to null.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ReservationActivity$$ViewBinder<T extends ReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.rb_tab_1, "field 'mRbTab1'");
    target.mRbTab1 = finder.castView(view, R.id.rb_tab_1, "field 'mRbTab1'");
    view = finder.findRequiredView(source, R.id.rb_tab_2, "field 'mRbTab2'");
    target.mRbTab2 = finder.castView(view, R.id.rb_tab_2, "field 'mRbTab2'");
    view = finder.findRequiredView(source, R.id.rb_tab_3, "field 'mRbTab3'");
    target.mRbTab3 = finder.castView(view, R.id.rb_tab_3, "field 'mRbTab3'");
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'");
    target.mRgTabs = finder.castView(view, R.id.rg_tabs, "field 'mRgTabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'mTvBtn'");
    target.mTvBtn = finder.castView(view, R.id.iv_btn, "field 'mTvBtn'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPbBar'");
    target.mPbBar = finder.castView(view, R.id.progress_bar, "field 'mPbBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets late network callbacks in ReservationActivity notice a destroyed
    // screen through their null checks.
    target.mRbTab1 = null;
    target.mRbTab2 = null;
    target.mRbTab3 = null;
    target.mRgTabs = null;
    target.mVpPager = null;
    target.mTvBtn = null;
    target.mPbBar = null;
  }
}
