/*
 * Binds OutFitActivity's views to its fields by resource id and routes clicks on the four "more"
 * labels and the image to the activity's single onViewClicked handler. bind looks up each view in
 * source, casts it to the field's declared type and stores it on target. unbind clears those same
 * fields so the activity no longer holds the view tree. Every lookup here is required, so bind
 * only succeeds against a layout that already contains every one of these ids.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nortevan.rainbow.R;

public class OutFitActivity$$ViewBinder<T extends OutFitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed or removed id crashes here, naming the field, instead of surfacing later as a null
    // access.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.cb_home_banner, "field 'vHomeBanner'");
    target.vHomeBanner = finder.castView(view, R.id.cb_home_banner, "field 'vHomeBanner'");
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'mSrRefresh'");
    target.mSrRefresh = finder.castView(view, R.id.sr_refresh, "field 'mSrRefresh'");
    view = finder.findRequiredView(source, R.id.rv_outfit_dynamic, "field 'mOutfitDynamic'");
    target.mOutfitDynamic = finder.castView(view, R.id.rv_outfit_dynamic, "field 'mOutfitDynamic'");
    view = finder.findRequiredView(source, R.id.rv_outfit_item, "field 'mOutfitItme'");
    target.mOutfitItme = finder.castView(view, R.id.rv_outfit_item, "field 'mOutfitItme'");
    view = finder.findRequiredView(source, R.id.rv_yyonline_item, "field 'mYyonlineItem'");
    target.mYyonlineItem = finder.castView(view, R.id.rv_yyonline_item, "field 'mYyonlineItem'");
    view = finder.findRequiredView(source, R.id.rv_live_item, "field 'mLiveItem'");
    target.mLiveItem = finder.castView(view, R.id.rv_live_item, "field 'mLiveItem'");
    // This view is both a field value and a click source, hence the combined description; castView
    // types the field, while the listener is attached to the uncast view.
    view = finder.findRequiredView(source, R.id.tv_online_more, "field 'mOnlineMore' and method 'onViewClicked'");
    target.mOnlineMore = finder.castView(view, R.id.tv_online_more, "field 'mOnlineMore'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap on a "more" label opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_liveonline_more, "field 'mOnlineLive' and method 'onViewClicked'");
    target.mOnlineLive = finder.castView(view, R.id.tv_liveonline_more, "field 'mOnlineLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_outfit_more, "field 'mOutfitmore' and method 'onViewClicked'");
    target.mOutfitmore = finder.castView(view, R.id.tv_outfit_more, "field 'mOutfitmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dynamic_more, "field 'mDynamicMore' and method 'onViewClicked'");
    target.mDynamicMore = finder.castView(view, R.id.tv_dynamic_more, "field 'mDynamicMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image is bound only for its click, with no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each of the eleven fields set in bind is nulled here, so a new field binding in bind needs a
    // matching line in this method.
    target.mTitle = null;
    target.vHomeBanner = null;
    target.mSrRefresh = null;
    target.mOutfitDynamic = null;
    target.mOutfitItme = null;
    target.mYyonlineItem = null;
    target.mLiveItem = null;
    target.mOnlineMore = null;
    target.mOnlineLive = null;
    target.mOutfitmore = null;
    target.mDynamicMore = null;
  }
}
