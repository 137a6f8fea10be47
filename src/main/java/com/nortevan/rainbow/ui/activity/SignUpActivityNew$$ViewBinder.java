/*
 * Connects SignUpActivityNew's view fields to the views with the matching ids in `source`, and
 * routes clicks on five of those views to the activity's handler methods. `bind` must run before
 * the activity touches any of these fields. `unbind` sets the fields back to null. Each lookup
 * passes a description of the field or method, which `Finder` uses when it reports a missing view.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class SignUpActivityNew$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.SignUpActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, cast to the declared field type and stored on `target`. A view
   * with a handler also gets a `DebouncingOnClickListener` that calls the handler on `target`.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.et_codes, "field 'mEtCodes'");
    target.mEtCodes = finder.castView(view, R.id.et_codes, "field 'mEtCodes'");
    view = finder.findRequiredView(source, R.id.iv_get_codes, "field 'mIvGetCodes'");
    target.mIvGetCodes = finder.castView(view, R.id.iv_get_codes, "field 'mIvGetCodes'");
    // This is the only optional lookup, matching the `@Nullable` field. If the layout has no
    // `cb_agree_service`, `view` is null and `null` is passed on to `castView`.
    view = finder.findOptionalView(source, R.id.cb_agree_service, null);
    target.mCbAgreeService = finder.castView(view, R.id.cb_agree_service, "field 'mCbAgreeService'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogIn' and method 'goLogIn'");
    target.mTvLogIn = finder.castView(view, R.id.tv_login, "field 'mTvLogIn'");
    // ButterKnife's debouncing listener drops clicks that arrive too close to one another, so one
    // burst of taps calls `goLogIn` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLogIn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sign_up, "field 'mLlSignUp'");
    target.mLlSignUp = finder.castView(view, R.id.ll_sign_up, "field 'mLlSignUp'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_center, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_question, "field 'tvLoginQuestion' and method 'goLoginQuestion'");
    target.tvLoginQuestion = finder.castView(view, R.id.tv_login_question, "field 'tvLoginQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLoginQuestion();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'signUp'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    // `tv_server` has no field, only a click handler, so `unbind` has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_server, "method 'goServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goServer();
      }
    });
  }

  /**
   * Nulls all twelve bound fields so the activity no longer holds its views. The click listeners
   * set in `bind` are not removed here.
   */
  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.layout = null;
    target.mEtCodes = null;
    target.mIvGetCodes = null;
    target.mCbAgreeService = null;
    target.mTvLogIn = null;
    target.mLlSignUp = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.tvLoginQuestion = null;
    target.mBtnConfirm = null;
    target.mTvTips = null;
  }
}
