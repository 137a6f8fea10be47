/*
 * Connects a vote-result row's layout to LiveVoteResultItemHolder. bind stores five display views
 * in holder fields. Three further views, the throw and pull buttons and the ll_Click area, get no
 * field, only a debounced listener that passes the tapped view to onViewClicked. The holder then
 * tells the three apart by id. unbind nulls the five fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class LiveVoteResultItemHolder$$ViewBinder<T extends LiveVoteResultItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.tv_titlename, "field 'tvTitlename'");
    target.tvTitlename = finder.castView(view, R.id.tv_titlename, "field 'tvTitlename'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // This view is looked up only to attach a listener. Passing p0 through lets the single handler
    // switch on its id.
    view = finder.findRequiredView(source, R.id.btn_throw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pull, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole ll_Click area shares the same handler as the two buttons.
    view = finder.findRequiredView(source, R.id.ll_Click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvSort = null;
    target.imgCover = null;
    target.tvTitlename = null;
    target.tvIntroduce = null;
    target.tvNumber = null;
  }
}
