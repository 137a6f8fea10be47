/*
 * Binds the five views that CoursesTypeFragment declares with @Bind: back icon, title text, title
 * bar, tab strip and pager. bind finds each id in the source, casts the view to its field's type
 * and assigns it; unbind nulls all five fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CoursesTypeFragment$$ViewBinder<T extends CoursesTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    target.mViewTitle = finder.castView(view, R.id.view_title, "field 'mViewTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mViewTitle = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
