/*
 * Login screen that checks a username and password, then sends either a plain sign-in request or a
 * card-bind request, chosen by extras given to start. Past usernames from shared preferences fill
 * the username field's suggestion list. The Done key and the sign-in button both go through
 * attemptLogin, which rejects empty fields before showing a spinner and calling signIn. A
 * successful response saves the account or opens course-code details, may open payment and claim a
 * channel gift, posts a PayEvent and closes the screen. The screen also closes on a
 * UserChangedEvent, and its lifecycle hooks report to a monitoring agent.
 */
package com.nortevan.rainbow.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.GiveGiftActionBean;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.view.RedDialog;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.PayUtils;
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

@NBSInstrumented
public class LoginActivityOld extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    public static final String ACCOUNT_STATE_CHANGED = "account state changed";
    /**
     * Intent extra; when true, initView makes the skip button clickable, otherwise the button is
     * hidden.
     */
    public static final String SHOW_SKIP_BUTTON = "show_skip_button";
    public static final String IS_BIND_CARD = "isBindCard";
    public static final String CARD_ID = "cardId";
    /**
     * Usernames loaded from preferences in initView; signIn checks it so a name is saved to
     * history only once.
     */
    private Set<String> historyUsers;
    private boolean mIsBindCard;
    /**
     * Card id from the intent; -1 means none was given.
     */
    private long mCardId;

    /**
     * Plain login: no card binding, with -1 as the "no card" id.
     */
    public static void start() {
        start(false,-1);
    }

    /**
     * Starts from the application context, so callers need no activity; both extras are always
     * written.
     */
    public static void start(boolean isBindCard,long cardId) {
        Intent intent = new Intent(AppUtils.getAppContext(), LoginActivityOld.class);
        intent.putExtra(IS_BIND_CARD,isBindCard);
        intent.putExtra(CARD_ID,cardId);
        AppUtils.startActivity(intent);
    }

    @Bind(R.id.login_progress)
    ProgressBar mLoginProgress;
    @Bind(R.id.edit_username)
    AutoCompleteTextView mEditUsername;
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.btn_skip)
    TextView mBtnSkip;
    @Bind(R.id.btn_sign_in)
    TextView mBtnSignIn;

    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.tv_sign_up)
    TextView mTvSignUp;
    @Bind(R.id.email_login_form)
    LinearLayout mEmailLoginForm;
    @Bind(R.id.login_form)
    ScrollView mLoginForm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Suggestions are set up only when at least one past username exists, copied into a list
        // because the adapter takes a List.
        historyUsers = SharedPrefsManager.getHistoryUsers();
        if ((historyUsers != null) && (historyUsers.size() > 0)) {
            addUsersToAutoComplete(new ArrayList<String>(historyUsers));
        }
        mEditUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the layout's login action or Next moves focus to the password field;
                // returning true consumes the key so the keyboard does not act on it too.
                if (actionId == R.id.login || actionId == EditorInfo.IME_ACTION_NEXT) {
                    mEditPassword.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // Labels the keyboard's Done key with the short sign-in text, so pressing it reads as
        // signing in.
        mEditPassword.setImeActionLabel(getString(R.string.action_sign_in_short), EditorInfo.IME_ACTION_DONE);
        mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Done or the login action submits straight from the password field.
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        Intent intent = getIntent();
        if (intent!=null && intent.getBooleanExtra(SHOW_SKIP_BUTTON,false)) {
            mBtnSkip.setOnClickListener(this);
        } else {
            mBtnSkip.setVisibility(View.GONE);
        }

        mBtnSignIn.setOnClickListener(this);
        // Read after the skip-button branch, so bind mode hides skip even when SHOW_SKIP_BUTTON is
        // true.
        mIsBindCard= intent.getBooleanExtra(IS_BIND_CARD,false);
        if (mIsBindCard) {
            mBtnSkip.setVisibility(View.GONE);
        }
        mCardId = intent.getLongExtra(CARD_ID,-1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Clears old errors, checks the username and then the password for emptiness, and sends the
     * request only if both are filled. Only one error shows at a time: with username "a" and
     * password "", only the password error is set and no request is sent.
     */
    private void attemptLogin() {
        // Reset errors.
        mEditUsername.setError(null);
        mEditPassword.setError(null);

        // Store values at the time of the login attempt.
        String username = mEditUsername.getText().toString();
        String password = mEditPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for an empty username or password.
        if (TextUtils.isEmpty(username)) {
            mEditPassword.clearFocus();
            mEditUsername.requestFocus();
            mEditUsername.setError(getString(R.string.error_empty_username));
            focusView = mEditPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mEditUsername.clearFocus();
            mEditPassword.requestFocus();
            mEditPassword.setError(getString(R.string.error_empty_password));
            focusView = mEditUsername;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and send the login request.
            showProgress(true);
            // The spinner stays until onFailure hides it; on success the activity finishes
            // instead.
            signIn(username, password);
        }
    }

    /**
     * Builds one listener that serves both request kinds, then sends the card-bind request when in
     * bind mode, else a normal sign-in.
     */
    private void signIn(final String username, String password) {

        ResponseListener<UserAccount> listener = new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount account) {
                // A passportId of 0 opens course-code details with the account; that account is
                // neither stored nor added to username history.
                if (account.passportId == 0) {
                    CourseCodeDetailsActivity.start(account);
                } else {
                    if (!historyUsers.contains(username)) {
                        SharedPrefsManager.addHistoryUser(username);
                    }
                    AccountManager.getInstance().updateAccount(account);
                }
                // In bind mode the payment sheet opens for the card id returned in the account's
                // course info.
                if (mIsBindCard) {
                    PayUtils.showPay(account.courseInfo.cardId,1,getFragmentManager());
                }

                // The gift is claimed only while the receive flag is set and the channel equals
                // one of three fixed names.
                if (SharedPrefsManager.getReceive() && (SharedPrefsManager.getChannel().equals("tencent") || SharedPrefsManager.getChannel().equals("oppo") || SharedPrefsManager.getChannel().equals("zhanyan"))) {
                    MyCourseApi.setGiveGiftAction(new ResponseListener<GiveGiftActionBean>() {
                        @Override
                        public void onSuccess(GiveGiftActionBean data) {
                            // The flag is cleared only on success, so a failed claim is retried
                            // after the next login.
                            SharedPrefsManager.setReceive(false);
                            // A "redpacket" type shows the amount dialog, "course" shows a claim
                            // toast, and any other type shows an already-claimed toast.
                            if ("redpacket".equals(data.type)) {
                                showRedEnvelopeDialog(data.redpacket);
                            } else if ("course".equals(data.type)) {
                                ToastUtils.showSafeToast("领取成功,进入【我的】-【我的购买】-【购买的直播】即可查看");
                            } else {
                                ToastUtils.showSafeToast("您已领取过红包,进入【我的】即可查看余额");
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            ToastUtils.showLongToast(errorMessage);
                        }
                    });
                }

                // Posted on every successful login, whichever path ran above.
                EventBus.getDefault().post(new PayEvent());

                // The screen closes right after the gift request is sent, before its reply comes
                // back.
                LoginActivityOld.this.finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                showProgress(false);
                // An error code of "0" marks a wrong password and puts the error on that field;
                // every failure also shows the server message.
                if (errorCode != null && errorCode.equals("0")) {
                    mEditPassword.setError(getString(R.string.error_incorrect_password));
                    mEditPassword.requestFocus();
                }
                ToastUtils.showToast(errorMessage);

            }
        };

        if(mIsBindCard){
            if(mCardId!=-1){
                // The card id goes to the server as a decimal string, so 42 is sent as "42".
                AccountApi.cardBindExist(username,password,String.valueOf(mCardId),listener);
            }
        }else{
            AccountApi.signIn(username, password, listener);
        }
    }

    /**
     * 显示领取红包的对话框
     */
    private static void showRedEnvelopeDialog(String data) {

        // Static and tied to the foreground activity because it runs in the gift callback, after
        // this activity has already called finish.
        final RedDialog redDialog = new RedDialog(AppUtils.getForegroundActivity());
        redDialog.show();
        redDialog.setPriceText("" + data, "元");
        redDialog.setCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trace engine's enter and exit calls bracket the dismiss so the click is
                // recorded as one event.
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
        // Fades the spinner's alpha to 1 or 0 over the system's short animation time; the end
        // listener sets the visibility again so it matches show once the fade ends.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mLoginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void addUsersToAutoComplete(List<String> userCollection) {
        //Create adapter to tell the AutoCompleteTextView what to show in its dropdown list.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, userCollection);
        // The adapter shows the saved usernames in a one-line dropdown as the user types.
        mEditUsername.setAdapter(adapter);
    }

    /**
     * Wired to the forget-password view by the view binder; opens the reset-password flow.
     */
    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        SignUpActivity.startResetPwd();
    }

    @OnClick(R.id.tv_sign_up)
    public void signUp() {
        SignUpActivity.startSignUp();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the sign-in and skip buttons are registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.btn_sign_in:
                // Hides the keyboard for both fields before validation, so any error shown is not
                // covered by it.
                UIUtils.hideIme(mEditPassword);
                UIUtils.hideIme(mEditUsername);
                attemptLogin();
                break;
            case R.id.btn_skip:
                // Calls the base back behavior directly, skipping this class's onBackPressed
                // override.
                super.onBackPressed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The back view and the hardware back key both just finish this screen.
     */
    @OnClick(R.id.view_back)
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Delivered on the main thread; closes the login screen when the user changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent event) {
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event bus registration, which onLoginEvent needs to receive events.
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the event to the trace engine before running the base class step.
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
        // Tells the state monitor about start and stop before the base class handles them, so it
        // can follow which activity is in front.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
