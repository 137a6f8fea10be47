/*
 * Stores the banner and status image views of MasterListItemHolder and routes debounced clicks on
 * the banner to onBannerClick; unbind clears both fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MasterListItemHolder$$ViewBinder<T extends MasterListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The banner is both a field and the click source, so its description names the field and the
    // method for the error raised if it is missing.
    view = finder.findRequiredView(source, R.id.iv_home_master, "field 'mIvHomeMaster' and method 'onBannerClick'");
    target.mIvHomeMaster = finder.castView(view, R.id.iv_home_master, "field 'mIvHomeMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHomeMaster = null;
    target.ivStatus = null;
  }
}
