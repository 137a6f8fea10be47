/*
 * Connects MasterClassBuyActivity to its inflated layout through ButterKnife. bind looks up each
 * view by id, casts it to the type of the matching activity field and stores it there. It then
 * routes clicks on three layout ids into the activity's single onViewClicked handler. unbind
 * clears those view fields again, and the click listeners stay on the views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class MasterClassBuyActivity$$ViewBinder<T extends MasterClassBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_stady_progress, "field 'mTvStadyProgress'");
    target.mTvStadyProgress = finder.castView(view, R.id.tv_stady_progress, "field 'mTvStadyProgress'");
    view = finder.findRequiredView(source, R.id.rv_title, "field 'mRvTitle'");
    target.mRvTitle = finder.castView(view, R.id.rv_title, "field 'mRvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'mTvSelected'");
    target.mTvSelected = finder.castView(view, R.id.tv_selected, "field 'mTvSelected'");
    view = finder.findRequiredView(source, R.id.image_empty, "field 'mImageEmpty'");
    target.mImageEmpty = finder.castView(view, R.id.image_empty, "field 'mImageEmpty'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // This field is bound like the others even though the activity declares it further down,
    // because declaration order does not matter to the binder.
    view = finder.findRequiredView(source, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    target.rvMyTeacherClass = finder.castView(view, R.id.rvMyTeacherClass, "field 'rvMyTeacherClass'");
    // The clickable views are looked up but not stored. The activity reaches them through the View
    // passed to onViewClicked and switches on its id.
    view = finder.findRequiredView(source, R.id.layout_all, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap cannot reload twice or open two share sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_selected, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.column_detail_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned. The three clickable views were never stored, so they
   * have no field to reset.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.image = null;
    target.mTvName = null;
    target.mTvCourseName = null;
    target.mTvStadyProgress = null;
    target.mRvTitle = null;
    target.mTvAll = null;
    target.mTvSelected = null;
    target.mImageEmpty = null;
    target.mSwipeRefreshLayout = null;
    target.container = null;
    target.rvMyTeacherClass = null;
  }
}
