/*
 * Connects LiveListFragment's RecyclerView and SwipeRefreshLayout fields: bind finds each required
 * view by id in the source, casts it to the field's type and assigns it; unbind sets both fields
 * back to null so that no view references stay on the fragment.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link LiveListFragment}
 */
@SuppressWarnings("all")
public class LiveListFragment$$ViewBinder<T extends LiveListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.cl_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.cl_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
    target.mSwipeRefreshLayout = null;
  }
}
