/*
 * Connects each view id of a purchased-course row to the matching field of a MyCourseItemHolder,
 * and clears those fields again. bind looks up every view in source through the finder, casts it
 * to the field's type and stores it. Only the cover image also gets a click listener, which
 * forwards to target.onClick. unbind sets the same seven fields to null, so the holder keeps no
 * view references after it.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MyCourseItemHolder$$ViewBinder<T extends MyCourseItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source. The quoted text names both the
    // field and the method, so that error says what was being bound.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mIconBottom = null;
    target.mIconTop = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
    target.mAuthorTitle = null;
  }
}
