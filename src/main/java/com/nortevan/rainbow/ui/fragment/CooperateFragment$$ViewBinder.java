/*
 * Attaches the container, list and swipe-refresh views of a CooperateFragment layout to the
 * fragment's fields by resource id, and clears those fields again on unbind.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class CooperateFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.CooperateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
    target.mRvColumlist = finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops the fragment's references; the views themselves are not touched.
    target.container = null;
    target.mRvColumlist = null;
    target.mSwipeRefreshLayout = null;
  }
}
