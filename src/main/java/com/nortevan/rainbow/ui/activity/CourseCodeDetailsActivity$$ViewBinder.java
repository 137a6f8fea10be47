/*
 * Binds CourseCodeDetailsActivity's back icon, title, description, price and buy button to their
 * layout ids, and routes clicks on the buy button to buyCourse. unbind clears the five view
 * fields.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CourseCodeDetailsActivity$$ViewBinder<T extends CourseCodeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_course_price, "field 'mTvPrice'");
    // The description names both the field and the click method, because this one required view
    // serves both.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'buyCourse'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buyCourse();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvPrice = null;
    target.mBtnBuy = null;
  }
}
