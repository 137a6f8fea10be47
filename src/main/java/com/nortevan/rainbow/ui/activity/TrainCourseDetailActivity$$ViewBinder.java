/*
 * Connects TrainCourseDetailActivity's view fields to the views of its inflated layout and lets
 * them go again. bind looks up each id in source, casts the view to the field's type and stores it
 * on target. The buy bar also gets a click listener that forwards to onViewClicked. unbind nulls
 * the same ten fields, so it pairs with an earlier bind.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.MySwipeRefreshLayout;

public class TrainCourseDetailActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.TrainCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView fails with the quoted description when an
    // id is missing, and castView does the same when the view has another type, so a layout
    // mismatch shows up at bind time rather than as a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.train_class_image, "field 'vTrainImage'");
    target.vTrainImage = (ImageView) finder.castView(view, R.id.train_class_image, "field 'vTrainImage'");
    view = finder.findRequiredView(source, R.id.image_empty, "field 'mImageEmpty'");
    target.mImageEmpty = (ImageView) finder.castView(view, R.id.image_empty, "field 'mImageEmpty'");
    view = finder.findRequiredView(source, R.id.train_class_title, "field 'vTrainTitle'");
    target.vTrainTitle = (TextView) finder.castView(view, R.id.train_class_title, "field 'vTrainTitle'");
    view = finder.findRequiredView(source, R.id.train_class_introduction, "field 'vTrainIintroduction'");
    target.vTrainIintroduction = (TextView) finder.castView(view, R.id.train_class_introduction, "field 'vTrainIintroduction'");
    view = finder.findRequiredView(source, R.id.train_class_price1, "field 'vTrainPrice1'");
    target.vTrainPrice1 = (TextView) finder.castView(view, R.id.train_class_price1, "field 'vTrainPrice1'");
    view = finder.findRequiredView(source, R.id.train_class_price, "field 'vTrainPrice'");
    target.vTrainPrice = (TextView) finder.castView(view, R.id.train_class_price, "field 'vTrainPrice'");
    // The description names both the field and the click method because this one view serves both.
    // The listener is set on view, the same object that is now stored in vLayoutBuy.
    view = finder.findRequiredView(source, R.id.master_class_rl2, "field 'vLayoutBuy' and method 'onViewClicked'");
    target.vLayoutBuy = (RelativeLayout) finder.castView(view, R.id.master_class_rl2, "field 'vLayoutBuy'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSrRefresh'");
    target.mSrRefresh = (MySwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSrRefresh'");
    view = finder.findRequiredView(source, R.id.rv_course, "field 'rvCourseList'");
    target.rvCourseList = (RecyclerView) finder.castView(view, R.id.rv_course, "field 'rvCourseList'");
  }

  @Override
  public void unbind(T target) {
    // Only the references on the activity are cleared; the views themselves are not touched.
    target.tvTitle = null;
    target.vTrainImage = null;
    target.mImageEmpty = null;
    target.vTrainTitle = null;
    target.vTrainIintroduction = null;
    target.vTrainPrice1 = null;
    target.vTrainPrice = null;
    target.vLayoutBuy = null;
    target.mSrRefresh = null;
    target.rvCourseList = null;
  }
}
