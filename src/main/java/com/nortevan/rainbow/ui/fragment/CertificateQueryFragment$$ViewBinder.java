/*
 * Connects CertificateQueryFragment to its layout. bind finds six views by id, stores each in the
 * matching target field, and gives the search text view a debounced click listener. unbind drops
 * the same six references.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CertificateQueryFragment$$ViewBinder<T extends CertificateQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is missing, and castView fails
    // the same way if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The teacher_list id feeds the field mRvTeacherlist; the names differ, so renaming either
    // side means updating this pair.
    view = finder.findRequiredView(source, R.id.teacher_list, "field 'mRvTeacherlist'");
    target.mRvTeacherlist = finder.castView(view, R.id.teacher_list, "field 'mRvTeacherlist'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
    target.tvListTitle = finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.mRvTeacherlist = null;
    target.mSwipeRefreshLayout = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvListTitle = null;
  }
}
