/*
 * Changes the account password. changePassword reads the current password and the new one entered
 * twice, validates them locally, and sends all three through checkPassword with the activity as
 * listener. On a true result the user is signed out, the returned account is stored,
 * PersonalInformationActivity is brought back and this screen finishes. A false result or a
 * failure only shows a toast. mIsRequesting is raised before the request and lowered by both
 * callbacks.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 修改个人信息-修改密码
 *
 */
@NBSInstrumented
public class CheckPwdActivity extends BaseActivity implements ResponseListener<Boolean>, TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwds)
    EditText mEtPwds;
    private boolean mIsRequesting;
    /**
     * Builds an explicit Intent from the application context, whereas the other screens pass the
     * class straight to AppUtils.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), CheckPwdActivity.class);
        AppUtils.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_password;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改密码");
    }

    @OnClick(R.id.tv_confirm)
    public void changePassword(){
        mIsRequesting = false;
        if (!mIsRequesting){
            // The current password is read from the field bound to et_phone and trimmed. The two
            // new entries are read untrimmed, so any spaces in them count toward the length and
            // must match exactly.
            String password = mEtPhone.getText().toString().trim();
            String newPass = mEtPwd.getText().toString();
            String newPassAgain = mEtPwds.getText().toString();

            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(newPass)) {
                ToastUtils.showToast("请输入密码");
            return;
        }
            if (TextUtils.isEmpty(newPassAgain)) {
                ToastUtils.showToast("请输入新密码");
            return;
        }

            // Length is checked on the first new entry only; the equality check that follows holds
            // the second entry to the same 6 to 16 range.
            if (newPass.length() < 6) {
                ToastUtils.showToast("密码长度最短6位");
            return;
        }

            if (newPass.length() > 16) {
                ToastUtils.showToast("密码长度不超过16位");
            return;
        }
            // The comparison uses equals, so case and spaces matter: "abc123" and "abc123 "
            // differ, and the request is not sent.
            if (!newPassAgain.equals(newPass)) {
                ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
            // Both copies of the new password are sent along with the current one, and onSuccess
            // or onFailure clears the flag again.
            mIsRequesting = true;
            //请求修改密码接口
            AccountApi.checkPassword(password,newPass,newPassAgain,this);
        }
    }

    @Override
    public void onSuccess(Boolean isSucceess) {
        mIsRequesting = false;
        // Only a true result signs the user out before leaving, which matches the toast asking the
        // user to log in again.
        if (isSucceess){
            AccountApi.signOut(new CommonResponseListener<UserAccount>() {
                @Override
                public void onSuccess(UserAccount data) {
                    //更新账户信息
                    AccountManager.getInstance().updateAccount(data);
                    //返回个人信息页面
                    PersonalInformationActivity.returnTo();
                    ToastUtils.showSafeToast("修改成功,请登录");
                    // The qualified this finishes the activity rather than referring to the
                    // anonymous listener.
                    CheckPwdActivity.this.finish();
                }
            });
        }else{
            ToastUtils.showToast("修改失败");
        }

    }

    /**
     * Clears the flag and shows the server's message; errorCode is ignored.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mIsRequesting = false;
        ToastUtils.showToast(errorMessage);
    }

    /**
     * Reports the stage to the tracing agent, then calls super so that BaseActivity still receives
     * the event.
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
