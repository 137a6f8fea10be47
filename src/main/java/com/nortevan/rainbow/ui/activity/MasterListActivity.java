/*
 * Shows a paged, pull-to-refresh list of teachers fetched through QuestionApi.getQATeachers.
 * start() records the category id and price in static fields, then launches the activity. initData
 * builds an adapter whose item holders receive that category id, wraps it for header/footer
 * support and triggers an automatic refresh. onfresh reloads page 1 and replaces the list, while
 * loadMore requests the next page and appends. The two share mPage, which counts pages loaded, and
 * mSize, which also decides whether more pages may exist.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.adapter.TeacherAdapter;
import com.nortevan.rainbow.ui.holder.MasterListqaItemHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 大师列表Activity
 */
@NBSInstrumented
public class MasterListActivity extends BaseActivity implements ResponseListener<List<Teacher>>, OnLoadMoreListener,
        SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    /**
     * Static, so it is shared by every instance and holds whatever the most recent start() call
     * passed.
     */
    private static long mCategoryid;
    public static float mQaPrice;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MBaseAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    /**
     * Number of pages loaded so far; the next request asks for mPage + 1, so pages are numbered
     * from 1.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request; a page shorter than this is treated as the last one.
     */
    private int mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_list;
    }

    @Override
    protected void initView() {
        UIUtils.cleanMargins(mRecyclerView);
    }

    @Override
    protected boolean isSystemBar() {
        // systemBarColor is called with white before false is returned.
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initData() {
        mTvTitle.setText("大师列表");

        mAdapter = new TeacherAdapter(mRecyclerView);

        // This adapter is the one passed to RecyclerAdapterWithHF below; each row holder is built
        // with the current mCategoryid.
        mAdapter = new MBaseAdapter<Teacher>() {
            @Override
            protected ItemHolder<Teacher> createItem(int viewType) {
                return new MasterListqaItemHolder(mCategoryid);
            }
        };

        mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(hf);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shows the spinner immediately, before the first request is even issued.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // 第一次加载
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(List<Teacher> data) {
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    public static void start(long categoryid, float qaPrice) {
        Intent intent = new Intent(AppUtils.getAppContext(), MasterListActivity.class);
        // The new intent carries no extras, so each getter returns its default, which is the
        // argument passed in; the statics therefore take categoryid and qaPrice.
        mCategoryid = intent.getLongExtra("categoryid", categoryid);
        mQaPrice = intent.getFloatExtra("qaPrice", qaPrice);
        AppUtils.startActivity(intent);
    }

    @Override
    public void loadMore() {
        // Requests page mPage + 1; mPage is incremented right after the call and the failure
        // callback undoes it. Example: after a refresh mPage is 1, this asks for page 2 and mPage
        // becomes 2, returning to 1 on failure.
        QuestionApi.getQATeachers(mPage + 1, mSize, new ResponseListener<List<Teacher>>() {
            @Override
            public void onSuccess(List<Teacher> data) {
                // A full page of 20 means more may follow; 13 items would report that no more are
                // available.
                mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                mAdapter.appendDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
                mPage--;
            }
        });
        mPage++;
    }

    @Override
    public void onfresh() {
        // Resetting to 0 makes the request below ask for page 1, and re-enabling load-more clears
        // any earlier end-of-list state.
        mPage = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        QuestionApi.getQATeachers(mPage + 1, mSize, new ResponseListener<List<Teacher>>() {
            @Override
            public void onSuccess(List<Teacher> data) {
                mSwipeRefreshHelper.refreshComplete();
                // Load-more stays on only if the first page came back full.
                mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);
                mAdapter.setDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showToast(errorMessage);
                // Guarded so the counter cannot drop below 0 if the increment below has not taken
                // effect.
                if (mPage > 0) {
                    mPage--;
                }
            }
        });
        mPage++;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing event is recorded before the superclass handles the callback; the same order
        // is used in the three methods below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reports the start to the app-state monitor under the class's simple name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Reports the stop before the superclass runs its own onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
