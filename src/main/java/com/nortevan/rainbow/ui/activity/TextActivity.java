/*
 * Shows a title and a block of text passed in the launching intent, such as about-us, agreement,
 * privacy or FAQ content. Static start helpers build the intent and launch it. initData reads the
 * extras back with the same keys. When ISSHOW is true it also shows login and reset-password links
 * with part of their text colored red, and onViewClicked routes taps on them to the matching
 * screen.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TextActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * These keys are shared by the start helpers and initData, so both sides must use the same
     * constants.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String ISSHOW = "isshow";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_reset_password)
    TextView mTvPassword;

    public static void start(String title, String content) {
        Intent intent = new Intent(AppUtils.getAppContext(), TextActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        AppUtils.startActivity(intent);
    }

    /**
     * isshow is unboxed when it is put into the intent. Passing true makes initData show the login
     * and reset-password links.
     */
    public static void start(String title, String content, Boolean isshow) {
        Intent intent = new Intent(AppUtils.getAppContext(), TextActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(ISSHOW, isshow);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackPressed() {
        onBackPressed();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String content = intent.getStringExtra(CONTENT);
        // An absent extra reads as false, so screens opened through the two-argument start hide
        // both links.
        Boolean isshow = intent.getBooleanExtra(ISSHOW, false);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        if (isshow) {
            SpannableStringBuilder loginText = new SpannableStringBuilder(UIUtils.getString(R.string.text_login));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The red span covers characters 6 and 7 of the login string, because the end index is
            // exclusive. The indices are fixed, so the string resource must be at least 8
            // characters long or setSpan throws.
            loginText.setSpan(redSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvLogin.setText(loginText);
            SpannableStringBuilder resetPasswordText = new SpannableStringBuilder(UIUtils.getString(R.string.text_reset_password));
            ForegroundColorSpan resetPasswordRed = new ForegroundColorSpan(Color.RED);
            // This span colors characters 2 through 5 of the reset-password string, which must
            // therefore be at least 6 characters long.
            resetPasswordText.setSpan(resetPasswordRed, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPassword.setText(resetPasswordText);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvPassword.setVisibility(View.VISIBLE);
        } else {
            mTvLogin.setVisibility(View.GONE);
            mTvPassword.setVisibility(View.GONE);
        }

    }
    @OnClick({R.id.tv_login, R.id.tv_reset_password})
    public void onViewClicked(View view) {
        // Both views share this handler, so the id decides the target screen. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_login:
                LoginActivity.start();
                break;
            case R.id.tv_reset_password:
                SignUpActivityNew.startResetPwd();
                break;
        }

    }

    /**
     * These shortcuts pair a fixed title with a string resource and delegate to start.
     */
    public static void startAboutUs() {
        start("关于央音在线", UIUtils.getString(R.string.about_us));
    }

    public static void startServiceAgreement() {
        start("服务协议", UIUtils.getString(R.string.service_agreement));
    }

    public static void startPrivacyPolicy() {
        start("隐私条款", UIUtils.getString(R.string.privacy_policy));
    }

    /**
     * Among these shortcuts, only this one passes true, so it is the only one here that shows the
     * login and reset-password links.
     */
    public static void startTipsSign() {
        start("常见问题", UIUtils.getString(R.string.help1_content), true);
    }

    public static void startService() {
        start("常见问题", UIUtils.getString(R.string.help2_content));
    }

    public static void startWatch() {
        start("常见问题", UIUtils.getString(R.string.help3_content));
    }

    public static void startMessage() {
        start("常见问题", UIUtils.getString(R.string.help4_content));
    }

    public static void startQuery() {
        start("常见问题", UIUtils.getString(R.string.help5_content));
    }

    public static void startPasswordError() {
        start("常见问题", UIUtils.getString(R.string.help6_content));
    }

    public static void startLoginError() {
        start("常见问题", UIUtils.getString(R.string.help7_content));
    }

    public static void startPerfectInformation() {
        start("常见问题", UIUtils.getString(R.string.help8_content));
    }

    public static void startLiveLink() {
        start("常见问题", UIUtils.getString(R.string.help9_content));
    }
    /**
     * Each lifecycle override reports the event, with the class's simple name, to the NBS tracing
     * agent before calling super.
     */
    public void onPostCreate(Bundle paramBundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(paramBundle);
	}
	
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
