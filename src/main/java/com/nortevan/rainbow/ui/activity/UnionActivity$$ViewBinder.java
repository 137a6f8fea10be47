/*
 * Assigns UnionActivity's title, list and swipe-refresh fields from the inflated layout in bind,
 * failing with the quoted description if an id is missing or has the wrong type. unbind nulls the
 * same three fields.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class UnionActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.UnionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rv_union_list, "field 'mUnionList'");
    target.mUnionList = (RecyclerView) finder.castView(view, R.id.rv_union_list, "field 'mUnionList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views and any adapter or listener set on them stay as
    // they were.
    target.mTitle = null;
    target.mUnionList = null;
    target.mSwipeRefreshLayout = null;
  }
}
