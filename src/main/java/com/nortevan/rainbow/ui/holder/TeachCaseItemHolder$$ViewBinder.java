/*
 * Connects each view of the teach case item layout to its field in TeachCaseItemHolder, and routes
 * clicks on the two row containers to the holder's onViewClicked. bind looks up every id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on
 * target. unbind drops those references again. bind must run on the inflated item view before the
 * holder fills the row, because handleData relies on every field being set.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class TeachCaseItemHolder$$ViewBinder<T extends TeachCaseItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it is cast and
    // stored. The quoted description goes into the library's error message when an id is missing
    // or has the wrong type, so a failed lookup stops bind and leaves the later fields unset.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_max, "field 'ivCoverMax'");
    target.ivCoverMax = finder.castView(view, R.id.iv_cover_max, "field 'ivCoverMax'");
    view = finder.findRequiredView(source, R.id.iv_status_max, "field 'ivStatusMax'");
    target.ivStatusMax = finder.castView(view, R.id.iv_status_max, "field 'ivStatusMax'");
    view = finder.findRequiredView(source, R.id.tv_name_max, "field 'tvNameMax'");
    target.tvNameMax = finder.castView(view, R.id.tv_name_max, "field 'tvNameMax'");
    view = finder.findRequiredView(source, R.id.tv_title_max, "field 'tvTitleMax'");
    target.tvTitleMax = finder.castView(view, R.id.tv_title_max, "field 'tvTitleMax'");
    view = finder.findRequiredView(source, R.id.view_line_max, "field 'viewLineMax'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.viewLineMax = view;
    view = finder.findRequiredView(source, R.id.ln_max, "field 'lnMax' and method 'onViewClicked'");
    target.lnMax = finder.castView(view, R.id.ln_max, "field 'lnMax'");
    // The debouncing listener lets the library drop a second click that lands before the first has
    // been handled, so a double tap opens only one screen. The view passed on carries the id that
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_summany_max, "field 'tvTitleSummanyMax'");
    target.tvTitleSummanyMax = finder.castView(view, R.id.tv_title_summany_max, "field 'tvTitleSummanyMax'");
    view = finder.findRequiredView(source, R.id.tv_video_price_max, "field 'tvVideoPriceMax'");
    target.tvVideoPriceMax = finder.castView(view, R.id.tv_video_price_max, "field 'tvVideoPriceMax'");
    view = finder.findRequiredView(source, R.id.img_cover_min, "field 'imgCoverMin'");
    target.imgCoverMin = finder.castView(view, R.id.img_cover_min, "field 'imgCoverMin'");
    view = finder.findRequiredView(source, R.id.img_stutes_min, "field 'imgStutesMin'");
    target.imgStutesMin = finder.castView(view, R.id.img_stutes_min, "field 'imgStutesMin'");
    view = finder.findRequiredView(source, R.id.imag_hui, "field 'imagHui'");
    target.imagHui = finder.castView(view, R.id.imag_hui, "field 'imagHui'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.tv_name_min, "field 'tvNameMin'");
    target.tvNameMin = finder.castView(view, R.id.tv_name_min, "field 'tvNameMin'");
    view = finder.findRequiredView(source, R.id.tv_video_price_min, "field 'tvVideoPriceMin'");
    target.tvVideoPriceMin = finder.castView(view, R.id.tv_video_price_min, "field 'tvVideoPriceMin'");
    view = finder.findRequiredView(source, R.id.tv_title_summany_min, "field 'tvTitleSummanyMin'");
    target.tvTitleSummanyMin = finder.castView(view, R.id.tv_title_summany_min, "field 'tvTitleSummanyMin'");
    view = finder.findRequiredView(source, R.id.tv_title_min, "field 'tvTitleMin'");
    target.tvTitleMin = finder.castView(view, R.id.tv_title_min, "field 'tvTitleMin'");
    view = finder.findRequiredView(source, R.id.view_line_min, "field 'viewLineMin'");
    target.viewLineMin = view;
    view = finder.findRequiredView(source, R.id.ln_min, "field 'lnMin' and method 'onViewClicked'");
    target.lnMin = finder.castView(view, R.id.ln_min, "field 'lnMin'");
    // Shares onViewClicked with the large container, and the holder tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.ivCoverMax = null;
    target.ivStatusMax = null;
    target.tvNameMax = null;
    target.tvTitleMax = null;
    target.viewLineMax = null;
    target.lnMax = null;
    target.tvTitleSummanyMax = null;
    target.tvVideoPriceMax = null;
    target.imgCoverMin = null;
    target.imgStutesMin = null;
    target.imagHui = null;
    target.tvTitle3 = null;
    target.tvNameMin = null;
    target.tvVideoPriceMin = null;
    target.tvTitleSummanyMin = null;
    target.tvTitleMin = null;
    target.viewLineMin = null;
    target.lnMin = null;
    target.layout = null;
  }
}
