/*
 * Connects fourteen view ids of a teacher-course row to the fields of a MyTeacherClassItemHolder,
 * and clears them again. bind finds, casts and stores each view from source. The two container
 * layouts, lnMin and lnMax, also get debounced click listeners that call target.onViewClicked with
 * the clicked view. unbind nulls every field that bind assigned.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MyTeacherClassItemHolder$$ViewBinder<T extends MyTeacherClassItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover_min, "field 'imgCoverMin'");
    target.imgCoverMin = finder.castView(view, R.id.img_cover_min, "field 'imgCoverMin'");
    // castView checks against the field's declared type, TextView here, so the view with this id
    // must be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.img_stutes_min, "field 'imgStutesMin'");
    target.imgStutesMin = finder.castView(view, R.id.img_stutes_min, "field 'imgStutesMin'");
    view = finder.findRequiredView(source, R.id.imag_hui, "field 'imagHui'");
    target.imagHui = finder.castView(view, R.id.imag_hui, "field 'imagHui'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.tv_title_min, "field 'tvTitleMin'");
    target.tvTitleMin = finder.castView(view, R.id.tv_title_min, "field 'tvTitleMin'");
    view = finder.findRequiredView(source, R.id.tv_context_min, "field 'tvContextMin'");
    target.tvContextMin = finder.castView(view, R.id.tv_context_min, "field 'tvContextMin'");
    view = finder.findRequiredView(source, R.id.tv_price_min, "field 'tvPriceMin'");
    target.tvPriceMin = finder.castView(view, R.id.tv_price_min, "field 'tvPriceMin'");
    // The description names both the field and the method because this one view serves both. A
    // missing id fails before either of them is wired.
    view = finder.findRequiredView(source, R.id.ln_min, "field 'lnMin' and method 'onViewClicked'");
    target.lnMin = finder.castView(view, R.id.ln_min, "field 'lnMin'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // p0 is the clicked lnMin view itself, and onViewClicked switches on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cover_max, "field 'ivCoverMax'");
    target.ivCoverMax = finder.castView(view, R.id.iv_cover_max, "field 'ivCoverMax'");
    view = finder.findRequiredView(source, R.id.iv_status_max, "field 'ivStatusMax'");
    target.ivStatusMax = finder.castView(view, R.id.iv_status_max, "field 'ivStatusMax'");
    view = finder.findRequiredView(source, R.id.tv_title_max, "field 'tvTitleMax'");
    target.tvTitleMax = finder.castView(view, R.id.tv_title_max, "field 'tvTitleMax'");
    view = finder.findRequiredView(source, R.id.tv_price_max, "field 'tvPriceMax'");
    target.tvPriceMax = finder.castView(view, R.id.tv_price_max, "field 'tvPriceMax'");
    view = finder.findRequiredView(source, R.id.tv_context_max, "field 'tvContextMax'");
    target.tvContextMax = finder.castView(view, R.id.tv_context_max, "field 'tvContextMax'");
    view = finder.findRequiredView(source, R.id.ln_max, "field 'lnMax' and method 'onViewClicked'");
    target.lnMax = finder.castView(view, R.id.ln_max, "field 'lnMax'");
    // The forwarding is the same as for lnMin. Both listeners share one handler, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all fourteen fields. The listeners set in bind stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.imgCoverMin = null;
    target.imgStutesMin = null;
    target.imagHui = null;
    target.tvTitle3 = null;
    target.tvTitleMin = null;
    target.tvContextMin = null;
    target.tvPriceMin = null;
    target.lnMin = null;
    target.ivCoverMax = null;
    target.ivStatusMax = null;
    target.tvTitleMax = null;
    target.tvPriceMax = null;
    target.tvContextMax = null;
    target.lnMax = null;
  }
}
