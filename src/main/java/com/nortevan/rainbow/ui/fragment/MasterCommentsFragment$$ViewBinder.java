/*
 * Connects a MasterCommentsFragment to its inflated layout. bind looks up the container, list and
 * swipe-refresh views by id, casts each into the matching target field, and routes clicks on the
 * ln_put_question view to onViewClicked. unbind clears the three fields again.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MasterCommentsFragment$$ViewBinder<T extends MasterCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // findRequiredView takes a description naming the method, so a missing ln_put_question view is
    // reported against onViewClicked rather than a field.
    view = finder.findRequiredView(source, R.id.ln_put_question, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the three view fields are nulled here; the click listener set in bind is not removed by
   * this method.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
