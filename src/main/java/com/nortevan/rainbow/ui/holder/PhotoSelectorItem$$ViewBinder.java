/*
 * Connects a PhotoSelectorItem to its view: bind looks up the image by id, stores it in mImage and
 * sends its clicks to onImageClick, and unbind clears the field so the holder no longer holds the
 * view.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

@SuppressWarnings("UnusedDeclaration")
public class PhotoSelectorItem$$ViewBinder<T extends PhotoSelectorItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImageClick'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onImageClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
  }
}
