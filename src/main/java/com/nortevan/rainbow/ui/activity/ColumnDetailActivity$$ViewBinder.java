/*
 * Binds the views of ColumnDetailActivity. bind finds each required view by resource id in source,
 * casts it to the type of its field and stores it on the target. It also attaches debounced click
 * listeners that all forward to target.onViewClicked, which tells the views apart by id. unbind
 * clears the same fields afterwards, so bind must run first and the layout must contain every id
 * listed here.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.FoldTextView;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;

/**
 * T is bounded by ColumnDetailActivity so that its package-private fields and onViewClicked can be
 * set and called directly.
 */
public class ColumnDetailActivity$$ViewBinder<T extends ColumnDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description when the id is
    // missing, so one absent id stops binding at that point; the quoted text is used only for that
    // message.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // castView casts the view to the declared type of the field, so a widget of the wrong type for
    // this id fails here rather than at a later use.
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitle = finder.castView(view, R.id.view_title, "field 'viewTitle'");
    // iv_preview is both stored as a field and used as a click source, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    // The debouncing listener drops a second click that comes too close after the first, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher_title, "field 'tvTeacherTitle'");
    target.tvTeacherTitle = finder.castView(view, R.id.tv_teacher_title, "field 'tvTeacherTitle'");
    view = finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'");
    target.rvTitle = finder.castView(view, R.id.rv_title, "field 'rvTitle'");
    view = finder.findRequiredView(source, R.id.rv_column, "field 'rvColumn'");
    target.rvColumn = finder.castView(view, R.id.rv_column, "field 'rvColumn'");
    view = finder.findRequiredView(source, R.id.activity_colum_detail, "field 'activityColumDetail'");
    target.activityColumDetail = finder.castView(view, R.id.activity_colum_detail, "field 'activityColumDetail'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'mRlBar'");
    target.mRlBar = finder.castView(view, R.id.rl_bar, "field 'mRlBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The view with id text is stored in tv_introduce and cast to FoldTextView, the declared type
    // of that field.
    view = finder.findRequiredView(source, R.id.text, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.text, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.rv_wrapper, "field 'rvWrapper'");
    target.rvWrapper = finder.castView(view, R.id.rv_wrapper, "field 'rvWrapper'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The all and share views get only a listener and no field; they are looked up just to hook
    // their clicks.
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.column_detail_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.container = null;
    target.viewTitle = null;
    target.ivPreview = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTeacherTitle = null;
    target.rvTitle = null;
    target.rvColumn = null;
    target.activityColumDetail = null;
    target.mRlBar = null;
    target.mSwipeRefreshLayout = null;
    target.tv_introduce = null;
    target.rvWrapper = null;
    target.ivBack = null;
  }
}
