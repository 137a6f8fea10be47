/*
 * Collects feedback text and an optional contact and sends them through AppApi.setFeedback.
 * initView binds the views. initData shows a live character counter and wires the submit button.
 * submit rejects empty content, hides the keyboard and disables the button while the request runs.
 * On success it finishes with a thank-you toast; on failure it re-enables the button and passes
 * the error to the base onFailure. The counter shows the current length against MAX_LENGTH.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Feedback;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AppApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 意见反馈: the user's text and an optional contact go to AppApi.setFeedback; the screen closes
 * once the server has taken it.
 */
@NBSInstrumented
public class FeedbackActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Used as the counter's denominator. For example, 37 typed characters show "37/500".
     */
    private static final int MAX_LENGTH = 500;

    private TextView mTvTitle;
    private EditText mEtContent;
    private TextView mTvCount;
    private EditText mEtContact;
    private Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEtContent = (EditText) findViewById(R.id.et_feedback_content);
        mTvCount = (TextView) findViewById(R.id.tv_feedback_count);
        mEtContact = (EditText) findViewById(R.id.et_feedback_contact);
        mBtnSubmit = (Button) findViewById(R.id.btn_feedback_submit);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("意见反馈");
        // Starts at zero so the counter reads "0/500" before the first keystroke.
        showCount(0);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while submit trims before it checks and
                // sends.
                showCount(s.length());
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                submit();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void showCount(int length) {
        // String.format without a Locale argument uses the default locale for the digits.
        mTvCount.setText(String.format("%d/%d", length, MAX_LENGTH));
    }

    private void submit() {
        // Because of the trim, whitespace-only content counts as empty and is rejected. The
        // contact may be empty and is sent as is.
        String content = mEtContent.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写反馈内容");
            return;
        }
        UIUtils.hideIme(mEtContent);
        // Disabled while the request runs so one tap sends one feedback.
        mBtnSubmit.setEnabled(false);
        // Contact is the first argument and content the second, the reverse of their order on
        // screen.
        AppApi.setFeedback(contact, content, new ResponseListener<Feedback>() {
            @Override
            public void onSuccess(Feedback data) {
                ToastUtils.showToast("提交成功，感谢您的反馈");
                // The screen closes only after the server accepts; until then the typed text stays
                // in place.
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Re-enabled so the user can retry with the text still there. The activity's own
                // onFailure then reports the error.
                mBtnSubmit.setEnabled(true);
                FeedbackActivity.this.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Needs no extras; every field starts empty.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), FeedbackActivity.class);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
