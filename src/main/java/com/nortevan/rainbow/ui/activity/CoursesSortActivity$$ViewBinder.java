/*
 * Binds the sort screen's grid list, refresh layout and title view into a CoursesSortActivity and
 * nulls them on unbind; each id is required, so a layout missing one fails during bind, naming the
 * field.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class CoursesSortActivity$$ViewBinder<T extends CoursesSortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.csc_select, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.csc_select, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.csc_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.csc_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the three references so the activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvTitle = null;
  }
}
