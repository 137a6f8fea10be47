/*
 * Shows one student's profile. initData reads the id that start put into the intent, fetches the
 * student through UnionApi.getStudentDetail, and the response fills the avatar, title, name,
 * jgName and introduction views that the view binder assigned. The views are filled only inside
 * the success callback, so they stay empty until the response arrives, and stay empty after a
 * failure. The lifecycle overrides report create, resume, start and stop events to the tracing
 * agent before handing off to the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.StudentDetailBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StudentDetailActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Extra key shared by start, which writes the id, and initData, which reads it.
     */
    private static final String KEY_STUDENT_ID = "student_id";
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_preview)
    ImageView mPreview;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_titles)
    TextView mTitles;
    @Bind(R.id.tv_content)
    TextView mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so id 0 counts as no student: a long toast is shown and no
        // request is made.
        long studentId = getIntent().getLongExtra(KEY_STUDENT_ID, 0);
        if (studentId == 0) {
            ToastUtils.showLongToast("没有该学员信息");
            return;
        }

        UnionApi.getStudentDetail(studentId, new ResponseListener<StudentDetailBean>() {

            @Override
            public void onSuccess(StudentDetailBean data) {
                // The avatar is loaded as a circular image, using the activity that
                // MyActivityManager reports as current as the context.
                ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(),data.avatar, mPreview);
                if (!StringUtils.isEmpty(data.name)){
                    mTitle.setText(data.name);
                }
                // With no name, the mobile number stands in for both title and name, e.g.
                // 13812345678 becomes 138****5678; a number without a run of eleven digits is
                // shown unchanged.
                if (StringUtils.isEmpty(data.name)){
                    // Mask the middle four digits of the phone number
                    String mobile =  data.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    mTitle.setText(mobile);
                    mName.setText(mobile);
                }else {
                    mTitle.setText(data.name);
                    mName.setText(data.name);
                }

                mTitles.setText(data.jgName);
                mContent.setText(data.introduce);

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Launches this screen from the application context with the student id as the extra; passing
     * 0 leads to the toast in initData.
     */
    public static void start(long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), StudentDetailActivity.class);
        intent.putExtra(KEY_STUDENT_ID, id);
        AppUtils.startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event under the class's simple name before calling
        // super.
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
