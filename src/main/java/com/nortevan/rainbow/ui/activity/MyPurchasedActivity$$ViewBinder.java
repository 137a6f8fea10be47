/*
 * Assigns the four views of a MyPurchasedActivity layout to its fields, checking that each one
 * exists and has the expected type. unbind sets those same fields back to null.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import com.nortevan.rainbow.R;

public class MyPurchasedActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.MyPurchasedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    // The tab strip has to be a SmartTabLayout, or castView reports the mismatch.
    target.mTabs = (com.ogaclejapan.smarttablayout.SmartTabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Releases the four references that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
