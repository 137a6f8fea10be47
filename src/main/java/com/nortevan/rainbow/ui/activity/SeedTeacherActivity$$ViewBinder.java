/*
 * Binds SeedTeacherActivity's five view fields to the views with matching ids in the given source,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type makes the bind fail with the field name in the message.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SeedTeacherActivity$$ViewBinder<T extends SeedTeacherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the find-then-cast pair once per field. The description string is used only in the error
   * reported when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (SmartTabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitle = (RelativeLayout) finder.castView(view, R.id.view_title, "field 'viewTitle'");
  }

  /**
   * Nulls the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.ivBack = null;
    target.viewTitle = null;
  }
}
