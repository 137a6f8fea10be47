/*
 * Connects the three view fields of ColumnDetailForVideoFragment to views found by id in an
 * inflated layout, casting each to its field's type. unbind sets those same fields back to null.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ColumnDetailForVideoFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.ColumnDetailForVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlMyList, "field 'rlMyList'");
    target.rlMyList = (RecyclerView) finder.castView(view, R.id.rlMyList, "field 'rlMyList'");
    // Unlike the other fragments, the field keeps the id's own name, swipe_refresh_layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    target.swipe_refresh_layout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.rlMyList = null;
    target.swipe_refresh_layout = null;
    target.container = null;
  }
}
