/*
 * First step of changing the phone number: the user re-enters the current number and password.
 * Both are checked locally and then sent to the server with checkMobile, with the activity as
 * listener. A true result opens ChangePhoneActivity and finishes this screen, while a false result
 * or a failure shows a toast. mIsRequesting is set before the call and cleared in both callbacks.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 修改个人信息-修改手机号 验证原手机号和密码
 *
 */
@NBSInstrumented
public class CheckPhoneActivity extends BaseActivity implements ResponseListener<Boolean>, TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    /**
     * Set to true just before checkMobile and reset in both onSuccess and onFailure.
     */
    private boolean mIsRequesting;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改手机号码");
    }
    @OnClick(R.id.tv_confirm)
    public void changePhoneNow(){
        mIsRequesting = false;
        if (!mIsRequesting) {

            String mobile = mEtPhone.getText().toString().trim();
            // The password is not trimmed, so leading or trailing spaces count toward its length
            // and are sent exactly as typed.
            String password = mEtPwd.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast("请输入原手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                return;
            }

            // Accepted lengths run from 6 to 16 inclusive: "abc12" (5 characters) and any
            // 17-character entry are rejected, while "abc123" passes.
            if (password.length() < 6) {
                ToastUtils.showToast("密码长度最短6位");
                return;
            }

            if (password.length() > 16) {
                ToastUtils.showToast("密码长度不超过16位");
                return;
            }

            mIsRequesting = true;
            // this receives the result in either onSuccess or onFailure.
            AccountApi.checkMobile(mobile, password, this);
        }
    }

    /**
     * 验证成功,跳转到修改手机号页面
     */
    @Override
    public void onSuccess(Boolean isSuccess) {
        mIsRequesting = false;
        if (isSuccess) {
            //验证通过,跳转
            ChangePhoneActivity.start();
            // Finishing here removes the check screen, so pressing back from ChangePhoneActivity
            // does not return to it.
            finish();

        } else {
            // 验证失败
            ToastUtils.showToast("手机号码或密码错误, 请检查后重试");
        }
    }

    /**
     * errorMessage is shown as given, and errorCode is not used.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mIsRequesting = false;
        ToastUtils.showToast(errorMessage);
    }
    /**
     * Static entry point; the launch is delegated to AppUtils with no caller context.
     */
    public static void start() {
        AppUtils.startActivity(CheckPhoneActivity.class);
    }

    /**
     * Reports the stage to the tracing agent first, then calls super, in the same way as the other
     * lifecycle overrides.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
