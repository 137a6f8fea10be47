/*
 * Binds the views of one teacher list row onto a TeachersItemHolder and clears them again. bind
 * finds each required view by id in the source, casts it to the field's type and assigns it. Four
 * of those views (cover image, the row container and the two buttons) also get a click listener
 * that forwards to the holder's onViewClicked, which then branches on the clicked view's id.
 * unbind nulls every field so the holder stops referencing the row's views, and bind must run
 * before the holder reads any of them.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class TeachersItemHolder$$ViewBinder<T extends TeachersItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the layout, and the quoted text
    // names the field or method in that error message.
    view = (View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = (TextView) finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = (View) finder.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onViewClicked'");
    target.imgCover = (ImageView) finder.castView(view, R.id.img_cover, "field 'imgCover'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = (View) finder.findRequiredView(source, R.id.ll_Click, "field 'llClick' and method 'onViewClicked'");
    target.llClick = (LinearLayout) finder.castView(view, R.id.ll_Click, "field 'llClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_throw, "field 'llthrow'");
    target.llthrow = (LinearLayout) finder.castView(view, R.id.ll_throw, "field 'llthrow'");
    view = (View) finder.findRequiredView(source, R.id.btn_throw, "field 'btnThrow' and method 'onViewClicked'");
    target.btnThrow = (Button) finder.castView(view, R.id.btn_throw, "field 'btnThrow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_pull, "field 'btnPull' and method 'onViewClicked'");
    target.btnPull = (Button) finder.castView(view, R.id.btn_pull, "field 'btnPull'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.paiming, "field 'paiMing'");
    target.paiMing = (TextView) finder.castView(view, R.id.paiming, "field 'paiMing'");
    view = (View) finder.findRequiredView(source, R.id.depiao, "field 'dePiao'");
    target.dePiao = (TextView) finder.castView(view, R.id.depiao, "field 'dePiao'");
  }

  /**
   * Every field set in bind is nulled here, so the holder keeps no views once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.tvSort = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvMajor = null;
    target.llClick = null;
    target.llthrow = null;
    target.btnThrow = null;
    target.btnPull = null;
    target.paiMing = null;
    target.dePiao = null;
  }
}
