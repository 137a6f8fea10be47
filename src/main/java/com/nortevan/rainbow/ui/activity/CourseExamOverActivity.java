/*
 * Shows the result of a saved exam paper that start passes in as a serializable SaveExamBean, with
 * an optional title that overrides the paper's own. initData reads both extras and puts an empty
 * bean in place of a missing one, so the field reads that follow never hit a null bean. It then
 * fills the labels, with formatScore shaping the score and text standing in for missing fields.
 * The share icon appears only when the bean carries a ShareInfo, and share checks this again
 * before handing the content to ShareUtils. The four overrides at the end report lifecycle steps
 * to the NBS agent and then call the superclass.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.model.SaveExamBean;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

/**
 * 考试结果: the saved paper's score and details (SaveExamBean from ExamApi.saveTestPaper), shared
 * through its shareView.
 */
@NBSInstrumented
public class CourseExamOverActivity extends BaseActivity implements TraceFieldInterface {

    private TextView mTvTitle;
    private ImageView mIvShare;
    private TextView mTvExamTitle;
    private TextView mTvScore;
    private TextView mTvAnswered;
    private TextView mTvUser;
    private TextView mTvCourse;
    private TextView mTvLecture;
    private TextView mTvChapter;
    private TextView mTvTeacher;
    private TextView mTvComplete;
    private Button mBtnFinish;

    /**
     * Never null once initData has run, because a missing extra is replaced by a fresh bean; share
     * still guards against null.
     */
    private SaveExamBean mSaveExam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_exam_over;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mTvExamTitle = (TextView) findViewById(R.id.tv_exam_title);
        mTvScore = (TextView) findViewById(R.id.tv_exam_score);
        mTvAnswered = (TextView) findViewById(R.id.tv_exam_answered);
        mTvUser = (TextView) findViewById(R.id.tv_exam_user);
        mTvCourse = (TextView) findViewById(R.id.tv_exam_course);
        mTvLecture = (TextView) findViewById(R.id.tv_exam_lecture);
        mTvChapter = (TextView) findViewById(R.id.tv_exam_chapter);
        mTvTeacher = (TextView) findViewById(R.id.tv_exam_teacher);
        mTvComplete = (TextView) findViewById(R.id.tv_exam_complete);
        mBtnFinish = (Button) findViewById(R.id.btn_exam_finish);
        // One listener serves both the share icon and the finish button and dispatches on the view
        // id. The NBS enter and exit calls wrap that dispatch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.iv_share:
                        share();
                        break;
                    case R.id.btn_exam_finish:
                        finish();
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        mIvShare.setOnClickListener(listener);
        mBtnFinish.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("考试结果");
        // The keys "save_exam" and "title" must match the ones start writes.
        mSaveExam = (SaveExamBean) getIntent().getSerializableExtra("save_exam");
        String examTitle = getIntent().getStringExtra("title");
        if (mSaveExam == null) {
            mSaveExam = new SaveExamBean();
        }
        // A non-empty title extra takes priority; otherwise the bean's testTitle is shown.
        mTvExamTitle.setText(TextUtils.isEmpty(examTitle) ? mSaveExam.testTitle : examTitle);
        mTvScore.setText(formatScore(mSaveExam.score));
        // Shows answered count over total count. For example, currorder 12 and allorder 20 give
        // "已答 12 / 20 题".
        mTvAnswered.setText(String.format(Locale.getDefault(), "已答 %d / %d 题", mSaveExam.currorder, mSaveExam.allorder));
        mTvUser.setText("考生：" + text(mSaveExam.username));
        mTvCourse.setText("课程：" + text(mSaveExam.coursename));
        mTvLecture.setText("单元：" + text(mSaveExam.lecturename));
        mTvChapter.setText("章节：" + text(mSaveExam.chaptername));
        mTvTeacher.setText("老师：" + text(mSaveExam.teachername));
        // 0 is complete, 1 not complete.
        mTvComplete.setText(mSaveExam.isComplete == 0 ? "状态：已完成" : "状态：未完成");
        // Hiding the icon when there is no shareView means the share path is only offered for
        // beans that carry share data.
        mIvShare.setVisibility(mSaveExam.shareView == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Whole scores without decimals: 90.0 shows "90分", 87.5 shows "87.5分".
     */
    private static String formatScore(double score) {
        // Math.rint returns the nearest whole value, so this equality holds only when the score
        // has no fraction. For 87.5, rint gives 88.0, the test fails and the one-decimal branch
        // runs. The long cast in the whole-number branch drops the ".0".
        if (score == Math.rint(score)) {
            return String.format(Locale.getDefault(), "%d分", (long) score);
        }
        return String.format(Locale.getDefault(), "%.1f分", score);
    }

    /**
     * Null or empty fields show a dash, so a label never ends with a blank value.
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "—" : value;
    }

    private void share() {
        // A missing bean or missing share data gives a toast instead of a share call.
        ShareInfo shareInfo = mSaveExam == null ? null : mSaveExam.shareView;
        if (shareInfo == null) {
            ToastUtils.showToast("暂无分享信息");
            return;
        }
        // Content, title, URL and picture are passed in that order, and CommonShareListener
        // receives the same ShareInfo.
        ShareUtils.share(shareInfo.shareContent, shareInfo.shareTitle, shareInfo.shareUrl, shareInfo.sharePic,
                null, new CommonShareListener(shareInfo));
    }

    /**
     * Starts through the application context held by AppUtils. The bean travels as an intent extra
     * and is read back by getSerializableExtra.
     */
    public static void start(SaveExamBean saveExamBean, String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), CourseExamOverActivity.class);
        intent.putExtra("save_exam", saveExamBean);
        intent.putExtra("title", title);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the screen's simple class name to the NBS agent before the normal lifecycle
        // step. The other three overrides follow the same pattern.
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
