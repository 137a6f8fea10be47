/*
 * Binds a work-list row's year label and nested RecyclerView into mYear and mRecyclerView by
 * required lookup and cast, and nulls both fields in unbind. Binding must complete before the
 * holder touches either field.
 */
package com.nortevan.rainbow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class WorkListItemHolder$$ViewBinder<T extends WorkListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.year, "field 'mYear'");
    target.mYear = (TextView) finder.castView(view, R.id.year, "field 'mYear'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mYear = null;
    target.mRecyclerView = null;
  }
}
