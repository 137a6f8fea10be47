/*
 * Collects and confirms a new password, then completes one of three account flows chosen by the
 * integer KEY extra: sign-up, password reset or binding a phone to a card. processIntent reads the
 * extras into fields and sets the title and button texts. signUp, bound to the confirm button,
 * validates the input and sends the request for whichever flow is active. Each flow's response
 * listener stores the returned account and moves on: to the main screen after sign-up or reset, or
 * to the payment dialog after card binding. Any user-change event posted on the event bus closes
 * the activity.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SetPasswordActivity extends BaseActivity implements TraceFieldInterface{

    /**
     * Extra keys shared by the start methods and processIntent. KEY carries one of the three mode
     * constants below.
     */
    public static final String KEY = "key";
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String TOKEN = "token";
    public static final String CARD_ID = "cardId";

    public static final int KEY_SIGN_UP = 0;
    public static final int KEY_RESET_PASSWORD = 1;
    public static final int KEY_BIND_PHONE = 2;

    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.tv_title_center)
    TextView mTvTitle;

    private String phone;
    private String code;
    private String password;
    /**
     * At most one of these three flags is true. If KEY is missing or holds another value, all
     * three stay false and the confirm button validates without sending anything.
     */
    private boolean mIsSignUp;
    private boolean mIsResetPwd;
    private boolean mIsBindPhone;
    private String mToken;
    private long mCardId;

    /**
     * Sets a white system bar color as a side effect and returns false to the base class.
     */
    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initData() {
        processIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first because processIntent reads getIntent(); without
        // this, a relaunch would reuse the old extras.
        setIntent(intent);
        processIntent();
    }

    /**
     * 启动设置密码页面
     *
     * @param key   key 值
     * @param phone 手机号
     * @param code  验证码
     * @param token token
     */
    public static void start(int key, String phone, String code, String token) {
        Intent intent = new Intent(AppUtils.getAppContext(), SetPasswordActivity.class);
        intent.putExtra(KEY, key);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        intent.putExtra(TOKEN, token);
        AppUtils.startActivity(intent);
    }

    /**
     * cardId is given as a String here and put as a long, matching the getLongExtra read in
     * processIntent.
     */
    public static void start(int key, String phone, String code, String token, String cardId) {
        Intent intent = new Intent(AppUtils.getAppContext(), SetPasswordActivity.class);
        intent.putExtra(KEY, key);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        intent.putExtra(TOKEN, token);
        // Long.parseLong throws NumberFormatException for a null or non-numeric cardId, before any
        // activity is started.
        intent.putExtra(CARD_ID, Long.parseLong(cardId));
        AppUtils.startActivity(intent);
    }

    private void processIntent() {
        Intent intent = getIntent();
        int flag = intent.getIntExtra(KEY, -1);
        phone = intent.getStringExtra(PHONE);
        code = intent.getStringExtra(CODE);
        mToken = intent.getStringExtra(TOKEN);
        // A missing card id reads as -1, which cardBind would then receive as the string "-1".
        mCardId = intent.getLongExtra(CARD_ID, -1);

        mIsSignUp = flag == KEY_SIGN_UP;
        mIsResetPwd = flag == KEY_RESET_PASSWORD;
        mIsBindPhone = flag == KEY_BIND_PHONE;

        if (mIsSignUp) {
            initSignUp();
        } else if (mIsResetPwd) {
            initForgetPwd();
        } else if (mIsBindPhone) {
            initBindPhone();
        }
    }

    /**
     * Reuses the sign-up setup to clear both fields, then overrides its title and button text.
     */
    private void initBindPhone() {
        initSignUp();
        mTvTitle.setText("绑定手机号");
        mBtnConfirm.setText("绑定");
    }

    private void initForgetPwd() {
        mTvTitle.setText("设置新密码");
        mBtnConfirm.setText("设置完成，并登录");
        clearContent();
    }

    private void initSignUp() {
        mTvTitle.setText("设置密码");
        mBtnConfirm.setText("完成注册，并登录");
        clearContent();
    }


    private void clearContent() {
        mEtPassword.setText("");
        mEtConfirmPassword.setText("");
    }

    @OnClick(R.id.btn_confirm)
    public void signUp() {
        // The trimmed password is kept in a field because the reset flow signs in with it after
        // the server replies.
        password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            mEtPassword.requestFocus();
            ToastUtils.showToast("请输入密码");
            return;
        } else {
            // The accepted length is 6 to 16 characters after trimming. For example, " abc123 "
            // passes with 6, while "abc12" fails and its text is turned red.
            if (password.length() < 6) {
                mEtPassword.requestFocus();
                ToastUtils.showLongToast("密码长度不能少于6位");
                mEtPassword.setTextColor(Color.RED);
                return;
            } else if (password.length() > 16) {
                mEtPassword.requestFocus();
                ToastUtils.showLongToast("密码长度不超过16位");
                mEtPassword.setTextColor(Color.RED);
                return;
            }
        }
        String confirmPassword = mEtConfirmPassword.getText().toString().trim();
        if (StringUtils.isEmpty(confirmPassword)) {
            mEtConfirmPassword.requestFocus();
            ToastUtils.showToast("请确认输入密码");
            return;
        } else if (!TextUtils.equals(password, confirmPassword)) {
            mEtConfirmPassword.requestFocus();
            ToastUtils.showToast("两次输入的密码不一致, 请重新输入");
            mEtPassword.setText("");
            mEtPassword.requestFocus();
            mEtConfirmPassword.setText("");
            return;
        }
        // Each branch sends the same validated password. The other arguments are the flow's phone,
        // code and token, plus the card id as a string when binding.
        if (mIsSignUp) {
            AccountApi.signUp(phone, code, password, mToken, mSignUpListener);
        } else if (mIsResetPwd) {
            AccountApi.resetPassword(phone, password, code, mToken, mResetPasswordListener);
        } else if (mIsBindPhone) {
            AccountApi.cardBind(phone, password, code, mToken, String.valueOf(mCardId), mCardBindListener);
        }
    }

    private CommonResponseListener<UserAccount> mSignUpListener = new CommonResponseListener<UserAccount>() {
        @Override
        public void onSuccess(UserAccount data) {
            AccountManager.getInstance().updateAccount(data);
            MainActivity.start();
        }
    };

    /**
     * Only a true result starts a sign-in with the same phone and password; false does nothing
     * further here.
     */
    private CommonResponseListener<Boolean> mResetPasswordListener = new CommonResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            if (data) {
                // listener is read when this reply arrives, so its later declaration in the class
                // does not matter.
                AccountApi.signIn(phone, password, listener);
            }
        }
    };

    private ResponseListener<UserAccount> mCardBindListener = new CommonResponseListener<UserAccount>() {
        @Override
        public void onSuccess(UserAccount data) {
            AccountManager.getInstance().updateAccount(data);
            // Opens the payment dialog for the card id returned in the account's course info, then
            // closes this screen.
            PayUtils.showPay(data.courseInfo.cardId, 1, getFragmentManager());
            finish();
        }
    };

    /**
     * Handles the sign-in that follows a reset. Unlike the other listeners, it implements
     * onFailure itself and shows the server's message.
     */
    private ResponseListener<UserAccount> listener = new ResponseListener<UserAccount>() {

        @Override
        public void onSuccess(UserAccount account) {
            AccountManager.getInstance().updateAccount(account);
            MainActivity.start();
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            ToastUtils.showToast(errorMessage);
        }
    };

    @OnClick(R.id.et_confirm_password)
    public void password() {
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("请输入密码");
        } else if (password.length() < 6) {
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不能少于6位");
        } else if (password.length() > 16) {
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不超过16位");
        }
    }

    /**
     * Puts only the mode and card id, so phone, code and token read as null in processIntent.
     */
    public static void startBindPhone(long cardId) {
        Intent intent = new Intent(AppUtils.getAppContext(), SetPasswordActivity.class);
        intent.putExtra(KEY, KEY_BIND_PHONE);
        intent.putExtra(CARD_ID, cardId);
        AppUtils.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent event) {
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * These lifecycle overrides report the activity's simple class name to the tracing agent
     * before calling the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
