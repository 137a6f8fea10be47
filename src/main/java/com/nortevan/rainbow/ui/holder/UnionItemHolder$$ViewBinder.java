/*
 * Finds the required union_img view in the source, casts it to ImageView and stores it in mImg;
 * unbind clears that field again.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class UnionItemHolder$$ViewBinder<T extends UnionItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.union_img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.union_img, "field 'mImg'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
  }
}
