/*
 * Binds ObbligatoDownFragment's eight view fields from the inflated layout and clears them on
 * unbind: the list, its refresh layout, the container and the download panel's views. bind
 * resolves each id in source with findRequiredView, so a layout that lacks any of these ids fails
 * during binding. castView then assigns each view to the field's declared type. unbind nulls the
 * same eight fields so the fragment keeps no references to views once its layout is gone.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ObbligatoDownFragment$$ViewBinder<T extends ObbligatoDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flObbligato, "field 'flObbligato'");
    target.flObbligato = finder.castView(view, R.id.flObbligato, "field 'flObbligato'");
    view = finder.findRequiredView(source, R.id.rvObbligato, "field 'rvObbligato'");
    target.rvObbligato = finder.castView(view, R.id.rvObbligato, "field 'rvObbligato'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    target.swipe_refresh_layout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    // The five download-panel views bound from here on are handed to the adapter as one group in
    // the fragment's init.
    view = finder.findRequiredView(source, R.id.rlObbligatoDownLoad, "field 'rlObbligatoDownLoad'");
    target.rlObbligatoDownLoad = finder.castView(view, R.id.rlObbligatoDownLoad, "field 'rlObbligatoDownLoad'");
    view = finder.findRequiredView(source, R.id.rlDownLoad, "field 'rlDownLoad'");
    target.rlDownLoad = finder.castView(view, R.id.rlDownLoad, "field 'rlDownLoad'");
    view = finder.findRequiredView(source, R.id.tvDownLoadSize, "field 'tvDownLoadSize'");
    target.tvDownLoadSize = finder.castView(view, R.id.tvDownLoadSize, "field 'tvDownLoadSize'");
    view = finder.findRequiredView(source, R.id.pbDownLoad, "field 'pbDownLoad'");
    target.pbDownLoad = finder.castView(view, R.id.pbDownLoad, "field 'pbDownLoad'");
    view = finder.findRequiredView(source, R.id.tvDownLoadPath, "field 'tvDownLoadPath'");
    target.tvDownLoadPath = finder.castView(view, R.id.tvDownLoadPath, "field 'tvDownLoadPath'");
  }

  /**
   * This must clear exactly the fields bind set. A field bound above but not cleared here would
   * keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.flObbligato = null;
    target.rvObbligato = null;
    target.swipe_refresh_layout = null;
    target.rlObbligatoDownLoad = null;
    target.rlDownLoad = null;
    target.tvDownLoadSize = null;
    target.pbDownLoad = null;
    target.tvDownLoadPath = null;
  }
}
