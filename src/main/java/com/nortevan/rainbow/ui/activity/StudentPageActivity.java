/*
 * Shows one student's page: avatar, name, score, rank and a list of works, fetched by the id
 * passed in the launching intent. start puts the id under ID, and initData reads it. Only when an
 * id is present does initData build the adapter, layout manager and empty view, fill the header
 * from the signed-in account when the id is the user's own, and request details from StudentApi.
 * The activity is its own response listener: onSuccess fills the header, keeps the share data for
 * onShareClick and loads the works into the adapter, while onFailure hands the message to the
 * empty view or a toast. Each lifecycle override reports to the networkbench tracing agent before
 * calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.StudentPage;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.StudentApi;
import com.nortevan.rainbow.ui.holder.WorkListItemHolder;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.Locale;

/**
 * 参赛学员的背景, 展示的作品列表项是WorkListItemHolder定义的
 */
@NBSInstrumented
public class StudentPageActivity extends BaseActivity implements ResponseListener<StudentPage>, TraceFieldInterface {

    /**
     * Intent extra key for the student id; start writes it and initData reads it back as a long.
     */
    public static final String ID = "id";

    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.iv_photo) ImageView mIvPhoto;
    @Bind(R.id.iv_camera) ImageView mIvCamera;
    @Bind(R.id.share) TextView mShare;
    @Bind(R.id.tv_username) TextView mTvUsername;
    @Bind(R.id.score) TextView mScore;
    @Bind(R.id.rank) TextView mRank;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.container) FrameLayout mContainer;

    /**
     * Student id from the intent; -1 means none was given, and then initData builds nothing and
     * sends no request.
     */
    private long mId;
    private MBaseAdapter<StudentPage.WorkList> mAdapter;
    private EmptyView mEmptyView;
    /**
     * Share data from the last successful response; it stays null until onSuccess, so a share tap
     * before then only shows a toast.
     */
    private StudentPage.ShareView mShareView;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_page;
    }

    /**
     * Starts the page from the application context through AppUtils, so the caller needs no
     * Activity instance.
     */
    public static void start(long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), StudentPageActivity.class);
        intent.putExtra(ID, id);
        AppUtils.startActivity(intent);
    }

    @Override
    protected void initData() {
        mId = getIntent().getLongExtra(ID, -1);
        if (mId != -1) {
            // Every row uses WorkListItemHolder whatever the viewType.
            mAdapter = new MBaseAdapter<StudentPage.WorkList>() {
                @Override
                protected ItemHolder<StudentPage.WorkList> createItem(int viewType) {
                    return new WorkListItemHolder();
                }
            };

            // The camera and share views start hidden on this page, while the name and score are
            // shown.
            mIvCamera.setVisibility(View.GONE);
            mShare.setVisibility(View.GONE);
            mTvUsername.setVisibility(View.VISIBLE);
            mScore.setVisibility(View.VISIBLE);

            mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            // The empty view lives in mContainer and is what onSuccess and onFailure update.
            mEmptyView = new EmptyView(mContainer);

            //当自己直接点击头像进入主页, 预先加载一些自己的数据
            UserAccount account = AccountManager.getInstance().getCurrentAccount();
            // When the id matches the account's passportId, the header is filled from cached
            // values first; onSuccess later overwrites them with the server's.
            if (mId == account.passportId)
                preloadData(account);

            requestData();
        }
    }

    /**
     * Fills only the header; the works list stays empty until the request returns.
     */
    private void preloadData(UserAccount account) {
        mTvUsername.setText(account.nickName);
        // For example, ranking 3 is shown as "排名：3名".
        mRank.setText(String.format(Locale.getDefault(), "排名：%d名", account.ranking));
        ImageUtils.loadCircleImage(this, account.avatar, mIvPhoto);
        mScore.setText(String.valueOf(account.score));
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        if (mShareView == null)
            ToastUtils.showToast("获取分享信息失败, 请稍后再试");
        else {
            // ShareInfo takes pic, title, url, content in that order, while ShareUtils.share takes
            // content, title, url, pic; both are built from the same four values.
            ShareInfo shareInfo = new ShareInfo(mShareView.sharePic, mShareView.shareTitle, mShareView.shareUrl, mShareView.shareContent);
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl, mShareView.sharePic,
                    null, new CommonShareListener(shareInfo));
        }
    }

    private void requestData() {
        // Logs the id at error level before every request.
        LogUtil.e("-----id", mId + "");
        // The result arrives through this activity's onSuccess or onFailure.
        StudentApi.getStudentDetails(mId, this);
    }

    @Override
    public void onSuccess(StudentPage data) {
        mShareView = data.shareView;
        // The empty view is given the work list before the adapter, so its state follows whether
        // any works came back.
        mEmptyView.refreshStatus(data.workList);
        ImageUtils.loadCircleImage(this, data.avatar, mIvPhoto);
        mRank.setText(String.format(Locale.getDefault(), "排名：%d名", data.ranking));
        mScore.setText(String.valueOf(data.score));
        mTvUsername.setText(data.name);
        mAdapter.setDatas(data.workList);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // refreshStatus returns false when the empty view does not take the message, and the
        // message is then shown as a toast.
        if (!mEmptyView.refreshStatus(errorMessage))
            ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the event to the tracing engine before the base class handles it.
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
        // Tells the networkbench state monitor this activity started, then runs the base onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
