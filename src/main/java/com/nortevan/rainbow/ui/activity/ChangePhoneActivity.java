/*
 * Lets the user replace the account's phone number. requestCodes asks the server to send a
 * verification code to the typed number, and modify submits that number together with the entered
 * code. The activity is its own listener for the update call, so the outcome arrives in onSuccess.
 * A true result signs the user out, stores the returned account through AccountManager, returns to
 * PersonalInformationActivity and finishes this screen. The lifecycle overrides report each stage
 * to the tracing agent before calling the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 修改个人信息-修改手机号
 *
 */
@NBSInstrumented
public class ChangePhoneActivity extends BaseActivity implements ResponseListener<Boolean>, TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_codes)
    EditText mEtCodes;
    @Bind(R.id.btn_get_codes)
    Button mBtnGetCodes;
    @Bind(R.id.btn_confirm_modify)
    Button mBtnConfirmModify;
    /**
     * Static entry point that CheckPhoneActivity calls once the old number and password pass; it
     * takes no arguments and leaves the launch to AppUtils.
     */
    public static void start() {
        AppUtils.startActivity(ChangePhoneActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改手机号码");
    }
    @OnClick(R.id.btn_get_codes)
    public void requestCodes(){
        // Trimmed so that spaces around a pasted number do not make the pattern fail.
        String phone=mEtPhone.getText().toString().trim();
        // Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. matches() tests
        // the whole string, so "13812345678" passes, while "12812345678" and the twelve-digit
        // "138123456789" are rejected.
        String regex="[1][34578]\\d{9}";
        if (phone.matches(regex)){
            // Only the success path is overridden here; the user types the received code into
            // mEtCodes before pressing confirm.
            AccountApi.getValidCode(phone, "2", new CommonResponseListener<String>() {
                @Override
                public void onSuccess(String data) {
                    //验证码已发送,由用户自行输入
                    ToastUtils.showToast("验证码已发送");
                }
            });
        }else {
            ToastUtils.showToast("您输入的手机号码不规范");
        }
    }
    @OnClick(R.id.btn_confirm_modify)
    public void modify(){
        // modify checks only that both fields are non-empty and does not reapply the phone pattern
        // used in requestCodes, so any non-empty text is submitted.
        String phoneNo = mEtPhone.getText().toString().trim();
        String codes = mEtCodes.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNo)) {
            ToastUtils.showToast("请输入新手机号码");
            return;
        }
        if (StringUtils.isEmpty(codes)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        // Passing this routes the result to onSuccess below.
        AccountApi.updateMobile(phoneNo, codes, this);
    }

    /**
     * 修改成功,登出
     */
    @Override
    public void onSuccess(Boolean isSuccess) {
        // A false result only shows a toast and keeps the screen open, so the user can try again.
        if (isSuccess){
            ToastUtils.showToast("修改成功");
            //修改成功,退出登录
            AccountApi.signOut(new CommonResponseListener<UserAccount>() {
                @Override
                public void onSuccess(UserAccount data) {
                    //更新账户信息
                    AccountManager.getInstance().updateAccount(data);
                    //返回个人信息页面
                    PersonalInformationActivity.returnTo();
                    // The qualified this refers to the activity, not to the anonymous listener.
                    ChangePhoneActivity.this.finish();
                }
            });
        }else{
            ToastUtils.showToast("修改失败");
        }

    }

    /**
     * Each lifecycle override reports the stage to the tracing agent with the simple class name,
     * then calls super so that BaseActivity's handling still runs.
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
