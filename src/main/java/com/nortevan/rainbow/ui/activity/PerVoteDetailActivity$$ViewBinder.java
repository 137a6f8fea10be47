/*
 * Connects a PerVoteDetailActivity's layout views to its fields and click handler through
 * ButterKnife, then releases them. bind looks up six required views by resource id, casts each to
 * its field's type and stores it on the target. The share and play views also get debouncing click
 * listeners that forward to onViewClicked. unbind nulls the same six fields, so bind must run
 * before the activity uses them.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PerVoteDetailActivity$$ViewBinder<T extends PerVoteDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'mTvDesc2'");
    target.mTvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'mTvDesc2'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.column_detail_share, "field 'columnDetailShare' and method 'onViewClicked'");
    target.columnDetailShare = finder.castView(view, R.id.column_detail_share, "field 'columnDetailShare'");
    // A debouncing listener stops rapid repeat taps from calling onViewClicked more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    // Play shares the share view's handler; onViewClicked receives the tapped view to tell them
    // apart.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
    });
  }

  /**
   * Only the fields are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvDesc2 = null;

    target.text = null;

    target.tvTitle = null;

    target.columnDetailShare = null;

    target.ivPreview = null;

    target.play = null;
  }

}
