/*
 * Shows a two-column grid of columns, fetched a page at a time from MyColumnApi, with
 * pull-to-refresh and load-more driven by a SwipeRefreshHelper. The activity is itself the
 * listener for the first page and for refreshes, and its onSuccess replaces the adapter's items.
 * loadMore uses its own listener, which appends. Both paths share mPage and mSize, and a page
 * shorter than mSize turns load-more off until the next refresh. The lifecycle overrides report
 * each event to the NBS trace engine before calling the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyColumnApi;
import com.nortevan.rainbow.ui.adapter.ColumAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

@NBSInstrumented
public class ColumActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener,ResponseListener<List<ColumnBean>>, TraceFieldInterface {
    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private ColumAdapter mAdapter;
    private List<ColumnBean> mColumList;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Page number sent with each request, starting at 1; loadMore raises it and onfresh resets it.
     */
    private int mPage=1;
    /**
     * Page size; a load-more page of exactly this many items keeps load-more on.
     */
    private int mSize=20;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_column;
    }

    @Override
    protected void initData() {

        tvTitle.setText("专栏专区");
        // onSuccess and onFailure use mAdapter and mSwipeRefreshHelper, which setAdapter creates,
        // so the reply must arrive after setAdapter runs.
        requestData();
        setAdapter();
    }

    private void requestData() {
        MyColumnApi.getColumn(mPage,mSize,this);

    }


    public void setAdapter(){
        final GridLayoutManager mLayoutManager=new GridLayoutManager(AppUtils.getAppContext(),2);
        mAdapter=new ColumAdapter();
        final RecyclerAdapterWithHF hf=new RecyclerAdapterWithHF(mAdapter);

        //加载更多的footer占满一行
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // With a span count of 2, a normal item takes 1 span and the footer takes 2, so
                // the footer fills a row alone.
                return hf.isFooter(position)?mLayoutManager.getSpanCount():1;
            }
        });
        // The header/footer wrapper, not mAdapter, is set on the list so the load-more footer can
        // be shown; data still goes through mAdapter.
        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mRvColumlist);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Load-more starts on and stays on until a short page turns it off.
        mSwipeRefreshHelper.setLoadMoreEnable(true);

    }

    public static void start(){
        // Uses the current activity from MyActivityManager as the Intent's context.
        Intent intent=new Intent(MyActivityManager.INSTANCE.getCurrentActivity(),ColumActivity.class);
        AppUtils.startActivity(intent);

    }

    /**
     * Refresh reloads page 1 through onSuccess, which replaces the list; load-more is enabled
     * again here, since an earlier short page may have switched it off.
     */
    @Override
    public void onfresh() {
        mPage=1;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        requestData();

    }

    @Override
    public void loadMore() {
        // The page is raised before the request and lowered again on failure, so a failed load
        // asks for the same page next time.
        mPage++;
        MyColumnApi.getColumn(mPage, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                mSwipeRefreshHelper.refreshComplete();
                // Exactly mSize items, e.g. 20 of 20, means more may follow. Fewer, e.g. 7, are
                // still appended, then the end text is shown and load-more stays off until
                // onfresh.
                if (data.size() == mSize) {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.setNoMoreDataSet("已经没有更多专栏专区了");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mPage--;
                mSwipeRefreshHelper.loadMoreComplete(true);
                super.onFailure(errorCode, errorMessage);
            }
        });


    }

    @Override
    public void onSuccess(List<ColumnBean> result) {
        mSwipeRefreshHelper.refreshComplete();
        // A null or empty reply leaves the list as it was, so a refresh that finds nothing keeps
        // the old items on screen.
        if (result!=null&&result.size()!=0) {
            mColumList = result;
            // setDatas replaces the items, unlike appendDatas in loadMore.
            mAdapter.setDatas(mColumList);
            LogUtil.e("-----------------------",mColumList.size()+"");
        }

    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // Stops the refresh spinner before the base listener handles the error; mPage is left as
        // is.
        mSwipeRefreshHelper.refreshComplete();
        super.onFailure(errorCode, errorMessage);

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
