/*
 * Binds the views of the teacher course item to the fields of TeacherCourseListItemHolder and
 * forwards taps on the cover image to its onClick. bind finds and casts each view by id and must
 * run before handleData uses the fields, and unbind clears the references afterwards.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class TeacherCourseListItemHolder$$ViewBinder<T extends TeacherCourseListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cover image is both a field and the click target, so its listener is attached right
    // after the cast. The holder's onClick takes no view argument, since only this one view
    // triggers it.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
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
    target.mImg = null;
    target.mIconBottom = null;
    target.mIconTop = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mAuthor = null;
    target.mAuthorTitle = null;
  }
}
