/*
 * Connects each view in an article row layout to the matching field of an ArticlItemHolder, and
 * later clears those fields. bind looks up every id in source through the finder, casts it to the
 * field's type and stores it. Four views, the two card containers and the two price labels, also
 * get a click listener that passes the clicked view to the holder's onViewClicked. unbind sets
 * every field bound here back to null, so bind has to run before the holder touches its views.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ArticlItemHolder$$ViewBinder<T extends ArticlItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: if source lacks one, findRequiredView fails with the quoted
   * description instead of leaving the field null. The description strings only name the field or
   * method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ln_max, "field 'lnMax' and method 'onViewClicked'");
    target.lnMax = finder.castView(view, R.id.ln_max, "field 'lnMax'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap on the card reaches onViewClicked once. The same listener shape is reused for each
    // clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line_max, "field 'viewLineMax'");
    // The divider lines are held as plain View fields, so they are stored directly without
    // castView.
    target.viewLineMax = view;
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
    view = finder.findRequiredView(source, R.id.iv_status_max, "field 'ivStatusMax'");
    target.ivStatusMax = finder.castView(view, R.id.iv_status_max, "field 'ivStatusMax'");
    view = finder.findRequiredView(source, R.id.ln_min, "field 'lnMin' and method 'onViewClicked'");
    target.lnMin = finder.castView(view, R.id.ln_min, "field 'lnMin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cover_min, "field 'imgCoverMin'");
    target.imgCoverMin = finder.castView(view, R.id.img_cover_min, "field 'imgCoverMin'");
    view = finder.findRequiredView(source, R.id.img_stutes_min, "field 'imgStutesMin'");
    target.imgStutesMin = finder.castView(view, R.id.img_stutes_min, "field 'imgStutesMin'");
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
    view = finder.findRequiredView(source, R.id.view_line_min, "field 'viewLineMin'");
    target.viewLineMin = view;
    view = finder.findRequiredView(source, R.id.tv_context_min, "field 'tvContextMin'");
    target.tvContextMin = finder.castView(view, R.id.tv_context_min, "field 'tvContextMin'");
  }

  /**
   * Only the holder's references are released here; the click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.lnMax = null;
    target.viewLineMax = null;
    target.imgCoverMax = null;
    target.tvTitleMax = null;
    target.tvPriceMax = null;
    target.tvContextMax = null;
    target.ivStatusMax = null;
    target.lnMin = null;
    target.imgCoverMin = null;
    target.imgStutesMin = null;
    target.tvTitleMin = null;
    target.tvPriceMin = null;
    target.viewLineMin = null;
    target.tvContextMin = null;
  }
}
