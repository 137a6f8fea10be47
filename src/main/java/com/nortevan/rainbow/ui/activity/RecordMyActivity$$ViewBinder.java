/*
 * Binds the recording screen's views into RecordMyActivity's fields. The back, retry and publish
 * views all send their clicks to the single onClick(View) method. Because the clicked view is
 * passed along, onClick can tell the three apart by it. The record button and the two text views
 * are bound as fields only, and unbind nulls all seven fields.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class RecordMyActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.RecordMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Each listener forwards its own view as p0, which lets onClick tell the back, retry and
    // publish buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // btRecord gets no listener here, so any touch or click handling for it has to be set up
    // inside RecordMyActivity.
    view = finder.findRequiredView(source, R.id.bt_record, "field 'btRecord'");
    target.btRecord = finder.castView(view, R.id.bt_record, "field 'btRecord'");
    view = finder.findRequiredView(source, R.id.bt_again, "field 'btAgain' and method 'onClick'");
    target.btAgain = finder.castView(view, R.id.bt_again, "field 'btAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onClick'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
  }

  /**
   * The seven fields cleared here match the seven assigned in bind one for one.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btRecord = null;
    target.btAgain = null;
    target.btPublish = null;
    target.tvTime = null;
    target.tvRecord = null;
  }
}
