/*
 * Wires CourseChapterActivity's back icon, title and list view to their layout ids on bind, and
 * sets the three fields back to null on unbind.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class CourseChapterActivity$$ViewBinder<T extends CourseChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView returns the view
    // as the field's type; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
