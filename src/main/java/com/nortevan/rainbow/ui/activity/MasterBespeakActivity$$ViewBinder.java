/*
 * Binds MasterBespeakActivity's eleven views to its fields by resource id, casting each one to the
 * field's widget type. These include text views, an image view, a submit button, two web views and
 * a countdown timer view. The back and share views have no field; each gets a debouncing click
 * listener that calls the target's single onClick with the tapped view. Passing that view lets
 * onClick tell the two apart by id. unbind clears the eleven fields but leaves both click
 * listeners on their views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CountDownTimerView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MasterBespeakActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.MasterBespeakActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before the activity reads any of these fields; every lookup is required, so a layout
   * missing any of these ids fails at bind time instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.master_live_image, "field 'masterLiveImage'");
    target.masterLiveImage = (ImageView) finder.castView(view, R.id.master_live_image, "field 'masterLiveImage'");
    // The countdown view is a custom widget, so the cast checks the layout really holds that
    // class.
    view = finder.findRequiredView(source, R.id.ledview, "field 'ledview'");
    target.ledview = (CountDownTimerView) finder.castView(view, R.id.ledview, "field 'ledview'");
    view = finder.findRequiredView(source, R.id.master_bespeak_submit, "field 'masterBespeakSubmit'");
    target.masterBespeakSubmit = (Button) finder.castView(view, R.id.master_bespeak_submit, "field 'masterBespeakSubmit'");
    view = finder.findRequiredView(source, R.id.live_summary, "field 'liveSummary'");
    target.liveSummary = (TextView) finder.castView(view, R.id.live_summary, "field 'liveSummary'");
    view = finder.findRequiredView(source, R.id.teacher_info, "field 'teacherInfo'");
    target.teacherInfo = (TextView) finder.castView(view, R.id.teacher_info, "field 'teacherInfo'");
    view = finder.findRequiredView(source, R.id.teacher_info_title, "field 'teacherInfoTitle'");
    target.teacherInfoTitle = (TextView) finder.castView(view, R.id.teacher_info_title, "field 'teacherInfoTitle'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = (TextView) finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.sum_person, "field 'sumPerson'");
    target.sumPerson = (TextView) finder.castView(view, R.id.sum_person, "field 'sumPerson'");
    // The summary and teacher info each have a text view and a web view, so the activity can fill
    // either one.
    view = finder.findRequiredView(source, R.id.live_summary_web, "field 'liveSummaryWeb'");
    target.liveSummaryWeb = (WebView) finder.castView(view, R.id.live_summary_web, "field 'liveSummaryWeb'");
    view = finder.findRequiredView(source, R.id.teacher_info_web, "field 'teacherInfoWeb'");
    target.teacherInfoWeb = (WebView) finder.castView(view, R.id.teacher_info_web, "field 'teacherInfoWeb'");
    // The back view is bound only for its click and has no field.
    view = finder.findRequiredView(source, R.id.master_live_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing the clicked view lets the one onClick handler branch on its id for back or
        // share.
        target.onClick(p0);
      }
    });
    // Share uses the same debounced route into onClick as back, so a rapid double tap triggers it
    // once.
    view = finder.findRequiredView(source, R.id.master_live_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind; the back and share listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.masterLiveImage = null;
    target.ledview = null;
    target.masterBespeakSubmit = null;
    target.liveSummary = null;
    target.teacherInfo = null;
    target.teacherInfoTitle = null;
    target.startTime = null;
    target.sumPerson = null;
    target.liveSummaryWeb = null;
    target.teacherInfoWeb = null;
  }
}
