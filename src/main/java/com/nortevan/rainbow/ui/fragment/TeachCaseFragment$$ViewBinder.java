/*
 * Binds TeachCaseFragment's three view fields from the inflated layout and clears them again. bind
 * looks up each id with findRequiredView, which requires the view to exist, then casts it to the
 * field's type; unbind sets the same three fields back to null so the fragment keeps no references
 * to the views.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class TeachCaseFragment$$ViewBinder<T extends TeachCaseFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teachlist, "field 'mRvTeachlist'");
    target.mRvTeachlist = finder.castView(view, R.id.teachlist, "field 'mRvTeachlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.mRvTeachlist = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
  }
}
