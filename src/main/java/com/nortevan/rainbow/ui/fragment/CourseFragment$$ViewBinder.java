/*
 * Binds the CourseFragment home layout. Eight views are looked up by id and stored in the
 * fragment's fields. Three views get click listeners that call the fragment's onViewClick,
 * goSearch and onViewClicked. The search button and the all view are wired only for clicks. unbind
 * nulls the eight fields but leaves the listeners on the views.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nortevan.rainbow.R;

public class CourseFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field or method if the id is absent from
    // the layout, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.home_top_bar, "field 'rvHomeTopBar'");
    target.rvHomeTopBar = finder.castView(view, R.id.home_top_bar, "field 'rvHomeTopBar'");
    view = finder.findRequiredView(source, R.id.rv_home_master, "field 'vMasterList'");
    target.vMasterList = finder.castView(view, R.id.rv_home_master, "field 'vMasterList'");
    view = finder.findRequiredView(source, R.id.rv_select, "field 'mRvSelectClass'");
    target.mRvSelectClass = finder.castView(view, R.id.rv_select, "field 'mRvSelectClass'");
    view = finder.findRequiredView(source, R.id.cb_home_banner, "field 'vHomeBanner'");
    target.vHomeBanner = finder.castView(view, R.id.cb_home_banner, "field 'vHomeBanner'");
    view = finder.findRequiredView(source, R.id.rv_home_study, "field 'vStudyMusicList'");
    target.vStudyMusicList = finder.castView(view, R.id.rv_home_study, "field 'vStudyMusicList'");
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'mSrRefresh'");
    target.mSrRefresh = finder.castView(view, R.id.sr_refresh, "field 'mSrRefresh'");
    view = finder.findRequiredView(source, R.id.rv_column, "field 'mRvColumnClass'");
    target.mRvColumnClass = finder.castView(view, R.id.rv_column, "field 'mRvColumnClass'");
    // The logo is both stored and clickable. DebouncingOnClickListener, used for all three clicks,
    // drops repeat clicks that come in quick succession, so a fast double tap reaches the target
    // method once.
    view = finder.findRequiredView(source, R.id.iv_home_logo, "field 'iv_home_logo' and method 'onViewClick'");
    target.iv_home_logo = finder.castView(view, R.id.iv_home_logo, "field 'iv_home_logo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick();
        }
      });
    // No field backs this view, so it is fetched only to attach the listener and leaves nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_search_btn, "method 'goSearch'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goSearch();
        }
      });
    // Another listener-only view; its click reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.rvHomeTopBar = null;
    target.vMasterList = null;
    target.mRvSelectClass = null;
    target.vHomeBanner = null;
    target.vStudyMusicList = null;
    target.mSrRefresh = null;
    target.mRvColumnClass = null;
    target.iv_home_logo = null;
  }
}
