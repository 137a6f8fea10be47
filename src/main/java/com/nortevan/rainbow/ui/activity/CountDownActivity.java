/*
 * Shows a countdown to a scheduled live lesson above a three-page pager of course, assignment and
 * teacher information. initData first builds the pager from inflated pages, then requests the
 * lesson by course and chapter id. The response fills the pages, sets up the teacher button and
 * starts the countdown from the parsed start time. The radio tabs and the pager keep each other in
 * sync by index, and onDestroy unbinds the views, which the response handler checks for.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.MyCourseLiveInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.fragment.LiveVideoControllerFragment;
import com.nortevan.rainbow.ui.view.CountdownView;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class CountDownActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, TraceFieldInterface {
    @Bind(R.id.rb_tab_1)
    RadioButton mRbTab1;
    @Bind(R.id.rb_tab_2)
    RadioButton mRbTab2;
    @Bind(R.id.rb_tab_3)
    RadioButton mRbTab3;
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;
    @Bind(R.id.vp_pager)
    ViewPager mVpPager;
    @Bind(R.id.iv_btn)
    TextView mTvBtn;
    @Bind(R.id.progress_bar)
    ProgressBar mPbBar;

    /**
     * Created in iniLiveReservationInfo before the request is sent, so it already exists when
     * refreshData fills it.
     */
    ContentPagerAdapter mAdapter;
    @Bind(R.id.tv_count_down)
    CountdownView countdownView;
    @Bind(R.id.tv_count_down_content)
    View contentView;
    /**
     * initData sets this to true, and nothing shown clears it, so refreshData asks the adapter to
     * hide the teacher part.
     */
    boolean isTeacherHide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_info;
    }

    @Override
    protected void initData() {
        // The pager must exist before the request goes out, because the success callback writes
        // into mAdapter.
        iniLiveReservationInfo();
        // Both ids default to 0 when the Intent lacks them.
        final long courseId = getIntent().getLongExtra("course_id", 0);
        final long chapterId = getIntent().getLongExtra("chapter_id", 0);
        isTeacherHide = true;
        MyCourseApi.getMyCourseLive(courseId,chapterId, new
                CommonResponseListener<MyCourseLiveInfo>() {

                    @Override
                    public void onSuccess(MyCourseLiveInfo data) {
                        // unbind in onDestroy nulls countdownView, so a response that arrives
                        // after the screen has closed stops here.
                        if (countdownView == null) {
                            return;
                        }
                        refreshData(data);
                        // Milliseconds until the start: a start 90 seconds away gives about 90000.
                        // An unparsable startTime makes getTime return 0, so the difference is
                        // negative and the lesson is treated as already started.
                        long time = getTime(data.startTime)-System.currentTimeMillis();
                        if(time<0) {
                            LiveVideoControllerFragment.play(data.pullUrl, 0);
                            finish();
                        }
                        countdownView.start(time);
                        mPbBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected boolean isSystemBar() {
        return false;
    }
    /**
     * Parses with the device's default time zone. On ParseException it prints the stack trace and
     * returns 0, the epoch.
     */
    public static long getTime(String user_time) {
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Pages 0 and 1 use the same text layout, inflated separately so each page is its own view;
     * page 2 is the teacher layout. The radio group and pager listeners are registered here as
     * well.
     */
    public void iniLiveReservationInfo() {
        List<View> list = new ArrayList<>();
        list.add(getViewByInflater(R.layout.item__video_text));
        list.add(getViewByInflater(R.layout.item__video_text));
        list.add(getViewByInflater(R.layout.item_teacher_intro_yuyeu));
        contentView.setVisibility(View.VISIBLE);
        mRgTabs.setOnCheckedChangeListener(this);
        mAdapter = new ContentPagerAdapter(this, list);
        mVpPager.setAdapter(mAdapter);
        mVpPager.addOnPageChangeListener(this);
    }

    /**
     * 解耦viewpager adapter的获取 子界面方式
     *
     * @param layoutId 布局资源 id
     */
    @Override
    protected View getViewByInflater(int layoutId) {
        // Inflates with the application context instead of this activity and with no parent, so
        // the page views get no layout params from a container.
        return View.inflate(AppUtils.getAppContext(), layoutId, null);
    }

    /**
     * Sets the button to open the teacher's detail page by teacherId. It then fills page 0 with
     * the course name and summary and page 1 with the assignment title and description, using the
     * trailing int as the page index. Hiding is requested before the teacher data is loaded into
     * page 2.
     */
    public void refreshData(final MyCourseLiveInfo data) {
        mTvBtn.setText("进入老师主页");
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TeacherDetailsActivity.start(data.teacherId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mAdapter.knowledgeLoadData(data.courseName, data.summary, 0);
        mAdapter.knowledgeLoadData(data.workTitle, data.workDescription, 1);
        if (isTeacherHide) {
            mAdapter.setHideTeacher();
        }
        mAdapter.teacherLoadDataYuYue(data.teacherId, data.teacherAvatar, data.teacherIntroduce, data.teacherName, data.teacherTitle, 2);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the three radio ids to pager indices 0, 1 and 2; any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_tab_1:
                mVpPager.setCurrentItem(0);
                break;
            case R.id.rb_tab_2:
                mVpPager.setCurrentItem(1);
                break;
            case R.id.rb_tab_3:
                mVpPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The reverse mapping: the selected page checks its radio button, and positions outside 0
        // to 2 leave the group as it was.
        switch (position) {
            case 0:
                mRbTab1.setChecked(true);
                break;
            case 1:
                mRbTab2.setChecked(true);
                break;
            case 2:
                mRbTab3.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Unbinding after super nulls the bound fields, which the pending request callback tests
     * before touching any view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Starts from the activity the manager reports as current, and passes courseId and chapterId
     * as the extras that initData reads.
     */
    public static void start(long courseId, long chapterId) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), CountDownActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("chapter_id", chapterId);
        AppUtils.startActivity(intent);

    }

    /**
     * These lifecycle hooks report the class's simple name to the tracing monitor and then defer
     * to the superclass.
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
