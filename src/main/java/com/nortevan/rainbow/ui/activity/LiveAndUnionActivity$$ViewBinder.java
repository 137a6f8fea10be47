/*
 * Connects LiveAndUnionActivity's view fields to the views in its inflated layout and routes its
 * two "more" links to the activity's click handler. bind looks up each view id in source, casts
 * the view to the field's type and stores it on the target. unbind later clears the same fields.
 * bind must run after the target's layout exists and before any field is read.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.FoldTextView;

public class LiveAndUnionActivity$$ViewBinder<T extends LiveAndUnionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every one of these views must exist in the layout. castView then converts
    // the view to the field's declared type and uses the same kind of description in its error.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.right_logo, "field 'mRightLogo'");
    target.mRightLogo = finder.castView(view, R.id.right_logo, "field 'mRightLogo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rv_outfit_dynamic, "field 'mOutfitDynamic'");
    target.mOutfitDynamic = finder.castView(view, R.id.rv_outfit_dynamic, "field 'mOutfitDynamic'");
    view = finder.findRequiredView(source, R.id.rv_outfit_item, "field 'mOutfitItme'");
    target.mOutfitItme = finder.castView(view, R.id.rv_outfit_item, "field 'mOutfitItme'");
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTietils'");
    target.tvTietils = finder.castView(view, R.id.tv_titles, "field 'tvTietils'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.chainName, "field 'mChainName'");
    target.mChainName = finder.castView(view, R.id.chainName, "field 'mChainName'");
    view = finder.findRequiredView(source, R.id.chain1, "field 'mChain1'");
    target.mChain1 = finder.castView(view, R.id.chain1, "field 'mChain1'");
    view = finder.findRequiredView(source, R.id.chain2, "field 'mChain2'");
    target.mChain2 = finder.castView(view, R.id.chain2, "field 'mChain2'");
    view = finder.findRequiredView(source, R.id.chain3, "field 'mChain3'");
    target.mChain3 = finder.castView(view, R.id.chain3, "field 'mChain3'");
    // The description names both the field and the method because this view also gets a click
    // listener below. The same View object is reused for that listener after the cast.
    view = finder.findRequiredView(source, R.id.tv_dynamic_more, "field 'mDynamicMore' and method 'onViewClicked'");
    target.mDynamicMore = finder.castView(view, R.id.tv_dynamic_more, "field 'mDynamicMore'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, then forwards to onViewClicked. That handler tells the two links apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the dynamic link: both listeners call the one handler, so a third link would
    // also need a case there.
    view = finder.findRequiredView(source, R.id.tv_outfit_more, "field 'mOutfitmore' and method 'onViewClicked'");
    target.mOutfitmore = finder.castView(view, R.id.tv_outfit_more, "field 'mOutfitmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on their views and
    // keep a reference to the target until those views are released.
    target.mSwipeRefreshLayout = null;
    target.mRightLogo = null;
    target.mTitle = null;
    target.mOutfitDynamic = null;
    target.mOutfitItme = null;
    target.ivPreview = null;
    target.tvName = null;
    target.tvTietils = null;
    target.mText = null;
    target.mChainName = null;
    target.mChain1 = null;
    target.mChain2 = null;
    target.mChain3 = null;
    target.mDynamicMore = null;
    target.mOutfitmore = null;
  }
}
