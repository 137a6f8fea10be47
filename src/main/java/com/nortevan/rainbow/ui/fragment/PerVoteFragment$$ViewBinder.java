/*
 * Binds the views of PerVoteFragment's layout to its fields and releases them again, in
 * ButterKnife's binder form. bind looks up each view by id in the given source and casts it to the
 * field's type, and unbind sets the same nine fields back to null.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class PerVoteFragment$$ViewBinder<T extends PerVoteFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in source: findRequiredView fails with the quoted field description when a
   * view is missing, and castView reports that description when the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container later hosts PerVoteFragment's empty-state view.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.pervote_list, "field 'mRvpervotelist'");
    target.mRvpervotelist = finder.castView(view, R.id.pervote_list, "field 'mRvpervotelist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ed_serch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.ed_serch, "field 'mEtSearch'");
    // These download rows, the size and path texts and the progress bar are handed to the list
    // adapter for its download display.
    view = finder.findRequiredView(source, R.id.rlDownLoad, "field 'rlDownLoad'");
    target.rlDownLoad = finder.castView(view, R.id.rlDownLoad, "field 'rlDownLoad'");
    view = finder.findRequiredView(source, R.id.rlObbligatoDownLoad, "field 'rlObbligatoDownLoad'");
    target.rlObbligatoDownLoad = finder.castView(view, R.id.rlObbligatoDownLoad, "field 'rlObbligatoDownLoad'");
    view = finder.findRequiredView(source, R.id.tvDownLoadSize, "field 'tvDownLoadSize'");
    target.tvDownLoadSize = finder.castView(view, R.id.tvDownLoadSize, "field 'tvDownLoadSize'");
    view = finder.findRequiredView(source, R.id.pbDownLoad, "field 'pbDownLoad'");
    target.pbDownLoad = finder.castView(view, R.id.pbDownLoad, "field 'pbDownLoad'");
    view = finder.findRequiredView(source, R.id.tvDownLoadPath, "field 'tvDownLoadPath'");
    target.tvDownLoadPath = finder.castView(view, R.id.tvDownLoadPath, "field 'tvDownLoadPath'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.mRvpervotelist = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearch = null;
    target.rlDownLoad = null;
    target.rlObbligatoDownLoad = null;
    target.tvDownLoadSize = null;
    target.pbDownLoad = null;
    target.tvDownLoadPath = null;
  }
}
