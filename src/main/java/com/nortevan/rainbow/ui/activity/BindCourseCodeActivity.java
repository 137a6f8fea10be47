/*
 * Screen where the user enters a course code and its password to bind a new course. A confirm tap
 * checks both inputs and sends the upper-cased code to AccountApi.checkCard with this activity as
 * the listener. onSuccess copies the returned course info into the current account, saves it and
 * opens the course detail screen. The back icon and cancel both just go back, and the lifecycle
 * overrides report to the tracing agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BindCourseCodeActivity extends BaseActivity implements ResponseListener<UserAccount>, TraceFieldInterface {
    /**
     * These fields are filled by the view binder from the layout, and they are null before binding
     * and after unbind.
     */
    @Bind(R.id.iv_back)
    ImageView       mIvBack;
    @Bind(R.id.tv_title)
    TextView        mTvTitle;
    @Bind(R.id.et_code)
    EditText        mEtCode;
    @Bind(R.id.et_pwd)
    EditText        mEtPwd;

    @Override protected int getLayoutId() {
        return R.layout.activity_bind_course_code;
    }

    /**
     * Runs after the layout is bound, so mTvTitle is already set.
     */
    @Override protected void initData() {
        mTvTitle.setText("绑定新的课程码");
    }

    public static void start() {
        AppUtils.startActivity(BindCourseCodeActivity.class);
    }

    /**
     * Both inputs are trimmed, so input of only spaces counts as empty. The code is checked first,
     * so with both fields empty only the code prompt shows and the code field gets focus.
     */
    @OnClick(R.id.tv_confirm) public void commitFeedback() {
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入课程码");
            mEtCode.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入课程码密码");
            mEtPwd.requestFocus();
            return;
        }
        // The code is upper-cased before sending, so "ab12" and "AB12" are submitted the same; the
        // password is sent as typed, after trimming.
        AccountApi.checkCard(code.toUpperCase(), pwd, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel}) public void onBackIconClick() {
        onBackPressed();
    }

    @Override public void onSuccess(UserAccount data) {
        // Builds a new CourseInfoBean field by field from the response rather than storing
        // data.courseInfo itself, then puts it on the current account.
        final UserAccount.CourseInfoBean admin = new UserAccount.CourseInfoBean();
        admin.courseMessage=data.courseInfo.courseMessage;
        admin.coursePrice=data.courseInfo.coursePrice;
        admin.courseOrg=data.courseInfo.courseOrg;
        admin.courseId=data.courseInfo.courseId;
        admin.cardId=data.courseInfo.cardId;
        admin.noPay=data.courseInfo.noPay;
        admin.existCourse=data.courseInfo.existCourse;
        UserAccount account = AccountManager.getInstance().getCurrentAccount();
        account.courseInfo = admin;
        // The updated account is saved through AccountManager, and the same object is then passed
        // to the detail screen.
        AccountManager.getInstance().updateAccount(account);
        CourseCodeDetailsActivity.start(account);
    }

    /**
     * Each lifecycle hook reports the class's simple name to the tracing agent before delegating
     * to super.
     */
    @Override public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
