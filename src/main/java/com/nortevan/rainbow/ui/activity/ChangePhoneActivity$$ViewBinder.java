/*
 * Wires ChangePhoneActivity's views and click handlers from a layout source through ButterKnife's
 * Finder, and clears them again on unbind. bind looks up each id with findRequiredView and casts
 * it into the matching field. For the two buttons it also attaches a DebouncingOnClickListener
 * that forwards to requestCodes or modify. unbind nulls the same six fields so the activity keeps
 * no view references after teardown.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on an id that is absent from source, and the quoted description names
    // the field in the error, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_codes, "field 'mEtCodes'");
    target.mEtCodes = finder.castView(view, R.id.et_codes, "field 'mEtCodes'");
    view = finder.findRequiredView(source, R.id.btn_get_codes, "field 'mBtnGetCodes' and method 'requestCodes'");
    target.mBtnGetCodes = finder.castView(view, R.id.btn_get_codes, "field 'mBtnGetCodes'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap asks for one
    // code instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.requestCodes();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm_modify, "field 'mBtnConfirmModify' and method 'modify'");
    target.mBtnConfirmModify = finder.castView(view, R.id.btn_confirm_modify, "field 'mBtnConfirmModify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.modify();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCodes = null;
    target.mBtnGetCodes = null;
    target.mBtnConfirmModify = null;
  }
}
