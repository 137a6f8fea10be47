/*
 * Binds the seven view fields of a CourseWatchItemHolder by id and clears them on unbind. Only the
 * top badge gets a debounced click listener, which calls cancelCollect. The image and the text
 * views are bound as fields only; taps on the rest of the row are handled by the holder's own root
 * listener.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CourseWatchItemHolder$$ViewBinder<T extends CourseWatchItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.author_title, "field 'mAuthorTitle'");
    target.mAuthorTitle = finder.castView(view, R.id.author_title, "field 'mAuthorTitle'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.icon_bottom, "field 'mIconBottom'");
    target.mIconBottom = finder.castView(view, R.id.icon_bottom, "field 'mIconBottom'");
    // A missing icon_top id fails the bind with this description, which names both the field and
    // cancelCollect.
    view = finder.findRequiredView(source, R.id.icon_top, "field 'mIconTop' and method 'cancelCollect'");
    target.mIconTop = finder.castView(view, R.id.icon_top, "field 'mIconTop'");
    // Debounced, so a quick double tap on the badge triggers cancelCollect once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.author, "field 'mAuthor'");
  }

  @Override
  public void unbind(T target) {
    // The listener on icon_top stays attached after the fields are nulled.
    target.mAuthorTitle = null;
    target.mImg = null;
    target.mIconBottom = null;
    target.mIconTop = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
  }
}
