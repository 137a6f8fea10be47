/*
 * Binds SetPasswordActivity's two password fields, its confirm button and its title, and wires two
 * click handlers. A click on the confirm-password field calls password(), and a click on the
 * confirm button calls signUp(). Both handlers use a debouncing listener, so clicks that arrive in
 * quick succession are collapsed into one call.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // One view lookup serves both the field and its click handler, which is why the error text
    // names both.
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword' and method 'password'");
    target.mEtConfirmPassword = (EditText) finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.password();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'signUp'");
    target.mBtnConfirm = (TextView) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.signUp();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title_center, "field 'mTvTitle'");
  }

  /**
   * Clears only the four fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnConfirm = null;
    target.mTvTitle = null;
  }
}
