/*
 * Links the list, container, refresh layout and title bar fields of the course list fragment to
 * views in its layout. bind resolves each id through the Finder and casts the view to the field's
 * type, and unbind nulls all four. The fields are valid only between those two calls.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MyCourseFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.MyCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the error, instead of leaving the
    // field null. castView uses the same text if the view's type does not match.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    target.mViewTitle = finder.castView(view, R.id.view_title, "field 'mViewTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its layout has been torn
    // down.
    target.mRecyclerView = null;
    target.mContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mViewTitle = null;
  }
}
