/*
 * Shows the chapter list of one course. The course id arrives as an intent extra, and initData
 * reads it and sets up the list. requestData then asks MyCourseApi for the course, with this
 * activity as the listener. onSuccess sets the title from the course name and picks an adapter by
 * groupType. The request is sent again in every onResume, so the list is refetched each time the
 * screen comes back to the front. The remaining lifecycle overrides report events to the tracing
 * agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Course;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.adapter.CourseChapterAdapter;
import com.nortevan.rainbow.ui.adapter.CourseGroupAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 *课程章节
 */
@NBSInstrumented
public class CourseChapterActivity extends BaseActivity implements ResponseListener<Course>, TraceFieldInterface {

    /**
     * Intent extra key for the course id; start writes it, and initData reads it with -1 meaning
     * absent.
     */
    public static final String COURSE_ID = "courseId";

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private CourseChapterAdapter mAdapter;

    private int mCourseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // -1 is the fallback when the extra is missing; in that case no layout manager is set and
        // no request is made here.
        mCourseId = getIntent().getIntExtra(COURSE_ID, -1);

        if (mCourseId != -1) {
            mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            requestData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on each return to the foreground, using whatever mCourseId currently holds.
        requestData();
    }

    private void requestData(){
        MyCourseApi.getCourseChapter2(mCourseId, this);
    }

    /**
     * Launches through AppUtils from the application context, so callers need no Activity
     * instance.
     */
    public static void start(int courseId) {
        Intent intent = new Intent(AppUtils.getAppContext(), CourseChapterActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        AppUtils.startActivity(intent);
    }

    @Override
    public void onSuccess(Course data) {
        // A missing name falls back to a fixed title. A name longer than 12 characters is cut to
        // its first 12 and an ellipsis is appended, so a 15-character name shows as 12 characters
        // plus the ellipsis.
        if (data.courseName == null) {
            mTvTitle.setText("已购买的章节");
        } else if(data.courseName.length() > 12){
            //课程名称至多显示12个字符
            String courseName = data.courseName.substring(0,12);
            mTvTitle.setText(courseName + "…");
        }else {
            mTvTitle.setText(data.courseName);
        }

        List<CourseChapter> chapters;
        // Both adapter branches run only when chapters is non-empty. groupType 0 binds the
        // chapters, 1 binds the lectures, and any other value leaves the list as it was.
        if ((chapters = data.chapters) != null && chapters.size() > 0) {

            if(data.groupType == 0) {

                if (data.chapters != null && data.chapters.size() > 0) {
                    CourseChapterAdapter adapter = new CourseChapterAdapter();
                    adapter.setDatas(data.chapters);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    mRecyclerView.setVisibility(View.GONE);
                }

            }else if(data.groupType == 1){

                if (data.lectures != null && data.lectures.size() > 0) {
                    CourseGroupAdapter adapter = new CourseGroupAdapter(this);
                    adapter.setDatas(data.lectures);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    mRecyclerView.setVisibility(View.GONE);
                }

            }

        }

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override below passes the class's simple name to the tracing agent, then
        // defers to super.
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
