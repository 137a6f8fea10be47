/*
 * Binds the single RecyclerView field of the chapter works list to its layout view, and clears it
 * on unbind.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MyWorksListFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.MyWorksListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no such id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
