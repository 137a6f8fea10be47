package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * Binds the pager, tabs and title views; each id is required in the layout.
 */
public class CourseLiveActivity$$ViewBinder<T extends CourseLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    target.mViewTitle = finder.castView(view, R.id.view_title, "field 'mViewTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
  }

  /**
   * Clears all five view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mViewTitle = null;
    target.mTabs = null;
  }
}
