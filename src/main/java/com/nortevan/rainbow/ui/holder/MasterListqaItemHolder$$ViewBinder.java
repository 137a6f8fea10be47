/*
 * Stores four views of MasterListqaItemHolder plus its container, and sends debounced clicks on
 * the container to onViewClicked, passing the clicked view along; unbind clears all five fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MasterListqaItemHolder$$ViewBinder<T extends MasterListqaItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    // The container is both a field and the click source, so one lookup serves the assignment and
    // the listener.
    view = finder.findRequiredView(source, R.id.container, "field 'container' and method 'onViewClicked'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which here is always the container itself.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listener stays on the container view.
   */
  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvIntroduce = null;
    target.container = null;
  }
}
