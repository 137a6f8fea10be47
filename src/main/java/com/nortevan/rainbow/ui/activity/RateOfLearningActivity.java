/*
 * Shows one learner's progress in a course: a header with avatar, name, course name and
 * completed/total lessons, and below it a list of either chapters or lectures. initData reads the
 * package id and course id from the launching intent and requests the progress. It also sets up
 * the list, the empty-state view and pull-to-refresh. onResume and a pull-to-refresh send that
 * same request again. Replies come back through onSuccess or onFailure; both stop the refresh
 * spinner, and then either setData fills the screen or the empty state is shown. Lifecycle
 * overrides also report post-create, post-resume, start and stop events to a tracing monitor.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.StudyChapterBean;
import com.nortevan.rainbow.model.StudyLectureBean;
import com.nortevan.rainbow.model.StudyProgressBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyTeacherCourseApi;
import com.nortevan.rainbow.ui.adapter.RateOfLearningAdapter;
import com.nortevan.rainbow.ui.holder.StudyChapterItemHolder;
import com.nortevan.rainbow.ui.holder.StudyGroupItemHolder;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RateOfLearningActivity extends BaseActivity implements ResponseListener<StudyProgressBean>, SwipeRefreshHelper.OnSwipeRefreshListener,TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rvMyTeacherClass)
    RecyclerView rvMyTeacherClass;
    @Bind(R.id.image_empty)
    ImageView mImageEmpty;
    private Context mContext;
    private RateOfLearningAdapter adapter;
    /**
     * Comes from the "package_id" intent extra and is 0 when that extra is absent; every progress
     * request uses it.
     */
    private long mPackageId;
    private EmptyArtView mEmptyView;
    @Bind(R.id.container)
    FrameLayout container;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.all)
    LinearLayout all;
    @Bind(R.id.image)
    CircleImageView image;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rv_title)
    TextView rvTitle;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.tv_stady_progress)
    TextView tvStadyProgress;

    /**
     * Holds the latest non-null response that setData received, and is replaced on each successful
     * load.
     */
    private StudyProgressBean studyProgressBean;

    /**
     * Comes from the "courseId" intent extra and defaults to 0; it is sent together with
     * mPackageId on every request.
     */
    private int mCourseId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_of_learning;
    }

    /**
     * Sets the system bar colour to white before returning false to BaseActivity.
     */
    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void onResume() {
        // The progress is fetched again each time the screen comes back to the foreground, so the
        // counts update after the user returns from another screen.
        MyTeacherCourseApi.getMyStudyProgress(mPackageId, mCourseId, this);
        super.onResume();
    }

    @Override
    protected void initData() {
        mContext = this;
        mTvTitle.setText("学习进度");
        Intent mIntent = getIntent();
        // The extra keys here must match the ones written in start().
        mPackageId = mIntent.getLongExtra("package_id", 0L);
        mCourseId  = mIntent.getIntExtra("courseId", 0);
        MyTeacherCourseApi.getMyStudyProgress(mPackageId, mCourseId, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvMyTeacherClass.setLayoutManager(mLayoutManager);
        // The empty-state view is attached to the container and tied to the list, so its
        // refreshStatus result decides the no-data handling in the callbacks.
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rvMyTeacherClass);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    }

    @OnClick(R.id.all)
    public void goMyTeacher() {
        MyTeacherClassActivity.start(2);
    }

    /**
     * Launches from the application context through AppUtils, so callers need no Activity
     * reference; both arguments travel as intent extras.
     */
    public static void start(long packageId, int courseId) {
        Intent mIntent = new Intent(AppUtils.getAppContext(), RateOfLearningActivity.class);
        mIntent.putExtra("package_id", packageId);
        mIntent.putExtra("courseId",courseId);
        AppUtils.startActivity(mIntent);
    }

    @Override
    public void onSuccess(StudyProgressBean data) {
        // The spinner is stopped before the null check, so it ends whether or not data arrived.
        mSwipeRefreshHelper.refreshComplete();
        if (data != null) {
            setData(data);
        } else if (!mEmptyView.refreshStatus("no data")) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
        }
    }

    private void setData(StudyProgressBean data) {
        if (data != null) {
            studyProgressBean = data;
            ImageUtils.loadImage(studyProgressBean.avatar, image);
            tvName.setText(studyProgressBean.name);
            tvCourseName.setText(studyProgressBean.courseName);
            // The two counts are shown as completed/total, for example completeChapter 3 and
            // chapterNumber 10 display as "3/10课时".
            tvStadyProgress.setText(String.format("%d/%d课时", studyProgressBean.completeChapter, studyProgressBean.chapterNumber));
            // groupType 0 lists chapters through StudyChapterItemHolder and 1 lists lectures
            // through StudyGroupItemHolder. Any other value updates only the header and leaves the
            // list and the empty image as they were.
            if (studyProgressBean.groupType == 0) {
                if (studyProgressBean.chapters != null && studyProgressBean.chapters.size() > 0) {
                    // A new adapter is built on every load and replaces the one the list had
                    // before.
                    MBaseAdapter<StudyChapterBean> mAdapter = new MBaseAdapter<StudyChapterBean>() {
                        @Override
                        protected ItemHolder<StudyChapterBean> createItem(int type) {
                            return new StudyChapterItemHolder(RateOfLearningActivity.this);
                        }
                    };
                    mAdapter.setDatas(studyProgressBean.chapters);
                    rvMyTeacherClass.setAdapter(mAdapter);
                    rvMyTeacherClass.setVisibility(View.VISIBLE);
                    mImageEmpty.setVisibility(View.GONE);
                } else {
                    rvMyTeacherClass.setVisibility(View.GONE);
                    mImageEmpty.setVisibility(View.VISIBLE);
                }
            } else if (studyProgressBean.groupType == 1) {
                if (studyProgressBean.lectures != null && studyProgressBean.lectures.size() > 0) {
                    MBaseAdapter<StudyLectureBean> mAdapter = new MBaseAdapter<StudyLectureBean>() {
                        @Override
                        protected ItemHolder<StudyLectureBean> createItem(int type) {
                            return new StudyGroupItemHolder(RateOfLearningActivity.this);
                        }
                    };
                    mAdapter.setDatas(studyProgressBean.lectures);
                    rvMyTeacherClass.setAdapter(mAdapter);
                    rvMyTeacherClass.setVisibility(View.VISIBLE);
                    mImageEmpty.setVisibility(View.GONE);
                } else {
                    // The same swap as the chapter branch, applied when the lecture list is null
                    // or empty.
                    rvMyTeacherClass.setVisibility(View.GONE);
                    mImageEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // BaseActivity's failure handling runs first; after that the spinner stops and the same
        // empty-state fallback as a null success is used.
        super.onFailure(code, message);
        mSwipeRefreshHelper.refreshComplete();
        if (!mEmptyView.refreshStatus("no data")) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
        }
    }

    @Override
    public void onfresh() {
        MyTeacherCourseApi.getMyStudyProgress(mPackageId, mCourseId, this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the simple class name to the tracing engine before
        // delegating to super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    /**
     * The monitor hears about start and stop in pairs, so the app can tell whether this activity
     * is in the foreground.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
