/*
 * Generated ButterKnife binder that connects LoginActivity's layout views to its fields and click
 * methods. bind looks up each view by id in source through the Finder, casts it to the field's
 * type and stores it on the target. Three views also get debounced click listeners that call
 * forgetPassword, signUp and goLoginQuestion on the target. unbind clears the field references
 * again. The description strings appear only in the error raised when a required view is missing
 * or has the wrong type.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the layout has no view with this id,
    // so every id listed in bind must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mLoginProgress'");
    target.mLoginProgress = finder.castView(view, R.id.login_progress, "field 'mLoginProgress'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
    target.mEditUsername = finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.btn_togglePwd, "field 'btnTogglePwd'");
    target.btnTogglePwd = finder.castView(view, R.id.btn_togglePwd, "field 'btnTogglePwd'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'");
    target.tvTitleCenter = finder.castView(view, R.id.tv_title_center, "field 'tvTitleCenter'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'mBtnSignIn'");
    target.mBtnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'mBtnSignIn'");
    // This view backs both a field and a click method, so its description names both, and the same
    // view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTtvTitleRight' and method 'forgetPassword'");
    target.mTtvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTtvTitleRight'");
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'mTvSignUp' and method 'signUp'");
    target.mTvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'mTvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'mTvPassword'");
    target.mTvPassword = finder.castView(view, R.id.tv_password, "field 'mTvPassword'");
    view = finder.findRequiredView(source, R.id.tv_usertitle, "field 'mTvUsertitle'");
    target.mTvUsertitle = finder.castView(view, R.id.tv_usertitle, "field 'mTvUsertitle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.email_login_form, "field 'mEmailLoginForm'");
    target.mEmailLoginForm = finder.castView(view, R.id.email_login_form, "field 'mEmailLoginForm'");
    view = finder.findRequiredView(source, R.id.login_form, "field 'mLoginForm'");
    target.mLoginForm = finder.castView(view, R.id.login_form, "field 'mLoginForm'");
    // tv_login_question is bound only to a method and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_login_question, "method 'goLoginQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goLoginQuestion();
      }
    });
  }

  /**
   * Clears only the field references set in bind; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.mLoginProgress = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.btnTogglePwd = null;
    target.tvTitleCenter = null;
    target.mBtnSignIn = null;
    target.mTtvTitleRight = null;
    target.mTvSignUp = null;
    target.mTvPassword = null;
    target.mTvUsertitle = null;
    target.mTvTips = null;
    target.mEmailLoginForm = null;
    target.mLoginForm = null;
  }
}
