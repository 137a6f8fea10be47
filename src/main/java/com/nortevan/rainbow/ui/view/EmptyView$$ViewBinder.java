/*
 * Fills EmptyView.mRlEmpty with the rl_empty view found in source, which the finder treats as
 * required and fails on if absent; unbind sets the field back to null.
 */
package com.nortevan.rainbow.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class EmptyView$$ViewBinder<T extends EmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRlEmpty = null;
  }
}
