/*
 * Connects TeachCaseDetailActivity's view fields to its layout for ButterKnife. bind looks up each
 * required view in source by resource id and casts it into the matching field. It also gives the
 * share and play views debounced click listeners that both call onViewClicked. unbind sets the
 * same twelve fields back to null.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;

public class TeachCaseDetailActivity$$ViewBinder<T extends TeachCaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'tvVideoTitle'");
    // One lookup serves both the field and the click listener; DebouncingOnClickListener ignores
    // further clicks until its re-enable runs.
    view = finder.findRequiredView(source, R.id.teach_detail_share, "field 'teachDetailShare' and method 'onViewClicked'");
    target.teachDetailShare = finder.castView(view, R.id.teach_detail_share, "field 'teachDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    // Both share and play call the same onViewClicked, which has to tell them apart by the id of
    // p0.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'mTvDesc2'");
    target.mTvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'mTvDesc2'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // castView checks that each view matches the declared type of its field, here
    // RecyclerViewWrapper.
    view = finder.findRequiredView(source, R.id.rv_wrapper, "field 'rvWrapper'");
    target.rvWrapper = finder.castView(view, R.id.rv_wrapper, "field 'rvWrapper'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
    view = finder.findRequiredView(source, R.id.tv_title_categoryName, "field 'tvTitleCategoryName'");
    target.tvTitleCategoryName = finder.castView(view, R.id.tv_title_categoryName, "field 'tvTitleCategoryName'");
    view = finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'");
    target.rvTitle = finder.castView(view, R.id.rv_title, "field 'rvTitle'");
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvVideoTitle = null;
    target.teachDetailShare = null;
    target.ivPreview = null;
    target.play = null;
    target.mTvDesc2 = null;
    target.text = null;
    target.rvWrapper = null;
    target.swipeRefreshLayout = null;
    target.tvVideoName = null;
    target.tvTitleCategoryName = null;
    target.rvTitle = null;
  }
}
