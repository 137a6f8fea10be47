/*
 * Wires a ViewPagerActivity to its layout: bind looks up four required views by id, casts each
 * into the matching field of the target, and gives the back button a debouncing click listener
 * that calls the activity's onClick. unbind later sets the same four fields back to null. The
 * quoted descriptions go to each lookup and cast, so a missing or wrongly typed view is reported
 * by field name.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ViewPagerActivity$$ViewBinder<T extends ViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.photo_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.photo_now, "field 'mAmountNow'");
    target.mAmountNow = finder.castView(view, R.id.photo_now, "field 'mAmountNow'");
    view = finder.findRequiredView(source, R.id.photo_all, "field 'mAmountAll'");
    target.mAmountAll = finder.castView(view, R.id.photo_all, "field 'mAmountAll'");
    view = finder.findRequiredView(source, R.id.photo_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.photo_content, "field 'mContent'");
    // The back button is fetched only to attach its listener, so it has no field and unbind leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mAmountNow = null;
    target.mAmountAll = null;
    target.mContent = null;
  }
}
