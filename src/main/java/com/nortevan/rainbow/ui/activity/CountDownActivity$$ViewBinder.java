/*
 * Wires the nine views of CountDownActivity's layout into its fields: three tab radio buttons,
 * their group, the pager, the button text, the progress bar, the countdown view and the content
 * container. bind finds each required id in the source and casts it to the declared field type
 * before storing it on the target. unbind nulls the same nine fields, and CountDownActivity relies
 * on that to tell when it has been torn down.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CountdownView;

public class CountDownActivity$$ViewBinder<T extends CountDownActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_tab_1, "field 'mRbTab1'");
    target.mRbTab1 = finder.castView(view, R.id.rb_tab_1, "field 'mRbTab1'");
    view = finder.findRequiredView(source, R.id.rb_tab_2, "field 'mRbTab2'");
    target.mRbTab2 = finder.castView(view, R.id.rb_tab_2, "field 'mRbTab2'");
    view = finder.findRequiredView(source, R.id.rb_tab_3, "field 'mRbTab3'");
    target.mRbTab3 = finder.castView(view, R.id.rb_tab_3, "field 'mRbTab3'");
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'");
    target.mRgTabs = finder.castView(view, R.id.rg_tabs, "field 'mRgTabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    // The view at iv_btn is stored in mTvBtn and cast to TextView, the type the field declares, so
    // the layout must put a TextView or a subclass at that id.
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'mTvBtn'");
    target.mTvBtn = finder.castView(view, R.id.iv_btn, "field 'mTvBtn'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPbBar'");
    target.mPbBar = finder.castView(view, R.id.progress_bar, "field 'mPbBar'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.tv_count_down, "field 'countdownView'");
    // contentView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.tv_count_down_content, "field 'contentView'");
    target.contentView = view;
  }

  /**
   * Clearing countdownView here is what lets CountDownActivity's network callback spot a destroyed
   * screen through its null check.
   */
  @Override public void unbind(T target) {
    target.mRbTab1 = null;
    target.mRbTab2 = null;
    target.mRbTab3 = null;
    target.mRgTabs = null;
    target.mVpPager = null;
    target.mTvBtn = null;
    target.mPbBar = null;
    target.countdownView = null;
    target.contentView = null;
  }
}
