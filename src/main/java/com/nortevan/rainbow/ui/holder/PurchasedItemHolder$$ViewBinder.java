/*
 * Looks up the seven views of a purchased item row by id and assigns them to the
 * PurchasedItemHolder fields. The lookup fails when any id is missing or its view has the wrong
 * type. The image's listener passes the clicked view on to the holder's onClick. unbind resets all
 * seven fields to null.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

@SuppressWarnings("UnusedDeclaration")
public class PurchasedItemHolder$$ViewBinder<T extends PurchasedItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_top, "field 'mIconTop'");
    target.mIconTop = finder.castView(view, R.id.icon_top, "field 'mIconTop'");
    view = finder.findRequiredView(source, R.id.icon_bottom, "field 'mIconBottom'");
    target.mIconBottom = finder.castView(view, R.id.icon_bottom, "field 'mIconBottom'");
    // The error text names both the field and the click method bound to this id.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    // Debounced, so taps in quick succession produce a single onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the image view, and onClick hands it to the tracing engine.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.author_title, "field 'mAuthorTitle'");
    target.mAuthorTitle = finder.castView(view, R.id.author_title, "field 'mAuthorTitle'");
  }

  @Override
  public void unbind(T target) {
    // All seven fields are cleared, in the same set that bind assigned.
    target.mIconTop = null;
    target.mIconBottom = null;
    target.mImg = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
    target.mAuthorTitle = null;
  }
}
