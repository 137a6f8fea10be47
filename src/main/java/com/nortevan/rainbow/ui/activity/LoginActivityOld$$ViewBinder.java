/*
 * Binds LoginActivityOld's views to its fields and wires its click handlers. Each view is looked
 * up by resource id in the source, cast to the field's widget type and stored on the target. The
 * description string passed with each lookup only labels the field or method in any lookup or cast
 * error. The forget-password, sign-up and back views also get debouncing click listeners that call
 * the matching target method. unbind clears the nine fields but leaves those listeners on their
 * views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LoginActivityOld$$ViewBinder<T extends LoginActivityOld> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target, before the activity reads any of these fields; each view is required, so
   * a layout missing one of these ids fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mLoginProgress'");
    target.mLoginProgress = (ProgressBar) finder.castView(view, R.id.login_progress, "field 'mLoginProgress'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
    target.mEditUsername = (AutoCompleteTextView) finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
    target.mEditPassword = (EditText) finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip'");
    target.mBtnSkip = (TextView) finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'mBtnSignIn'");
    target.mBtnSignIn = (TextView) finder.castView(view, R.id.btn_sign_in, "field 'mBtnSignIn'");
    // This one view fills a field and also carries a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'forgetPassword'");
    target.mTvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    // A debouncing listener drops a rapid repeat tap, so a double tap opens the reset-password
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'mTvSignUp' and method 'signUp'");
    target.mTvSignUp = (TextView) finder.castView(view, R.id.tv_sign_up, "field 'mTvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.email_login_form, "field 'mEmailLoginForm'");
    target.mEmailLoginForm = (LinearLayout) finder.castView(view, R.id.email_login_form, "field 'mEmailLoginForm'");
    view = finder.findRequiredView(source, R.id.login_form, "field 'mLoginForm'");
    target.mLoginForm = (ScrollView) finder.castView(view, R.id.login_form, "field 'mLoginForm'");
    // The back view is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.view_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Nulls only the fields; the anonymous listeners set in bind still hold the target until their
   * views are released.
   */
  @Override public void unbind(T target) {
    target.mLoginProgress = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mBtnSkip = null;
    target.mBtnSignIn = null;
    target.mTvForgetPassword = null;
    target.mTvSignUp = null;
    target.mEmailLoginForm = null;
    target.mLoginForm = null;
  }
}
