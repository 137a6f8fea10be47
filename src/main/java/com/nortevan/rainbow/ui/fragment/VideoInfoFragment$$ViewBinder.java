/*
 * Binds the nine annotated view fields of VideoInfoFragment to views in an inflated layout and
 * clears them again. bind looks up each id through the ButterKnife finder and casts the view to
 * the field's declared type. unbind sets every one of those fields back to null, so the two
 * methods must always cover the same fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CountdownView;

public class VideoInfoFragment$$ViewBinder<T extends VideoInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Every pair of lines first finds the view by id, then casts it; the
    // quoted field name goes into the error message if the id is missing or the view's type does
    // not match.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_tab_1, "field 'mRbTab1'");
    target.mRbTab1 = (RadioButton) finder.castView(view, R.id.rb_tab_1, "field 'mRbTab1'");
    view = (View) finder.findRequiredView(source, R.id.rb_tab_2, "field 'mRbTab2'");
    target.mRbTab2 = (RadioButton) finder.castView(view, R.id.rb_tab_2, "field 'mRbTab2'");
    view = (View) finder.findRequiredView(source, R.id.rb_tab_3, "field 'mRbTab3'");
    target.mRbTab3 = (RadioButton) finder.castView(view, R.id.rb_tab_3, "field 'mRbTab3'");
    view = (View) finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'");
    target.mRgTabs = (RadioGroup) finder.castView(view, R.id.rg_tabs, "field 'mRgTabs'");
    view = (View) finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    view = (View) finder.findRequiredView(source, R.id.iv_btn, "field 'mIvBtn'");
    // mIvBtn is declared as a TextView, so the view with id iv_btn must be a TextView or a
    // subclass of it, or the cast fails.
    target.mIvBtn = (TextView) finder.castView(view, R.id.iv_btn, "field 'mIvBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown'");
    target.mTvCountDown = (CountdownView) finder.castView(view, R.id.tv_count_down, "field 'mTvCountDown'");
    view = (View) finder.findRequiredView(source, R.id.iv_rest, "field 'mIvRest'");
    target.mIvRest = (ImageView) finder.castView(view, R.id.iv_rest, "field 'mIvRest'");
    view = (View) finder.findRequiredView(source, R.id.tv_rest, "field 'mTvRest'");
    target.mTvRest = (TextView) finder.castView(view, R.id.tv_rest, "field 'mTvRest'");
  }

  @Override
  public void unbind(final T target) {
    target.mRbTab1 = null;
    target.mRbTab2 = null;
    target.mRbTab3 = null;
    target.mRgTabs = null;
    target.mVpPager = null;
    target.mIvBtn = null;
    target.mTvCountDown = null;
    target.mIvRest = null;
    target.mTvRest = null;
  }
}
