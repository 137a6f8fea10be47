/*
 * Looks up the seven views of a purchased-course row by id and stores each one in the matching
 * PurchasedCourseAllHolder field. The lookup fails if any view is missing or has the wrong type.
 * Only the image gets a listener, and that listener calls the holder's onClick. unbind nulls every
 * field it set, so the holder keeps no view once the row is released.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

@SuppressWarnings("UnusedDeclaration")
public class PurchasedCourseAllHolder$$ViewBinder<T extends PurchasedCourseAllHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, and it is the text of the error
    // raised when the id is absent.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // These five views are only assigned. None of them gets a listener.
    view = finder.findRequiredView(source, R.id.icon_bottom, "field 'mIconBottom'");
    target.mIconBottom = finder.castView(view, R.id.icon_bottom, "field 'mIconBottom'");
    view = finder.findRequiredView(source, R.id.icon_top, "field 'mIconTop'");
    target.mIconTop = finder.castView(view, R.id.icon_top, "field 'mIconTop'");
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
    // Every field set in bind is cleared here.
    target.mImg = null;
    target.mIconBottom = null;
    target.mIconTop = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
    target.mAuthorTitle = null;
  }
}
