/*
 * Lists the courses of one column in a vertical RecyclerView with pull-to-refresh and paged
 * load-more, using the title and id extras that start puts on the Intent. requestData fetches the
 * page in mPage and replaces the list when the reply is not empty. loadMore fetches the next page
 * and appends it, and both share mPage, mSize and mId. Each first-page reply or failure is also
 * passed to an EmptyArtView built over the container. The lifecycle overrides report each event to
 * the NBS trace engine before calling the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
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
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.MyColumnApi;
import com.nortevan.rainbow.ui.holder.ColumnDetailItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ColumnCourseListActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {
    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Empty-state helper, created in initRecyclerView over container and fed by the callbacks in
     * requestData.
     */
    private EmptyArtView mEmptyArtView;

    private MBaseAdapter mAdapter;
    private List<ColumnBean> mColumList;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private int mPage = 1;
    private int mSize = 20;
    /**
     * Column id sent with every request; set once from the id extra.
     */
    private int mId;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_column_course;
    }

    @Override
    protected void initData() {

        tvTitle.setText(getIntent().getStringExtra("title"));
        // A missing id extra reads as 0.
        mId = getIntent().getIntExtra("id", 0);
        // The callbacks in requestData use mEmptyArtView, mSwipeRefreshHelper and mAdapter, all
        // created in initRecyclerView, so the reply must arrive after that call.
        requestData();
        initRecyclerView();
    }

    private void requestData() {
        MyColumnApi.getColumnCourseList(mId, mPage, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                // refreshStatus gets the reply before the empty check, so a null or empty list
                // reaches it too.
                mEmptyArtView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                // Null or empty data leaves the adapter's items unchanged; otherwise setDatas
                // replaces them.
                if (data != null && data.size() != 0) {
                    mColumList = data;
                    mAdapter.setDatas(mColumList);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // On failure, refreshStatus gets a string instead of a list.
                mEmptyArtView.refreshStatus("no data");
                mSwipeRefreshHelper.refreshComplete();
            }
        });

    }

    private void initRecyclerView() {
        mEmptyArtView = new EmptyArtView(container);
        mEmptyArtView.setList(mRvColumlist);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // Every view type gets a ColumnDetailItemHolder.
        mAdapter = new MBaseAdapter<ColumnBean>() {
            @Override
            protected ItemHolder<ColumnBean> createItem(int viewType) {
                return new ColumnDetailItemHolder();
            }
        };
        // Wrapped so the load-more footer can be added; with one item per row, no span lookup is
        // needed as in the grid screen.
        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);

        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Load-more starts on; a short page turns it off and onfresh turns it back on.
        mSwipeRefreshHelper.setLoadMoreEnable(true);

    }

    @Override
    public void loadMore() {
        // The page is raised before the request and restored on failure, so a failed load retries
        // that page on the next try.
        mPage++;
        MyColumnApi.getColumnCourseList(mId, mPage, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                mSwipeRefreshHelper.refreshComplete();
                // Exactly mSize items, e.g. 20 of 20, keeps load-more on. A short page, e.g. 3
                // items, is appended, the end text is set and load-more stays off until onfresh.
                if (data.size() == mSize) {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mPage--;
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        });

    }

    /**
     * Refresh resets to page 1 and enables load-more again after it was turned off.
     */
    @Override
    public void onfresh() {
        mPage = 1;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        requestData();

    }

    /**
     * Puts the title and column id as extras, which initData reads back, and starts from the
     * current activity.
     */
    public static void start(String title, int id) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), ColumnCourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        AppUtils.startActivity(intent);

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
