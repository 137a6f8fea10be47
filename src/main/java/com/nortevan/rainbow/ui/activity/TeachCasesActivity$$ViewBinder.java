/*
 * Connects TeachCasesActivity's title, tab strip, pager and title-bar divider fields to their
 * layout views through ButterKnife, and unbind clears all four.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TeachCasesActivity$$ViewBinder<T extends TeachCasesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.titleBarLine = view;
  }

  /**
   * Sets each field bound above back to null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.titleBarLine = null;
  }
}
