/*
 * Shows the union list with pull-to-refresh. initData puts a UnionAdapter behind a header/footer
 * wrapper, starts the spinner and hands the swipe layout to a SwipeRefreshHelper whose callbacks
 * are this activity. A posted autoRefresh then leads to onfresh. onfresh requests the list through
 * UnionApi with its own anonymous listener, which replaces the adapter rows and leaves load-more
 * on only for a full page. loadMore sends no request: it closes the load and turns load-more off.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.UnionAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.RecycleViewDivider;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 国民音乐教育联盟
 */
@NBSInstrumented
public class UnionActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<List<UnionHomeBean.BannerList>>, TraceFieldInterface {
    /**
     * Extra key that start uses for the title name.
     */
    private static final String KEY_TITLE = "title";
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.rv_union_list)
    RecyclerView mUnionList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private UnionAdapter mAdapter;
    private int mPage = 0;
    /**
     * Expected page size: a refresh that returns exactly this many rows is treated as possibly
     * having more.
     */
    private int mSize = 20;
    /**
     * 加载功能
     */
    private SwipeRefreshHelper mSwipeRefreshHelper;
    public static void start(String titleName){
        Intent intent = new Intent(AppUtils.getAppContext(),UnionActivity.class);
        intent.putExtra(KEY_TITLE,titleName);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union;
    }

    @Override
    protected void initView() {
        UIUtils.cleanMargins(mUnionList);
    }

    @Override
    protected void initData() {
        // The heading is fixed text; the title extra set by start is not read here.
        mTitle.setText("国民音乐教育联盟");
        mAdapter=new UnionAdapter(mUnionList);
        RecyclerAdapterWithHF hf=new RecyclerAdapterWithHF(mAdapter);
        mUnionList.setAdapter(hf);
        mUnionList.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        mUnionList.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL,R.drawable.list_divider));
        //添加加载动画
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //开启加载动画
        mSwipeRefreshLayout.setRefreshing(true);
        //上下拉加载初始加载显示动画
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        // Both callbacks go to this activity: a pull-down reaches onfresh and reaching the list
        // end reaches loadMore. The helper is created here and used by every later callback, so
        // they depend on initData having run first.
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting to the layout's queue defers autoRefresh until initData has returned and the
        // view has been laid out, instead of calling it in the middle of setup.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                //自动刷新
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }
    /**
     * 获取线性显示
     * @param orientation 方向 LinearLayoutManager.HORIZONTAL  LinearLayoutManager.VERTICAL
     */
    private LinearLayoutManager getLinearLayoutManager(int orientation){
        // Built on the application context, with the orientation applied as given.
        LinearLayoutManager layoutManager=new LinearLayoutManager(AppUtils.getAppContext());
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }

    /**
     * 上拉加载(SwipeRefreshHelper OnLoadMoreListener接口)
     */
    @Override
    public void loadMore() {
        // Every load-more ends at once with no network call. It turns load-more off and shows the
        // no-more-data state, so the list only changes through a refresh.
        mSwipeRefreshHelper.refreshComplete();
        mSwipeRefreshHelper.setLoadMoreEnable(false);
        mSwipeRefreshHelper.setNoMoreData();
    }
    /**
     * 下拉刷新功能 (SwipeRefreshHelper OnSwipeRefreshListener接口)
     */
    @Override
    public void onfresh() {
        // Load-more is re-enabled before the request so that a new refresh lifts an earlier
        // setNoMoreData; the reply then decides whether it stays on.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        UnionApi.getHomeList(new ResponseListener<List<UnionHomeBean.BannerList>>() {
            @Override
            public void onSuccess(List<UnionHomeBean.BannerList> data) {
                mSwipeRefreshHelper.refreshComplete();
                // With mSize at 20, a 20-row reply leaves load-more on, while a 7-row reply turns
                // it off and marks no more data. The adapter rows are replaced either way.
                mSwipeRefreshHelper.setLoadMoreEnable(data.size()==mSize);
                mAdapter.setDatas(data);
                if (data.size()<mSize){
                    mSwipeRefreshHelper.setNoMoreData();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure the refresh is completed here as well, so the spinner stops.
                mSwipeRefreshHelper.refreshComplete();
                // The API's error text is shown as is, and the adapter keeps its previous rows.
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 设置列表数据
     *
     * @param data 列表数据
     */
    @Override
    public void onSuccess(List<UnionHomeBean.BannerList> data) {
        // Separate from the anonymous listener in onfresh, this method simply replaces the adapter
        // rows with data.
        mAdapter.setDatas(data);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // As in the course screen, the lifecycle overrides notify the NBS agent with the simple
        // class name before calling super.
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
