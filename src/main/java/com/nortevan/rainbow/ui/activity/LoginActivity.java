/*
 * Login screen that signs a user in with a mobile number and password, optionally binding a card
 * in the same request. initView and initData wire the inputs: history usernames feed the
 * autocomplete, IME actions move focus or submit, and focusing the password field asks the server
 * whether the number is registered. attemptLogin validates input, shows progress and calls signIn,
 * which picks the bind-card or plain request from the extras read in initView. On success the
 * account is stored, a channel gift may be requested, a PayEvent is posted and the screen
 * finishes.
 */
package com.nortevan.rainbow.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.GiveGiftActionBean;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.view.RedDialog;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.NetworkUtil;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.PhoneNumberUtil;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instrumented for the tracing agent; the class is also the click listener for the sign-in button,
 * which initView wires to this.
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.login_progress)
    ProgressBar mLoginProgress;
    @Bind(R.id.edit_username)
    AutoCompleteTextView mEditUsername;
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.btn_togglePwd)
    ToggleButton btnTogglePwd;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Bind(R.id.btn_sign_in)
    TextView mBtnSignIn;
    @Bind(R.id.tv_title_right)
    TextView mTtvTitleRight;
    @Bind(R.id.tv_sign_up)
    TextView mTvSignUp;
    @Bind(R.id.tv_password)
    TextView mTvPassword;
    /**
     * mTvUsertitle and mTvPassword become visible when the username field is clicked.
     */
    @Bind(R.id.tv_usertitle)
    TextView mTvUsertitle;

    /**
     * Hidden by the global layout listener in initData while the soft keyboard takes up the
     * screen.
     */
    @Bind(R.id.tv_tips)
    RelativeLayout mTvTips;
    @Bind(R.id.email_login_form)
    LinearLayout mEmailLoginForm;
    @Bind(R.id.login_form)
    ScrollView mLoginForm;

    /**
     * Read from the intent in initView; when true, signIn sends the card-binding request and a
     * successful login opens payment.
     */
    private boolean mIsBindCard;
    /**
     * Card id from the intent, -1 when none was given; signIn sends the bind request only when it
     * isn't -1.
     */
    private long mCardId;
    /**
     * Usernames that logged in before, loaded from shared preferences; they fill the autocomplete
     * and are checked before a new name is added after login.
     */
    private Set<String> historyUsers;


    public static final String ACCOUNT_STATE_CHANGED = "account state changed";
    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String IS_BIND_CARD = "isBindCard";
    public static final String CARD_ID = "cardId";
    public final static String SHOW_SKIP_BUTTON = "show_skip_button";

    /**
     * Plain login: no card binding, with -1 as the card id.
     */
    public static void start() {
        start(false, -1);
    }

    public static void start(boolean isBindCard, long cardId) {
        // Built on the application context so callers don't need an activity of their own;
        // AppUtils.startActivity performs the launch.
        Intent intent = new Intent(AppUtils.getAppContext(), LoginActivity.class);
        intent.putExtra(IS_BIND_CARD, isBindCard);
        intent.putExtra(CARD_ID, cardId);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected boolean isSystemBar() {
        // Sets a white system bar color as a side effect, then returns false to BaseActivity.
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initView() {

        // Resizes the window to make room for the soft keyboard instead of panning it, so the form
        // stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEmailLoginForm.requestFocus();
        // Set up the login form.
        historyUsers = SharedPrefsManager.getHistoryUsers();
        // A null or empty history leaves the username field without an adapter, so no suggestions
        // appear.
        if (historyUsers != null && historyUsers.size() > 0) {
            addUsersToAutoComplete(new ArrayList<>(historyUsers));

        }
        mEditUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;

                // Action id R.id.login or IME Next moves focus to the password field; any other
                // action returns false so the system handles it.
                if (id == R.id.login || id == EditorInfo.IME_ACTION_NEXT) {
                    mEditPassword.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        // Labels the keyboard's Done key with the short sign-in text; pressing it triggers
        // attemptLogin in the listener below.
        mEditPassword.setImeActionLabel(getString(R.string.action_sign_in_short), EditorInfo.IME_ACTION_DONE);
        mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    handled = true;
                }
                return handled;
            }
        });

        Intent intent = getIntent();
        mBtnSignIn.setOnClickListener(this);

        // Extras are read with defaults false and -1, matching start(), so an intent without them
        // gives a plain login.
        mIsBindCard = intent.getBooleanExtra(IS_BIND_CARD, false);
        mCardId = intent.getLongExtra(CARD_ID, -1L);

    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("手机快捷登录");
        mTtvTitleRight.setText("忘记密码？");
        mTtvTitleRight.setVisibility(View.VISIBLE);

        // Runs on every layout pass, including the ones caused by the keyboard opening or closing.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                layout.getWindowVisibleDisplayFrame(rect);
                // The root height minus the visible frame's bottom is the covered height: root
                // 1920 and visible bottom 1100 give 820, above 200, so the tips go; with no
                // keyboard the difference is about 0 and they show again.
                int screenHeight = layout.getRootView().getHeight();
                // Hide the tips while the soft keyboard takes up the screen
                if (screenHeight - rect.bottom > 200) {
                    mTvTips.setVisibility(View.GONE);
                } else {
                    mTvTips.setVisibility(View.VISIBLE);
                }
            }
        });

        btnTogglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it; after each
                // switch the cursor is put back at the end of the text.
                if (isChecked) {
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditPassword.setSelection(mEditPassword.getText().length());
                } else {
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditPassword.setSelection(mEditPassword.getText().length());
                }
            }
        });

        // Clicking the username field reveals both field titles; nothing in this class hides them
        // again.
        mEditUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mTvUsertitle.setVisibility(View.VISIBLE);
                mTvPassword.setVisibility(View.VISIBLE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only when the password field gains focus, not when it loses it.
                if (b) {
                    // With no number typed, only a reminder dialog is shown and no request is
                    // sent.
                    if (TextUtils.isEmpty(mEditUsername.getText().toString())) {
                        new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                .title("提示")
                                .content("请输入手机号")
                                .positiveText("确定")
                                .canceledOnTouchOutside(false)
                                .positiveColor(UIUtils.getColor(R.color.price_red_8e))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        // Asks the server whether this number has an account; a true result does
                        // nothing, so the user just goes on typing the password.
                        AccountApi.setCheckExists(mEditUsername.getText().toString(), new CommonResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                if (data == false) {

                                    // Shown on the foreground activity; both buttons clear the
                                    // password focus, so focusing the field again repeats the
                                    // check.
                                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                            .title("提示")
                                            .content("该手机号未注册，请先注册")
                                            .positiveText("免费注册")
                                            .negativeText("关闭")
                                            .canceledOnTouchOutside(false)
                                            .negativeColor(Color.GRAY)
                                            .positiveColor(UIUtils.getColor(R.color.price_red_8e))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    mEditPassword.clearFocus();
                                                    SignUpActivityNew.startSignUp();

                                                }
                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            mEditPassword.clearFocus();

                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Validates the form and starts the login; called from the password field's Done action and
     * from the sign-in button.
     */
    private void attemptLogin() {

        // Store values at the time of the login attempt.
        String username = mEditUsername.getText().toString().trim();
        // The username is trimmed but the password is used exactly as typed, spaces included.
        String password = mEditPassword.getText().toString();

        // The toasts map the result code: 0 for an empty number, 1 for one rejected as
        // non-domestic, 2 for a valid one; any other value falls through with no feedback.
        switch (PhoneNumberUtil.isMobileNO(username)) {
            case 0:
                ToastUtils.showSafeToast("手机号码不能为空");
                break;

            case 1:
                ToastUtils.showSafeToast("抱歉，目前仅支持国内手机号注册");
                break;

            case 2:
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showSafeToast("密码不能为空");
                    break;
                }
                // Progress is shown before signIn, and only the request's failure callback hides
                // it again.
                showProgress(true);
                signIn(username, password);
                break;
        }
    }

    /**
     * Sends the login request; one listener serves both the plain login and the card-binding
     * variant.
     */
    private void signIn(final String username, String password) {

        // Without a network connection it shows a dialog and returns before any listener or
        // request is built.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                    .title("提示")
                    .content("网络异常，请检查网络设置")
                    .positiveText("我知道了")
                    .canceledOnTouchOutside(false)
                    .negativeColor(Color.GRAY)
                    .positiveColor(UIUtils.getColor(R.color.price_red_8e))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }
        // These callbacks run when the request completes, after signIn has already returned.
        ResponseListener<UserAccount> listener = new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                // A passportId of 0 opens the course code details screen with the returned account
                // instead of storing it.
                if (userAccount.passportId == 0) {
                    CourseCodeDetailsActivity.start(userAccount);
                } else {

                    // Adds the name to history only when it isn't there yet, then saves the
                    // account through AccountManager.
                    if (!historyUsers.contains(username))
                        SharedPrefsManager.addHistoryUser(username);
                    AccountManager.getInstance().updateAccount(userAccount);

                }

                if (mIsBindCard) {
                    // For card binding, opens payment for the card id carried in the response's
                    // course info.
                    PayUtils.showPay(userAccount.courseInfo.cardId,1,getFragmentManager());
                }

                // The gift request goes out only while the receive flag is set and the channel is
                // tencent, oppo or zhanyan; getChannel is dereferenced here, so it must not return
                // null.
                if(SharedPrefsManager.getReceive()&&(SharedPrefsManager.getChannel().equals("tencent")||SharedPrefsManager.getChannel().equals("oppo")||SharedPrefsManager.getChannel().equals("zhanyan"))){
                    MyCourseApi.setGiveGiftAction(new ResponseListener<GiveGiftActionBean>() {
                        @Override
                        public void onSuccess(GiveGiftActionBean data) {
                            // The flag is cleared before the type is checked, so whatever comes
                            // back, a later login won't request the gift again.
                            SharedPrefsManager.setReceive(false);
                            // Type redpacket shows the amount in a dialog, course confirms a
                            // granted course, and any other type tells the user the red packet was
                            // already claimed.
                            if("redpacket".equals(data.type)){
                                LoginActivity.showRedEnvelopeDialog(data.redpacket);
                            }else if("course".equals(data.type)){
                                ToastUtils.showSafeToast("领取成功,进入【我的】-【我的购买】-【购买的直播】即可查看");
                            }else {
                                ToastUtils.showSafeToast("您已领取过红包,进入【我的】即可查看余额");
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            ToastUtils.showLongToast(errorMessage);
                        }
                    });
                }
                // Posts a PayEvent and finishes without waiting for the gift request, whose
                // callback can arrive after this activity has finished.
                EventBus.getDefault().post(new PayEvent());
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

                showProgress(false);
                // Error code "0" marks a wrong password, so the field gets the error text and
                // focus; every failure also toasts the server's message.
                if (errorCode != null && errorCode.equals("0")) {
                    mEditPassword.setError(getString(R.string.error_incorrect_password));
                    mEditPassword.requestFocus();
                }
                ToastUtils.showToast(errorMessage);
            }
        };

        // Bind mode needs a real card id; with -1 no request is made.
        if (mIsBindCard) {
            if (mCardId != -1) {
                AccountApi.cardBindExist(username, password, String.valueOf(mCardId), listener);
            }
        } else {
            AccountApi.signIn(username, password, listener);

        }
    }

    /**
     * Static and built on the foreground activity, so it can run from the gift callback after this
     * activity has finished; the amount is shown with the unit 元.
     */
    private static void showRedEnvelopeDialog(String data) {
        final RedDialog redDialog = new RedDialog(AppUtils.getForegroundActivity());
        redDialog.show();
        redDialog.setPriceText("" + data, "元");
        redDialog.setCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                redDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // The fade lasts the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility is set right away and again in onAnimationEnd, which also runs when the
        // animation is cancelled, so the final state always matches show.
        mLoginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Backs the username dropdown with the given list, one line per entry.
     */
    private void addUsersToAutoComplete(List<String> userCollection) {
        //Create adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, userCollection);
        //Set adapter to AutoCompleteTextView
        mEditUsername.setAdapter(adapter);
    }

    /**
     * Called through the ViewBinder's debounced listener, not from this class.
     */
    @OnClick(R.id.tv_title_right)
    public void forgetPassword() {
        SignUpActivityNew.startResetPwd();
    }

    @OnClick(R.id.tv_sign_up)
    public void signUp() {
        SignUpActivityNew.startSignUp();
    }

    @OnClick(R.id.tv_login_question)
    public void goLoginQuestion() {
        UseHelpActivity.start();
    }

    /**
     * Only the sign-in button uses this listener; it hides the keyboard from both fields before
     * validating, and the tracing enter and exit calls wrap the handling.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {

            case R.id.btn_sign_in:
                UIUtils.hideIme(mEditPassword);
                UIUtils.hideIme(mEditUsername);
                attemptLogin();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Delivered on the main thread; a user change, whether from this screen or elsewhere, closes
     * the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent event) {
        finish();
    }

    /**
     * onLoginEvent receives UserChangedEvent only while the activity is registered with EventBus,
     * which this flag requests.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the class name to the tracing agent before calling super.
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
        // Start and stop notify the agent's application state monitor before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
