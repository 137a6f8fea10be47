/*
 * Binds SearchActivity's seven views by id, attaches click handlers to the back and search views,
 * and clears the fields in unbind. Each lookup fails when its id is absent. The quoted text names
 * the field in that error, and also names the method where a handler is attached.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view gets a DebouncingOnClickListener that calls onIvBackPressed. A second tap that
    // arrives before the listener re-enables itself on the main thread is dropped.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onIvBackPressed'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearchClicked'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // onEditorAction's callOnClick on mTvSearch also lands here, so the keyboard's search key and
    // a tap share this debounced path to onSearchClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vp_search_content, "field 'mVpSearchContent'");
    target.mVpSearchContent = finder.castView(view, R.id.vp_search_content, "field 'mVpSearchContent'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    // unbind drops only the field references; the click listeners stay attached to the views.
    target.mIvBack = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLlContainer = null;
    target.mTabs = null;
    target.mVpSearchContent = null;
    target.mContainer = null;
  }
}
