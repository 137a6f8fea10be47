/*
 * Binds PerformanceFragment's tab strip and view pager to its fields by id, failing if either view
 * is missing from the source.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PerformanceFragment$$ViewBinder<T extends PerformanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Drops both view references so the fragment keeps none after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewPager = null;
  }
}
