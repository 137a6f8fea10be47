/*
 * Binds the seven view fields of a CourseListItemHolder to views found by id under a source, and
 * clears them again. bind looks up each required view and casts it to the field's type. For the
 * image it also attaches a debounced click listener that calls the holder's onClick. unbind nulls
 * every field, so the holder must not touch its views after unbind until bind runs again.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CourseListItemHolder$$ViewBinder<T extends CourseListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the failure message when the id is missing from source or
    // the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so one quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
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
    // Only the fields are cleared; the click listener set in bind stays attached to the image
    // view.
    target.mImg = null;
    target.mIconBottom = null;
    target.mIconTop = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
    target.mAuthorTitle = null;
  }
}
