/*
 * Shows a paged, vertically scrolling list of articles with pull-to-refresh and load-more. A
 * RecyclerAdapterWithHF wraps the DynamicAdapter, and one SwipeRefreshHelper drives both
 * callbacks. onfresh reloads page 1 and replaces the data, while loadMore fetches the next page
 * and appends it. The two callbacks share mPage, the number of the last page asked for. Each
 * request advances it after it is sent, and the request's failure handler rolls it back. An
 * automatic refresh is posted once the setup in initData is done.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.DynamicAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class DynamicActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list)
    RecyclerView mOutfitDynamic;
    @Bind(R.id.tv_title)
    TextView mTitle;

    private DynamicAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Last page number requested; 0 means none yet, and each request asks for mPage + 1.
     */
    private int mPage = 0;
    /**
     * Page size; a response of exactly this many items is taken to mean more pages may follow.
     */
    private int mSize = 20;

    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), DynamicActivity.class);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initData() {
        mTitle.setText("机构联盟动态");

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mAdapter = new DynamicAdapter(mOutfitDynamic);
        mOutfitDynamic.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // The list is given the wrapping adapter, while data updates go to mAdapter itself.
        RecyclerAdapterWithHF mAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
        mOutfitDynamic.setAdapter(mAdapterWithHF);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);

        // Posted so the first refresh starts after initData returns and both listeners are wired
        // up.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        linearLayoutManager.setOrientation(orientation);
        return linearLayoutManager;
    }

    /**
     * Example: after a refresh mPage is 1, so this asks for page 2 and mPage becomes 2; a failure
     * sets it back to 1, so the next attempt asks for page 2 again.
     */
    @Override
    public void loadMore() {
        UnionApi.getArticleList(0, mPage + 1, mSize, new ResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> list) {
                // A full page of 20 keeps load-more available; a shorter one, say 7 items, tells
                // the helper that no more data follows.
                mSwipeRefreshHelper.loadMoreComplete(list.size() == mSize);
                mAdapter.appendDatas(list);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Any failure stops further loading until the next refresh turns load-more back on
                // at the top of onfresh.
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMsg)) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
                mPage--;
            }
        });
        mPage++;
    }

    /**
     * Resets paging before the request, so page 1 is always fetched and mPage is 1 after the
     * increment below.
     */
    @Override
    public void onfresh() {
        mPage = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);

        UnionApi.getArticleList(0, mPage + 1, mSize, new ResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> list) {
                mSwipeRefreshHelper.refreshComplete();
                // Load-more stays on only after a full first page; with fewer than 20 items it is
                // turned off and marked as having no more data.
                mSwipeRefreshHelper.setLoadMoreEnable(list.size() == mSize);
                mAdapter.setDatas(list);
                if (list.size() < mSize) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showToast(errorMsg);
                // Rolls back the increment made after the request, without letting mPage drop
                // below 0.
                if (mPage > 0) {
                    mPage--;
                }
            }
        });
        mPage++;
    }

    /**
     * Each tracing hook here reports the simple class name to the agent before the superclass
     * callback runs.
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
