/*
 * Wires BarrageFragment's views into its fields and click handlers. bind looks up five views by id
 * in the given source and assigns each to the matching target field. It also attaches debounced
 * click listeners to the vote and cancel views. unbind later clears the same five fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class BarrageFragment$$ViewBinder<T extends BarrageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails with an error that quotes this description
    // string, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.btn_vote, "field 'btnVote' and method 'onViewClicked'");
    target.btnVote = finder.castView(view, R.id.btn_vote, "field 'btnVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler and pass it the clicked view, so the fragment
        // tells them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_vote, "field 'lvVote'");
    target.lvVote = finder.castView(view, R.id.lv_vote, "field 'lvVote'");
    view = finder.findRequiredView(source, R.id.ly_vote, "field 'lyVote'");
    target.lyVote = finder.castView(view, R.id.ly_vote, "field 'lyVote'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay on the views.
    target.btnVote = null;
    target.lvVote = null;
    target.lyVote = null;
    target.cancel = null;
    target.mSwipeRefreshLayout = null;
  }
}
