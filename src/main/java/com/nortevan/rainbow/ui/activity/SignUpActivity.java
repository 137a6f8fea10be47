/*
 * Screen that serves three flows from one layout: sign-up, password reset and binding a phone
 * number to a card, chosen by an int extra that processIntent turns into mode flags and view
 * setup. getCodes validates the phone, asks AccountApi for a verification code and starts a
 * 60-second countdown on the code button once the request succeeds. signUp validates every input
 * and dispatches to the AccountApi call for the active mode, with the listener that handles that
 * mode's result. The static start helpers build the launching intent, onNewIntent reprocesses a
 * reused instance, and a UserChangedEvent from the event bus closes the screen.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public class SignUpActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Values for the KEY extra; processIntent compares against them, and any other value,
     * including the -1 default, leaves all three mode flags false.
     */
    public static final int KEY_SIGN_UP = 0;//注册
    public static final int KEY_RESET_PASSWORD = 1;//重置密码
    public static final int KEY_BIND_PHONE = 2;//绑定手机号
    public static final String KEY = "key";
    /**
     * Extra holding a long card id; only startBindPhone puts it, so the other modes read the -1
     * default.
     */
    public static final String CARD_ID = "cardId";

    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.et_codes)
    EditText mEtCodes;
    @Bind(R.id.iv_get_codes)
    TextView mIvGetCodes;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.cb_agree_service)
    CheckBox mCbAgreeService;
    @Bind(R.id.tv_login)
    TextView mTvLogIn;
    @Bind(R.id.ll_sign_up)
    LinearLayout mLlSignUp;
    @Bind(R.id.tv_sign_up)
    TextView mTvSignUp;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_contact_for_support)
    TextView mTvContactForSupport;

    /**
     * At most one of these is true at a time because all three come from the same int key;
     * getCodes and signUp test them in the same order.
     */
    private boolean mIsSignUp;
    private boolean mIsResetPwd;
    private boolean mIsBindPhone;
    private long mCardId;

    /**
     * Holds the string returned by getValidCode until signUp overwrites it with the account's
     * access token.
     */
    private String mToken;
    /**
     * Latest countdown; each successful code request replaces it with a new one.
     */
    private TimeCount time;

    /**
     * On sign-up success the returned account is stored in AccountManager before MainActivity is
     * launched.
     */
    private CommonResponseListener<UserAccount> mSignUpListener = new CommonResponseListener<UserAccount>() {
        @Override
        public void onSuccess(UserAccount data) {
            AccountManager.getInstance().updateAccount(data);
            MainActivity.start();
        }
    };
    /**
     * MainActivity is launched whatever the result; the success toast appears only when the server
     * returns true.
     */
    private CommonResponseListener<Boolean> mResetPasswordListener = new CommonResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            if (data) {
                ToastUtils.showToast("密码重置成功");
            }
            MainActivity.start();
        }
    };

    /**
     * Stores the account, opens the payment dialog with the card id from the returned courseInfo,
     * then closes this screen.
     */
    private ResponseListener<UserAccount> mCardBindListener = new CommonResponseListener<UserAccount>() {

        @Override
        public void onSuccess(UserAccount data) {
            AccountManager.getInstance().updateAccount(data);
            PayUtils.showPay(data.courseInfo.cardId, 1, getFragmentManager());
            finish();
        }
    };

    @OnClick(R.id.tv_sign_up)
    public void goSignUp() {
        startSignUp();
    }

    /**
     * In bind-phone mode the login screen is started with true and mCardId; in every other mode
     * the plain start is used.
     */
    @OnClick(R.id.tv_login)
    public void goLogIn() {
        if (mIsBindPhone) {
            LoginActivity.start(true, mCardId);
        } else {
            LoginActivity.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        processIntent();
    }

    /**
     * setIntent must run before processIntent, which reads getIntent(); without it a reused
     * instance would keep applying the old extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processIntent();
    }

    /**
     * Example: KEY=2 with CARD_ID=42 sets mIsBindPhone and mCardId=42 and runs initBindPhone; with
     * no KEY extra, key is -1, no flag is set and no init method runs, so the views keep their
     * layout defaults.
     */
    private void processIntent() {
        Intent intent = getIntent();
        int key = intent.getIntExtra(KEY, -1);
        mCardId = intent.getLongExtra(CARD_ID, -1);
        mIsSignUp = key == KEY_SIGN_UP;
        mIsResetPwd = key == KEY_RESET_PASSWORD;
        mIsBindPhone = key == KEY_BIND_PHONE;
        if (mIsSignUp) {
            initSignUp();
        } else if (mIsResetPwd) {
            initForgetPwd();
        } else if (mIsBindPhone) {
            initBindPhone();
        }
    }

    /**
     * Reuses the sign-up setup, which also clears the inputs, then overrides the title, login link
     * and button texts, so initSignUp must come first.
     */
    private void initBindPhone() {
        initSignUp();
        mTvTitle.setText("绑定手机号");
        mTvLogIn.setText("绑定已有账号");
        mBtnConfirm.setText("绑定");
    }

    /**
     * Hides the sign-up row and both links, leaving only the input fields and the confirm button
     * for the reset flow.
     */
    private void initForgetPwd() {
        mTvTitle.setText("忘记密码");
        mLlSignUp.setVisibility(View.GONE);
        mTvLogIn.setVisibility(View.GONE);
        mTvSignUp.setVisibility(View.GONE);
        mBtnConfirm.setText("确定");
        clearContent();
    }

    private void initSignUp() {
        mTvTitle.setText("注册新账号");
        mLlSignUp.setVisibility(View.VISIBLE);
        mTvLogIn.setVisibility(View.VISIBLE);
        mTvSignUp.setVisibility(View.GONE);
        mBtnConfirm.setText("注册");
        clearContent();
    }

    /**
     * Clearing all four inputs keeps text typed in a previous mode from carrying over when
     * onNewIntent switches modes.
     */
    private void clearContent() {
        mEtPassword.setText("");
        mEtCodes.setText("");
        mEtConfirmPassword.setText("");
        mEtPhoneNum.setText("");
    }

    @OnClick(R.id.iv_get_codes)
    public void getCodes() {
        String phone = mEtPhoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            mEtPhoneNum.setError("手机号码不能为空");
            mEtPhoneNum.requestFocus();
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        // Accepts exactly 11 digits starting with 1, since matches tests the whole string:
        // "13812345678" passes, while "1381234567" (10 digits) and "23812345678" fail.
        String telRegex = "[1][0123456789]\\d{9}";
        if (!phone.matches(telRegex)) {
            mEtPhoneNum.setError("手机号码不规范");
            mEtPhoneNum.requestFocus();
            ToastUtils.showToast("您输入的手机号码不规范");
            return;
        }
        // The code type 1, 2 or 3 follows the mode flags; with no mode set it stays null and is
        // passed on as is.
        String validCodeType = null;
        if (mIsSignUp) {
            validCodeType = "1";
        } else if (mIsResetPwd) {
            validCodeType = "2";
        } else if (mIsBindPhone) {
            validCodeType = "3";
        }
        AccountApi.getValidCode(phone, validCodeType, new CommonResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The countdown starts only after a successful reply: 60000 ms in total, ticking
                // every 1000 ms.
                time = new TimeCount(60000, 1000);
                time.start();
                mToken = data;
                // In debug builds the returned string is put straight into the code field.
                if (AppUtils.isDebug()) {
                    mEtCodes.setText(data);
                }
            }
        });
    }

    /**
     * Inner class so it can reach mIvGetCodes; each tick keeps the button unclickable, and
     * onFinish makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mIvGetCodes.setText("重新验证");
            mIvGetCodes.setClickable(true);
        }

        /**
         * Integer division truncates, so 59500 ms left shows "59s后重新获取".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mIvGetCodes.setClickable(false);
            mIvGetCodes.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }

    /**
     * Runs when the confirm-password field is tapped; it only checks the first password field for
     * empty and length, showing an error and moving focus, and sends nothing.
     */
    @OnClick(R.id.et_confirm_password)
    public void password() {
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            mEtPassword.setError("密码不能为空");
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("请输入密码");
            return;
        }
        if (password.length() < 6) {
            mEtPassword.setError("长度不能少于6位");
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不能少于6位");
            return;
        }
        if (password.length() > 16) {
            mEtPassword.setError("长度不能超过16位");
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不超过16位");
        }
    }

    /**
     * Checks the fields in a fixed order (phone, code, password, confirmation, agreement) and
     * stops at the first failure, focusing that field. Example: password "abc12" has 5 characters,
     * so it stops at the length check and the password text turns red.
     */
    @OnClick(R.id.btn_confirm)
    public void signUp() {
        String phone = mEtPhoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            mEtPhoneNum.setError("号码不能为空");
            mEtPhoneNum.requestFocus();
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        String vCode = mEtCodes.getText().toString().trim();
        if (StringUtils.isEmpty(vCode)) {
            mEtCodes.setError("验证码不能为空");
            mEtCodes.requestFocus();
            ToastUtils.showToast("请输入验证码");
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            mEtPassword.setError("密码不能为空");
            mEtPassword.requestFocus();
            ToastUtils.showToast("请输入密码");
            return;
        }
        // A valid password is 6 to 16 characters inclusive after trimming.
        if (password.length() < 6) {
            mEtPassword.setError("长度不能少于6位");
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不能少于6位");
            mEtPassword.setTextColor(Color.RED);
            return;
        }
        if (password.length() > 16) {
            mEtPassword.setError("长度不能超过16位");
            mEtPassword.requestFocus();
            ToastUtils.showLongToast("密码长度不超过16位");
            mEtPassword.setTextColor(Color.RED);
            return;
        }
        String confirmPwd = mEtConfirmPassword.getText().toString().trim();
        if (StringUtils.isEmpty(confirmPwd)) {
            mEtConfirmPassword.setError("密码不能为空");
            mEtConfirmPassword.requestFocus();
            ToastUtils.showToast("请确认输入密码");
            return;
        }
        // On mismatch both password fields are emptied, and focus ends on the first password field
        // because the later requestFocus wins.
        if (!TextUtils.equals(password, confirmPwd)) {
            mEtConfirmPassword.setError("两次密码不一致");
            mEtConfirmPassword.requestFocus();
            ToastUtils.showToast("两次输入的密码不一致, 请重新输入");
            mEtPassword.setText("");
            mEtPassword.requestFocus();
            mEtConfirmPassword.setText("");
            return;
        }
        // The agreement checkbox is required only in sign-up mode.
        if (mIsSignUp && !mCbAgreeService.isChecked()) {
            ToastUtils.showToast("请同意服务协议后再试");
            return;
        }
        // Every request here goes out with the account's current access token, replacing the value
        // getValidCode stored in mToken.
        mToken = AccountManager.getInstance().getAccessToken();
        if (mIsSignUp) {
            AccountApi.signUp(phone, vCode, password, mToken, mSignUpListener);
        } else if (mIsResetPwd) {
            AccountApi.resetPassword(phone, password, vCode, mToken, mResetPasswordListener);
        } else if (mIsBindPhone) {
            // The card id is sent as a string; mCardId comes from the CARD_ID extra.
            AccountApi.cardBind(phone, password, vCode, mToken, String.valueOf(mCardId), mCardBindListener);
        }
    }

    /**
     * Bound to the cancel button as well as serving as the system back key handler.
     */
    @OnClick(R.id.btn_cancel)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shared by startSignUp and startResetPwd; startBindPhone builds its own intent because it
     * also needs CARD_ID.
     */
    private static void start(int key) {
        Intent intent = new Intent(AppUtils.getAppContext(), SignUpActivity.class);
        intent.putExtra(KEY, key);
        AppUtils.startActivity(intent);
    }

    public static void startSignUp() {
        start(KEY_SIGN_UP);
    }

    public static void startResetPwd() {
        start(KEY_RESET_PASSWORD);
    }

    public static void startBindPhone(long cardId) {
        Intent intent = new Intent(AppUtils.getAppContext(), SignUpActivity.class);
        intent.putExtra(KEY, KEY_BIND_PHONE);
        intent.putExtra(CARD_ID, cardId);
        AppUtils.startActivity(intent);
    }

    /**
     * Any UserChangedEvent, delivered on the main thread, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent event) {
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Opens the web screen with the PROTOCOL page.
     */
    @OnClick(R.id.tv_server)
    public void goServer() {
        WebActivity.start(WebActivity.PROTOCOL);
    }

    /**
     * This and the three overrides below report lifecycle points to the NBS tracing classes by
     * simple class name before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
