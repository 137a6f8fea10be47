/*
 * Wires the five view fields of TeacherCertificationActivity to the views with matching ids in the
 * given source and clears them again on unbind. Bind must run before any code reads these fields,
 * since they stay null until then.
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

public class TeacherCertificationActivity$$ViewBinder<T extends TeacherCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    // castView converts the found view to the field's declared type and names the field if the
    // view has another class.
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitle = finder.castView(view, R.id.view_title, "field 'viewTitle'");
  }

  /**
   * Nulls every bound reference so the target stops holding views after unbind.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.ivBack = null;
    target.viewTitle = null;
  }
}
