/*
 * Shows one teacher's page. initData reads the teacher_id extra, requestData fetches the
 * TeacherDetail, and setData fills the header views and the course list from it. The last loaded
 * detail is kept in mTeacherDetail, which share reads to build the share sheet, so tapping share
 * before the first reply only shows a toast. Each PayEvent is delivered on the main thread and
 * runs requestData again, so the page reflects the purchase. initView looks up every view, so it
 * has to run before initData touches the title.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.TeacherCourse;
import com.nortevan.rainbow.model.TeacherDetail;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeacherApi;
import com.nortevan.rainbow.ui.adapter.TeacherVideoAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师主页: the teacher's profile from TeacherApi.getTeacherDetail and the teacher's courses in a
 * TeacherVideoAdapter list. A purchase (PayEvent) reloads the page so the buy labels follow.
 */
@NBSInstrumented
public class TeacherDetailsActivity extends BaseActivity implements TraceFieldInterface {

    private TextView mTvTitle;
    private ImageView mIvShare;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTeacherTitle;
    private TextView mTvIntroduce;
    private TextView mTvNextLive;
    private TextView mTvEmpty;
    private RecyclerView mRvCourse;

    /**
     * Id taken from the teacher_id extra. It is 0 when the starter passed none, and that 0 is sent
     * to the server as it is.
     */
    private long mTeacherId;
    /**
     * Null until the first successful load. share checks it before reading the share fields.
     */
    private TeacherDetail mTeacherDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvAvatar = (ImageView) findViewById(R.id.iv_teacher_avatar);
        mTvName = (TextView) findViewById(R.id.tv_teacher_name);
        mTvTeacherTitle = (TextView) findViewById(R.id.tv_teacher_title);
        mTvIntroduce = (TextView) findViewById(R.id.tv_teacher_introduce);
        mTvNextLive = (TextView) findViewById(R.id.tv_next_live);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRvCourse = (RecyclerView) findViewById(R.id.rv_teacher_course);
        // The RecyclerView needs a layout manager before the adapter set in setData can lay out
        // any rows.
        mRvCourse.setLayoutManager(new LinearLayoutManager(this));
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                share();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText("老师主页");
        mTeacherId = getIntent().getLongExtra("teacher_id", 0L);
        requestData();
    }

    private void requestData() {
        // Also called on each PayEvent. Every successful reply replaces the whole page, including
        // a fresh course adapter.
        TeacherApi.getTeacherDetail(mTeacherId, new ResponseListener<TeacherDetail>() {
            @Override
            public void onSuccess(TeacherDetail data) {
                if (isFinishing()) {
                    return;
                }
                // A null body counts as no teacher: a toast is shown and the views keep what they
                // showed before, which is empty on the first load.
                if (data == null) {
                    ToastUtils.showToast("暂无老师信息");
                    return;
                }
                setData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                TeacherDetailsActivity.this.onFailure(errorCode, errorMessage);
            }
        });
    }

    private void setData(TeacherDetail data) {
        mTeacherDetail = data;
        // The bar keeps 老师主页 when the name is empty. It is replaced only by a non-empty name.
        if (!TextUtils.isEmpty(data.name)) {
            mTvTitle.setText(data.name);
        }
        ImageUtils.loadCircleImage(this, data.avatar, mIvAvatar);
        mTvName.setText(data.name);
        mTvTeacherTitle.setText(data.title);
        mTvIntroduce.setText(data.introduce);
        mTvNextLive.setText(data.nextLive);
        // The next-live line is shown only when it has text. For example, nextLive "" or null
        // gives GONE, and any text gives VISIBLE.
        mTvNextLive.setVisibility(TextUtils.isEmpty(data.nextLive) ? View.GONE : View.VISIBLE);
        // The icon appears only when the detail carries share data, which matches the null check
        // in share.
        mIvShare.setVisibility(data.shareView == null ? View.GONE : View.VISIBLE);

        // A missing course list becomes an empty one, so the adapter never gets null and the empty
        // label shows instead.
        List<TeacherCourse> courses = data.teacherCourse == null ? new ArrayList<TeacherCourse>() : data.teacherCourse;
        mRvCourse.setAdapter(new TeacherVideoAdapter(this, courses));
        mTvEmpty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void share() {
        if (mTeacherDetail == null || mTeacherDetail.shareView == null) {
            ToastUtils.showToast("暂无分享信息");
            return;
        }
        TeacherDetail.ShareView view = mTeacherDetail.shareView;
        // ShareInfo takes its fields in the order pic, title, url, content, while ShareUtils.share
        // takes content, title, url, pic. The same ShareInfo is also given to CommonShareListener.
        ShareInfo shareInfo = new ShareInfo(view.sharePic, view.shareTitle, view.shareUrl, view.shareContent);
        ShareUtils.share(shareInfo.shareContent, shareInfo.shareTitle, shareInfo.shareUrl, shareInfo.sharePic,
                null, new CommonShareListener(shareInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Reloads the page after a purchase so that course buy states come from the server again.
        requestData();
    }

    public static void start(long teacherId) {
        Intent intent = new Intent(AppUtils.getAppContext(), TeacherDetailsActivity.class);
        // Read back by initData under the same key, "teacher_id".
        intent.putExtra("teacher_id", teacherId);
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
