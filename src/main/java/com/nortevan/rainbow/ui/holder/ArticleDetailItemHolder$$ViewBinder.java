/*
 * Connects the views of an article detail row to ArticleDetailItemHolder fields and clears them
 * afterwards. bind resolves each id in source through the finder and casts it to the field type.
 * It also sets a debounced click listener on four views: the large card container, the compact
 * RelativeLayout container and both price labels. Each listener passes the clicked view to
 * onViewClicked. unbind nulls all thirteen fields that bind set.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ArticleDetailItemHolder$$ViewBinder<T extends ArticleDetailItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking an id, for example ln_min_lm, makes
   * findRequiredView fail with the quoted description rather than leave the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ln_max, "field 'lnMax' and method 'onViewClicked'");
    target.lnMax = finder.castView(view, R.id.ln_max, "field 'lnMax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });


    view = finder.findRequiredView(source, R.id.iv_cover_max, "field 'imgCoverMax'");
    target.imgCoverMax = finder.castView(view, R.id.iv_cover_max, "field 'imgCoverMax'");
    view = finder.findRequiredView(source, R.id.tv_title_max, "field 'tvTitleMax'");
    target.tvTitleMax = finder.castView(view, R.id.tv_title_max, "field 'tvTitleMax'");
    view = finder.findRequiredView(source, R.id.tv_price_max, "field 'tvPriceMax' and method 'onViewClicked'");
    target.tvPriceMax = finder.castView(view, R.id.tv_price_max, "field 'tvPriceMax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_context_max, "field 'tvContextMax'");
    target.tvContextMax = finder.castView(view, R.id.tv_context_max, "field 'tvContextMax'");

    view = finder.findRequiredView(source, R.id.view_line_min, "field 'viewLineMin'");
    target.viewLineMin = view;
    // The compact container is a RelativeLayout under ln_min_lm, so castView yields that type. The
    // holder's field type and the layout must agree on it.
    view = finder.findRequiredView(source, R.id.ln_min_lm, "field 'lnMinLm' and method 'onViewClicked'");
    target.lnMinLm = finder.castView(view, R.id.ln_min_lm, "field 'lnMinLm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cover_min, "field 'imgCoverMin'");
    target.imgCoverMin = finder.castView(view, R.id.img_cover_min, "field 'imgCoverMin'");
    view = finder.findRequiredView(source, R.id.tv_title_min, "field 'tvTitleMin'");
    target.tvTitleMin = finder.castView(view, R.id.tv_title_min, "field 'tvTitleMin'");
    view = finder.findRequiredView(source, R.id.tv_price_min, "field 'tvPriceMin' and method 'onViewClicked'");
    target.tvPriceMin = finder.castView(view, R.id.tv_price_min, "field 'tvPriceMin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_context_min, "field 'tvContextMin'");
    target.tvContextMin = finder.castView(view, R.id.tv_context_min, "field 'tvContextMin'");
    // The order of lookups has no effect, because each call searches source on its own.
    // viewLineMax is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.view_line_max, "field 'viewLineMax'");
    target.viewLineMax = view;
  }

  /**
   * The listeners set in bind remain on the views; only the holder's references are released.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.lnMax = null;

    target.imgCoverMax = null;
    target.tvTitleMax = null;
    target.tvPriceMax = null;
    target.tvContextMax = null;

    target.viewLineMin = null;
    target.lnMinLm = null;
    target.imgCoverMin = null;

    target.tvTitleMin = null;
    target.tvPriceMin = null;

    target.tvContextMin = null;
    target.viewLineMax = null;
  }
}
