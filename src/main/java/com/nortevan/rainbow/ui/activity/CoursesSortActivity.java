/*
 * Shows a four-column grid of categories fetched for a relation value passed in the launching
 * Intent. initData reads that value and the title, issues a first request through getdata, then
 * sets up the pull-to-refresh helper and queues an automatic refresh on the RecyclerView. Each
 * refresh calls getdata again. Every successful response replaces the grid's adapter via
 * setSelectClass. The lifecycle overrides forward events to the tracing agent before the
 * superclass runs.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.CategoryApi;
import com.nortevan.rainbow.ui.adapter.CoursesSortListAdapter;
import com.nortevan.rainbow.ui.view.MySwipeRefreshLayout;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CoursesSortActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    @Bind(R.id.csc_select)
    RecyclerView mRecyclerView;
    @Bind(R.id.csc_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Relation value sent with every category request; set from the Intent in initData.
     */
    private int relationInfo;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private String mTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses_sort;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Falls back to 1 when the launcher supplied no value; the "RELATIONINFO" and "TITLE" keys
        // must match the ones written in start.
        relationInfo = intent.getIntExtra("RELATIONINFO", 1);
        mTitle = intent.getStringExtra("TITLE");
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setText("音乐课堂");
        } else {
            tvTitle.setText(mTitle);
        }
        getdata();
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting defers autoRefresh until the RecyclerView's message queue runs it, after
        // initData has returned and the listener is registered.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }


    /**
     * Builds a new adapter and a new 4-span GridLayoutManager on each call, so a refresh discards
     * the previous list instead of merging into it.
     */
    private void setSelectClass(List<Category> list) {
        CoursesSortListAdapter othListAdapter = new CoursesSortListAdapter(this, list);
        final GridLayoutManager girdLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        mRecyclerView.setLayoutManager(girdLayoutManager);
        mRecyclerView.setAdapter(othListAdapter);
    }


    public static void start(int relationInfo, String mTitle) {
        Intent intent = new Intent(AppUtils.getAppContext(), CoursesSortActivity.class);
        intent.putExtra("RELATIONINFO", relationInfo);
        intent.putExtra("TITLE", mTitle);
        AppUtils.startActivity(intent);
    }

    /**
     * Pull-to-refresh callback registered in initData.
     */
    @Override
    public void onfresh() {
        requestData();
    }
    private void requestData() {
        getdata();

        // Runs right after the request is issued, not from the response callback, so the refresh
        // indicator is cleared without waiting for the data.
        mSwipeRefreshHelper.refreshComplete();
    }

    private void getdata(){
        CategoryApi.getPerfesional(relationInfo, new CommonResponseListener<List<Category>>() {
            @Override
            public void onSuccess(List<Category> list) {
                setSelectClass(list);
            }
        });
    }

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
