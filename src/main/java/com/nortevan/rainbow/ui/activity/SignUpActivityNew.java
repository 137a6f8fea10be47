/*
 * Runs one screen that takes a phone number and a verification code for three flows, chosen by an
 * intent extra: sign-up, password reset and phone binding. `processIntent` turns the extra into
 * mode flags and adapts the layout. `getCodes` validates the number, asks the server whether it
 * exists, and then calls `getValidCode`, which starts a 60-second countdown on the request button.
 * `signUp` validates the input and calls `checkValidCode`. When the server check passes,
 * `SetPasswordActivity` opens with the phone, code, token and mode. The static start methods are
 * the entry points, and any `UserChangedEvent` closes the screen.
 */
package com.nortevan.rainbow.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.NetworkUtil;
import com.nortevan.rainbow.utils.OnMultiClickListener;
import com.nortevan.rainbow.utils.PhoneNumberUtil;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SignUpActivityNew extends BaseActivity implements TraceFieldInterface {

    /**
     * 获取验证码触发事件的key
     */
    public static final String KEY = "key";
    /**
     * 用户注册的key
     */
    public static final int KEY_SIGN_UP = 0;
    /**
     * 重置密码的key
     */
    public static final int KEY_RESET_PASSWORD = 1;
    /**
     * 绑定手机号的key
     */
    public static final int KEY_BIND_PHONE = 2;
    /**
     * Extra name for the card id. Only `startBindPhone` puts it, so the other modes read the
     * default -1 into `mCardId`.
     */
    public static final String CARD_ID = "cardId";
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.et_codes)
    EditText mEtCodes;
    @Bind(R.id.iv_get_codes)
    TextView mIvGetCodes;
    /**
     * Bound as optional, so this field is null when the layout lacks the view. `signUp` reads it
     * only in sign-up mode.
     */
    @Nullable
    @Bind(R.id.cb_agree_service)
    CheckBox mCbAgreeService;
    @Bind(R.id.tv_login)
    TextView mTvLogIn;
    @Bind(R.id.ll_sign_up)
    LinearLayout mLlSignUp;
    @Bind(R.id.tv_title_center)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.tv_login_question)
    TextView tvLoginQuestion;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Shown in sign-up and bind modes and hidden for reset. In sign-up and bind it is also toggled
     * on every layout pass by the listener in `initSignUp`.
     */
    @Bind(R.id.tv_tips)
    RelativeLayout mTvTips;

    /**
     * At most one of the three mode flags is true. All are false when `KEY` is missing (`key` is
     * -1) or holds a value other than 0, 1 or 2.
     */
    private boolean mIsResetPwd;
    private boolean mIsSignUp;
    private int key;
    /**
     * Number read when confirm is pressed. It is sent to the code check and passed on to
     * `SetPasswordActivity`.
     */
    private String mEndPhone;
    /**
     * First set from the `getValidCode` response, then replaced in `checkValidCode` by the account
     * access token before the server check.
     */
    private String mToken;
    private String mCode;
    /**
     * A new countdown is created on every successful code request.
     */
    private TimeCount time;

    /**
     * Number read when a code is requested. `getValidCode` sends this field, not the current text
     * of the input.
     */
    private String mNowPhone;

    /**
     * -1 unless the screen was opened through `startBindPhone`. `goLogIn` and the bind branches of
     * the code checks pass it on.
     */
    private long mCardId;
    private boolean mIsBindPhone;

    /**
     * Sets the system bar color to white and returns false.
     */
    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_new;
    }

    /**
     * All mode setup happens in `processIntent`, so a fresh launch and a reused instance follow
     * the same path.
     */
    @Override
    protected void initData() {
        processIntent();
    }

    /**
     * `setIntent` has to come before `processIntent`, because `processIntent` reads `getIntent()`;
     * otherwise it would re-read the old extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processIntent();
    }

    /**
     * Example: `KEY` 2 with `CARD_ID` 42 gives `key` 2, `mIsBindPhone` true and `mCardId` 42, and
     * `initBindPhone` runs. With no `KEY`, no init method runs, but both listeners below are still
     * attached.
     */
    private void processIntent() {
        Intent intent = getIntent();
        key = intent.getIntExtra(KEY, -1);
        mCardId = intent.getLongExtra(CARD_ID, -1);
        mIsSignUp = key == KEY_SIGN_UP;
        mIsResetPwd = key == KEY_RESET_PASSWORD;
        mIsBindPhone = key == KEY_BIND_PHONE;

        // The window resizes when the soft keyboard opens instead of panning.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (mIsSignUp) {
            initSignUp();
        } else if (mIsResetPwd) {
            initForgetPwd();
        } else if (mIsBindPhone) {
            initBindPhone();
        }

        // Enables confirm only for codes longer than four characters. For example, "1234" keeps it
        // disabled with the invalid background, while "12345" enables it with `bg_btn`. The raw
        // length is tested, without trimming.
        mEtCodes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 4) {
                    mBtnConfirm.setEnabled(true);
                    mBtnConfirm.setBackgroundResource(R.drawable.bg_btn);
                } else {
                    mBtnConfirm.setEnabled(false);
                    mBtnConfirm.setBackgroundResource(R.drawable.btn_next_bg_lnvalid);
                }
            }
        });

        // Code requests go through `OnMultiClickListener` built with 4000 instead of a plain
        // listener. `mIvGetCodes` is also made unclickable while a request or countdown runs.
        mIvGetCodes.setOnClickListener(new OnMultiClickListener(4000) {
            @Override
            public void onMultiClick(View view) {
                getCodes();
            }
        });
    }

    /**
     * Reuses the whole sign-up setup, including the visible rows and the layout listener, then
     * changes only the title and the login-link text.
     */
    private void initBindPhone() {
        initSignUp();
        mTvTitle.setText("绑定手机号");
        mTvLogIn.setText("绑定已有账号");
    }

    /**
     * Hides the sign-up row, the login link and the tips, then empties both inputs.
     */
    private void initForgetPwd() {
        mTvTitle.setText("找回密码");
        mLlSignUp.setVisibility(View.GONE);
        mTvLogIn.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
        clearContent();
    }

    /**
     * Shows every sign-up row, including the right title action that opens password reset.
     */
    private void initSignUp() {
        mTvTitle.setText("手机号注册");
        mLlSignUp.setVisibility(View.VISIBLE);
        mTvLogIn.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTitleRight.setVisibility(View.VISIBLE);

        clearContent();
        // 判断是否显示注册协议
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Compares the root view height with the bottom of the visible frame.
                        // Example: with root 1920 and bottom 1200, the 720 px gap exceeds 200, so
                        // the tips hide; with bottom 1920 the gap is 0 and they show.
                        Rect r = new Rect();
                        layout.getWindowVisibleDisplayFrame(r);
                        int screenHeight = layout.getRootView().getHeight();
                        if (screenHeight - r.bottom > 200) {
                            mTvTips.setVisibility(View.GONE);
                        } else {
                            mTvTips.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 清空输入框
     */
    private void clearContent() {
        // Emptying `mEtCodes` also runs its watcher once it is attached, which disables confirm
        // again.
        mEtCodes.setText("");
        mEtPhoneNum.setText("");
    }

    /**
     * dialog
     *
     * @param content 提示语
     */
    private void setDialog(String content) {
        // Touching outside does not dismiss this dialog; its single negative button does.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(content)
                .canceledOnTouchOutside(false)
                .negativeText("确定")
                .negativeColor(Color.GRAY)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 去登陆
     */
    @OnClick(R.id.tv_login)
    public void goLogIn() {
        // In bind mode the login screen gets `true` and the card id; the other modes call the
        // no-argument start.
        if (mIsBindPhone) {
            LoginActivity.start(true, mCardId);
        } else {
            LoginActivity.start();
        }
    }


    /**
     * 重置密码
     */
    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // Opens the reset flow through the static entry point, which sends a new intent with
        // `KEY_RESET_PASSWORD`.
        startResetPwd();
    }


    /**
     * 获取验证码
     */
    public void getCodes() {
        // The trimmed number is stored in `mNowPhone` because `getValidCode` sends that field
        // later.
        mNowPhone = mEtPhoneNum.getText().toString().trim();
        // `isMobileNO` results are read as 0 for empty, 1 for bad format and 2 for usable. Any
        // other result matches no case and nothing happens.
        switch (PhoneNumberUtil.isMobileNO(mNowPhone)) {

            case 0:
                setDialog("手机号不能为空");
                break;
            //手机号格式不正确
            case 1:
                setDialog("手机号格式不正确");
                break;
            //可用手机号
            case 2:
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // The existence result decides the next step per mode. A true result blocks
                    // only sign-up, offering login or details instead. A false result blocks only
                    // reset, offering to register instead.
                    AccountApi.setCheckExists(mNowPhone, new CommonResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            if (data) {
                                if (mIsSignUp) {
                                    new MaterialDialog.Builder(SignUpActivityNew.this)
                                            .title("提示")
                                            .content("该手机号已注册，请直接登录")
                                            .canceledOnTouchOutside(false)
                                            .positiveText("立即登录")
                                            .negativeText("了解详情")
                                            .negativeColor(Color.GRAY)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    LoginActivity.start();
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    TextActivity.startTipsSign();
                                                }
                                            })
                                            .show();
                                } else if (mIsResetPwd || mIsBindPhone) {
                                    // The button is locked before the request. The failure path in
                                    // `getValidCode` or the countdown's `onFinish` makes it
                                    // clickable again.
                                    mIvGetCodes.setClickable(false);
                                    getValidCode();
                                }
                            } else {
                                if (mIsSignUp || mIsBindPhone) {
                                    mIvGetCodes.setClickable(false);
                                    getValidCode();
                                } else if (mIsResetPwd) {
                                    new MaterialDialog.Builder(SignUpActivityNew.this)
                                            .title("提示")
                                            .content("该手机号未注册，请先去注册")
                                            .canceledOnTouchOutside(false)
                                            .positiveText("立即注册")
                                            .negativeText("确定")
                                            .negativeColor(Color.GRAY)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Closes this reset screen first, then `startSignUp`
                                                    // opens the screen in sign-up mode.
                                                    finish();
                                                    startSignUp();
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            new MaterialDialog.Builder(SignUpActivityNew.this)
                                    .title("提示")
                                    .content(errorMessage)
                                    .canceledOnTouchOutside(false)
                                    .positiveText("确定")
                                    .negativeColor(Color.GRAY)
                                    .positiveColor(UIUtils.getColor(R.color.price_red_8e))
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                } else {
                    // Without a network, the existence check is never sent and only this notice
                    // appears.
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("网络异常，请检查网络设置")
                            .canceledOnTouchOutside(false)
                            .negativeText("我知道了")
                            .negativeColor(Color.GRAY)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Inner class so it can update `mIvGetCodes`. `onTick` keeps the button unclickable and shows
     * the seconds left; `onFinish` restores the button with new text.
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

        @Override
        public void onTick(long millisUntilFinished) {
            mIvGetCodes.setClickable(false);
            // Integer division truncates: 59400 ms left shows "(59s)".
            mIvGetCodes.setText("(" + millisUntilFinished / 1000 + "s)重新获取");
        }
    }

    /**
     * Maps the mode to the code type sent to the server: sign-up 1, reset 2, bind 3. With no mode
     * set, the type stays null.
     */
    public void getValidCode() {
        String validCodeType = null;
        if (mIsSignUp) {
            validCodeType = "1";
        } else if (mIsResetPwd) {
            validCodeType = "2";
        } else if (mIsBindPhone) {
            validCodeType = "3";
        }
        AccountApi.getValidCode(mNowPhone, validCodeType, new CommonResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                // A new 60 s timer with 1 s ticks starts only after the server answers, so a
                // failed request leaves no countdown running.
                time = new TimeCount(60000, 1000);//构造CountDownTimer对象
                time.start();//开始计时
                mToken = data;
                // In debug builds the returned string goes straight into the code field, and the
                // watcher then enables confirm if it is longer than four characters.
                if (AppUtils.isDebug()) {
                    mEtCodes.setText(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Reverses the lock set before the request, so the user can ask again at once.
                mIvGetCodes.setClickable(true);
                new MaterialDialog.Builder(SignUpActivityNew.this)
                        .title("提示")
                        .content(errorMessage)
                        .canceledOnTouchOutside(false)
                        .positiveText("确定")
                        .negativeColor(Color.GRAY)
                        .positiveColor(UIUtils.getColor(R.color.price_red_8e))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    /**
     * 跳转注册协议
     */
    @OnClick({R.id.tv_server})
    public void goServer() {
        WebActivity.start(WebActivity.PROTOCOL);
    }

    /**
     * 登陆问题
     */
    @OnClick(R.id.tv_login_question)
    public void goLoginQuestion() {
        UseHelpActivity.start();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_confirm)
    public void signUp() {
        // Checks run in this order: network, phone format, empty code, then, in sign-up mode only,
        // the agreement checkbox. `checkValidCode` runs only when all of them pass.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            mEndPhone = mEtPhoneNum.getText().toString().trim();
            switch (PhoneNumberUtil.isMobileNO(mEndPhone)) {

                case 0:
                    setDialog("手机号码不能为空");
                    break;
                //手机号格式不正确
                case 1:
                    // Here a format failure reports that only domestic numbers are supported,
                    // which differs from the message in `getCodes`.
                    setDialog("抱歉，目前仅支持国内手机号注册");
                    break;
                //可用手机号
                case 2:
                    if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        // An empty code both marks the field with an error and shows a dialog.
                        if (TextUtils.isEmpty(mEtCodes.getText().toString().trim())) {
                            mEtCodes.setError("验证码不能为空");
                            mEtCodes.requestFocus();
                            setDialog("请输入验证码");
                        } else if (mIsSignUp && (!mCbAgreeService.isChecked())) {
                            ToastUtils.showToast("请同意服务协议后再试");
                        } else {
                            checkValidCode();
                        }
                    } else {
                        new MaterialDialog.Builder(this)
                                .title("提示")
                                .content("网络异常，请检查网络设置")
                                .canceledOnTouchOutside(false)
                                .negativeText("我知道了")
                                .negativeColor(Color.GRAY)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
            }
        }
    }


    /**
     * `mCode` keeps the trimmed code for `SetPasswordActivity`. `mToken` is overwritten with the
     * account access token, replacing the value `getValidCode` stored. Sign-up goes to
     * `setCheckValidCode`; reset and bind go to `setPasswordCheckValidCode`.
     */
    public void checkValidCode() {

        mCode = mEtCodes.getText().toString().trim();
        mToken = AccountManager.getInstance().getAccessToken();


        if (mIsSignUp) {
            setCheckValidCode();
        } else {
            setPasswordCheckValidCode();
        }

    }

    public void setCheckValidCode() {
        // Sends the phone read in `signUp` and re-reads the code field rather than `mCode`. A true
        // result opens `SetPasswordActivity` with the current `key`; bind mode also passes the
        // card id as a string. False results and failures show a dialog on the foreground
        // activity.
        AccountApi.setCheckValidCode(mEndPhone, mEtCodes.getText().toString().trim(), mToken, new CommonResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    if (mIsSignUp) {
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken);
                    } else if (mIsResetPwd) {
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken);

                    } else if (mIsBindPhone){
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken, String.valueOf(mCardId));
                    }
                } else {
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("提示")
                            .content("验证码输入错误,请重试")
                            .canceledOnTouchOutside(false)
                            .negativeText("确定")
                            .negativeColor(Color.GRAY)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                        .title("提示")
                        .content("" + errorMessage)
                        .canceledOnTouchOutside(false)
                        .negativeText("确定")
                        .negativeColor(Color.GRAY)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    public void setPasswordCheckValidCode() {

        // Same flow as `setCheckValidCode`, sent to the password-check call. `checkValidCode`
        // routes reset and bind modes here.
        AccountApi.setPasswordCheckValidCode(mEndPhone, mEtCodes.getText().toString().trim(), mToken, new CommonResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    // 跳转到设置密码输入界面
                    if (mIsSignUp) {
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken);
                    } else if (mIsResetPwd) {
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken);
                    } else if (mIsBindPhone) {
                        SetPasswordActivity.start(key, mEndPhone, mCode, mToken, String.valueOf(mCardId));
                    }
                } else {
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("提示")
                            .content("验证码输入错误,请重试")
                            .canceledOnTouchOutside(false)
                            .negativeText("确定")
                            .negativeColor(Color.GRAY)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                        .title("提示")
                        .content("" + errorMessage)
                        .canceledOnTouchOutside(false)
                        .negativeText("确定")
                        .negativeColor(Color.GRAY)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * Builds the intent from the application context with only `KEY` set, so `mCardId` reads -1.
     * `AppUtils.startActivity` performs the launch.
     */
    private static void start(int key) {
        Intent intent = new Intent(AppUtils.getAppContext(), SignUpActivityNew.class);
        intent.putExtra(KEY, key);
        AppUtils.startActivity(intent);
    }

    public static void startSignUp() {
        start(KEY_SIGN_UP);
    }

    public static void startResetPwd() {
        start(KEY_RESET_PASSWORD);
    }

    /**
     * Builds its own intent because it also needs `CARD_ID`, which `processIntent` reads into
     * `mCardId`.
     */
    public static void startBindPhone(long cardId) {
        Intent intent = new Intent(AppUtils.getAppContext(), SignUpActivityNew.class);
        intent.putExtra(KEY, KEY_BIND_PHONE);
        intent.putExtra(CARD_ID, cardId);
        AppUtils.startActivity(intent);
    }

    /**
     * Any `UserChangedEvent` finishes this screen, with delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent event) {
        finish();
    }

    /**
     * Returns true; `onLoginEvent` receives events only while this activity is registered on the
     * event bus.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * This override and the three below each report their lifecycle step to the NBS tracing agent
     * under the simple class name before calling super.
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
