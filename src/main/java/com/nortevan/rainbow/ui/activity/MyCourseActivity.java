/*
 * Shows the user's courses in a two-column grid that can be refreshed by pulling down. initData
 * builds the grid, the empty view and the refresh helper, then posts an automatic refresh. That
 * refresh reaches onfresh, which calls requestData with this activity as the listener. The result
 * comes back through onSuccess or onFailure, which stop the spinner and update the empty view and
 * the adapter. A PayEvent starts the same refresh cycle, so the list is reloaded after a purchase.
 * The lifecycle overrides report each event, by class name, to the monitoring agent before calling
 * super.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.adapter.MyCoursesAdapter;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:我的课程
 */
@NBSInstrumented
public class MyCourseActivity extends BaseActivity implements ResponseListener<List<MyCourses>>, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {
    /**
     * Holds the course items. onSuccess fills it, but the RecyclerView sees it only through the
     * header/footer wrapper created in initData.
     */
    private MyCoursesAdapter mAdapter;//适配器
    private GridLayoutManager mLayoutManager;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyView mEmptyView;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_swipe_refresh_list;
    }

    @Override
    protected void initView() {
        // initData calls this again after the adapter and layout manager are set.
        UIUtils.cleanMargins(mRecyclerView);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的课程");
        // Built on mContainer. Every success and every error is later passed to it through
        // refreshStatus.
        mEmptyView = new EmptyView(mContainer);
        // Two columns, created with the application context rather than the activity.
        mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mAdapter = new MyCoursesAdapter();
        // The wrapper is what the RecyclerView displays, while data updates go straight to
        // mAdapter.
        RecyclerAdapterWithHF adapter = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mRecyclerView);
        mEmptyView.setList(mRecyclerView);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        // Pull gestures on the layout reach this activity's onfresh.
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting to the view's message queue delays the first refresh until initData has
        // returned.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // initData never calls requestData directly, so the first load of courses starts
                // from this automatic refresh.
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    /**
     * 购买事件回调方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // MAIN delivery means the refresh starts on the UI thread, so it can touch the views
        // safely.
        mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity in to event subscription, which onPayEvent depends on.
        return true;
    }

    private void requestData() {
        // Passes this activity as the listener, so the reply arrives in onSuccess or onFailure
        // below.
        MyCourseApi.getCourses(this);
    }


    public static void start() {
        AppUtils.startActivity(MyCourseActivity.class);
    }

    @Override
    public void onSuccess(List<MyCourses> data) {
        // The list is passed on unchanged. An empty or null list goes both to the empty view and
        // to setDatas.
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // 发生错误隐藏刷新状态
        mSwipeRefreshHelper.refreshComplete();
        // A false result from refreshStatus hands the error to BaseActivity's own onFailure
        // instead.
        if (!mEmptyView.refreshStatus(errorMessage)) {
            // 没有空视图时提示错误信息
            super.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onfresh() {
        // Both a manual pull and autoRefresh end up here.
        requestData();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override below follows this pattern: it reports the event with the
        // class's simple name, then calls super.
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
