/*
 * Binds CheckPwdActivity's title and three input fields, and routes clicks on tv_confirm to
 * changePassword through a debouncing listener. tv_confirm is not kept in a field, so unbind
 * clears only the four bound fields. No back icon is bound for this screen.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class CheckPwdActivity$$ViewBinder<T extends CheckPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwds, "field 'mEtPwds'");
    target.mEtPwds = finder.castView(view, R.id.et_pwds, "field 'mEtPwds'");
    // If tv_confirm is missing from the layout, this lookup fails with a message that names
    // changePassword.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'changePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePassword();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtPwds = null;
  }
}
