/*
 * Copies eight views of the union home layout into the activity's fields by id, casting each one
 * to its field type, and attaches click forwarding to three of them; unbind clears every field.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class UnionHomeActivity$$ViewBinder<T extends UnionHomeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id makes binding fail instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rv_union_list, "field 'mUnionList'");
    target.mUnionList = finder.castView(view, R.id.rv_union_list, "field 'mUnionList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cb_union_banner, "field 'vUnionBanner'");
    target.vUnionBanner = finder.castView(view, R.id.cb_union_banner, "field 'vUnionBanner'");
    view = finder.findRequiredView(source, R.id.rv_select, "field 'rvSelect'");
    target.rvSelect = finder.castView(view, R.id.rv_select, "field 'rvSelect'");
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // The debouncing listener ignores a click that comes too soon after the previous one;
    // otherwise it passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher and organization tabs share the same handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
    target.tvOrganization = finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released after unbinding, and any read of these
    // fields afterwards yields null.
    target.mTitle = null;
    target.mUnionList = null;
    target.mSwipeRefreshLayout = null;
    target.vUnionBanner = null;
    target.rvSelect = null;
    target.all = null;
    target.tvTeacher = null;
    target.tvOrganization = null;
  }
}
