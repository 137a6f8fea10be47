/*
 * Shows a paged ranking of students in a pull-to-refresh list that loads more at the bottom.
 * initData wraps the adapter, attaches a SwipeRefreshHelper with this activity as both refresh and
 * load-more listener, and posts an autoRefresh. onfresh fetches page 1 and replaces the list;
 * loadMore fetches the next page and appends to it. mPage holds the number of the last page asked
 * for: each request sends mPage + 1, mPage is raised just after the call, and each failure
 * callback lowers it again so the same page is retried. A page of exactly mSize items keeps
 * load-more on, and a shorter one turns it off.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Student;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.StudentApi;
import com.nortevan.rainbow.ui.adapter.StudentRankAdapter;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 参赛学员排名榜
 */
@NBSInstrumented
public class StudentRankActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container) FrameLayout mContainer;

    private StudentRankAdapter mAdapter;
    private EmptyView mEmptyView;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private LinearLayoutManager mLayoutManager;

    //分页查询的参数
    private final int mSize = 20;
    /**
     * Number of the last page requested, counted from 1; 0 means none yet, so after a refresh it
     * is 1 and the next loadMore asks for page 2.
     */
    private int mPage = 0;

    public static void start() {
        AppUtils.startActivity(StudentRankActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_swipe_refresh_list;
    }

    @Override
    protected void initView() {
        mContainer.setBackgroundResource(R.color.gray_bg);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("央音音乐榜");

        mEmptyView = new EmptyView(mContainer);
        mRecyclerView.setBackgroundColor(UIUtils.getColor(R.color.main_red));
        mAdapter = new StudentRankAdapter();
        mLayoutManager = new LinearLayoutManager(this);
        // mAdapter is kept for setDatas and appendDatas, while the RecyclerView shows it through
        // the RecyclerAdapterWithHF wrapper.
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(recyclerAdapterWithHF);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setRefreshing(true);//显示初始动画
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting defers autoRefresh until the layout's message queue runs it, after initData has
        // returned and both listeners are set.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    @Override
    public void onfresh() {
        mPage = 0;//重置分页索引为0
        mSwipeRefreshHelper.setLoadMoreEnable(true);//下拉刷新时重新启用加载更多, 参照 setNoMoreData() 方法
        // Always asks for page 1, and on success the adapter's data is replaced rather than
        // appended.
        StudentApi.getStudents(mPage + 1, mSize, new ResponseListener<List<Student>>() {
            @Override
            public void onSuccess(List<Student> data) {
                // The empty view sees the list before the refresh animation stops.
                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();

                // For example, 20 items mean more pages may exist and load-more stays on; 13 items
                // mark the last page and turn it off.
                if (data.size() == mSize)
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                else
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                mAdapter.setDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                if (!mEmptyView.refreshStatus(errorMessage))
                    ToastUtils.showToast(errorMessage);

                // The guard keeps mPage from going below 0; after the increment at the call site
                // it normally drops back to 0.
                if (mPage > 0)
                    mPage--;
            }
        });
        // Raised after sending, so mPage now names the page just requested.
        mPage++;
    }

    @Override
    public void loadMore() {
        // Asks for the page after the last one, e.g. page 2 when mPage is 1 after a refresh.
        StudentApi.getStudents(mPage + 1, mSize, new ResponseListener<List<Student>>() {
            @Override
            public void onSuccess(List<Student> data) {
                // Passes whether a full page arrived: 20 items give true, fewer give false.
                mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                mAdapter.appendDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showToast(errorMessage);
                // Load-more stays possible after a failure unless the message is exactly "no
                // data".
                mSwipeRefreshHelper.loadMoreComplete(true);
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();//后台返回没有更多数据时标记为没有更多
                }

                // Steps back so the next loadMore asks again for the page that failed.
                mPage--;
            }
        });
        mPage++;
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
