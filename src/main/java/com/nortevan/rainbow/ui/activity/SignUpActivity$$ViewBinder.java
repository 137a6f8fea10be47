/*
 * Wires SignUpActivity's layout to its view fields and click handlers. bind looks up each view by
 * resource id on source, casts it to the field's declared type and stores it on target. For seven
 * of those views it also installs a debouncing click listener that calls the matching activity
 * method. unbind later nulls the thirteen field references. bind must run after the activity's
 * layout exists, because every lookup here is a required one.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

/**
 * Binds against the concrete SignUpActivity type, so the package-visible fields and public handler
 * methods of the target can be assigned and called directly.
 */
public class SignUpActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.SignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is not found in source, so a single missing view
   * aborts the whole bind; the quoted description names the field or method in that error, and
   * castView uses it when the view is not of the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each listener is attached right after its own
    // lookup and before view is reassigned, so every lookup-and-listener pair must stay together
    // in this order.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_codes, "field 'mEtCodes'");
    target.mEtCodes = finder.castView(view, R.id.et_codes, "field 'mEtCodes'");
    view = finder.findRequiredView(source, R.id.iv_get_codes, "field 'mIvGetCodes' and method 'getCodes'");
    target.mIvGetCodes = finder.castView(view, R.id.iv_get_codes, "field 'mIvGetCodes'");
    // The listener captures the final target and calls getCodes; the debouncing base class filters
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodes();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // The confirm-password field gets both a field and a click handler, so tapping it runs the
    // activity's password check.
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword' and method 'password'");
    target.mEtConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password();
      }
    });
    // The cancel button is routed to the activity's onBackPressed, the same method the system back
    // key uses.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBackPressed'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'signUp'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agree_service, "field 'mCbAgreeService'");
    target.mCbAgreeService = finder.castView(view, R.id.cb_agree_service, "field 'mCbAgreeService'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogIn' and method 'goLogIn'");
    target.mTvLogIn = finder.castView(view, R.id.tv_login, "field 'mTvLogIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogIn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sign_up, "field 'mLlSignUp'");
    target.mLlSignUp = finder.castView(view, R.id.ll_sign_up, "field 'mLlSignUp'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'mTvSignUp' and method 'goSignUp'");
    target.mTvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'mTvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contact_for_support, "field 'mTvContactForSupport'");
    target.mTvContactForSupport = finder.castView(view, R.id.tv_contact_for_support, "field 'mTvContactForSupport'");
    // tv_server is looked up only to attach its listener; no field is assigned, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_server, "method 'goServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServer();
      }
    });
  }

  /**
   * Only the thirteen view fields are cleared; the click listeners set in bind stay on the views
   * and still reference target.
   */
  @Override
  public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtCodes = null;
    target.mIvGetCodes = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mCbAgreeService = null;
    target.mTvLogIn = null;
    target.mLlSignUp = null;
    target.mTvSignUp = null;
    target.mTvTitle = null;
    target.mTvContactForSupport = null;
  }
}
