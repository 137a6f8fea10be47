/*
 * Lists the user's questions, with pull-to-refresh and page-by-page loading. initData sets the
 * title, wires the list, the refresh helper and the empty view, and then calls getData once.
 * getData resets the cursor and the cache, then asks for the first mSize items. loadMore uses the
 * orderid of the last cached item as the cursor for the next page. listData keeps every item
 * loaded so far, and the adapter receives the same items through setDatas and appendDatas. Voice
 * playback is stopped whenever the screen pauses, stops or is destroyed.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.adapter.MyQuestionListAdapter;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyQuestionListActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    /**
     * The cursor sent with each request: 0 for the first page, otherwise the orderid of the last
     * item loaded.
     */
    private int minid = 0;
    @Bind(R.id.rvMyQuestionRecyclerView)
    RecyclerView rvMyQuestionRecyclerView;
    private MyQuestionListAdapter myQuestionListAdapter;
    @Bind(R.id.srlMyQuestionRefresh)
    SwipeRefreshLayout srlMyQuestionRefresh;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * The page size. In loadMore, a reply with exactly this many items leaves paging switched on.
     */
    private int mSize = 20;
    // 数据源
    private List<QuestionDetailsBean> listData = new ArrayList<>();
    private EmptyArtView mEmptyView;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的提问");
        initRecycler();
        getData();
    }

    @Override
    protected boolean isSystemBar() {
        // Sets the bar colour to white as a side effect, then returns false.
        systemBarColor("#ffffff");
        return false;
    }

    private void initRecycler() {
        myQuestionListAdapter = new MyQuestionListAdapter(AppUtils.getAppContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        RecyclerAdapterWithHF adapter = new RecyclerAdapterWithHF(myQuestionListAdapter);
        rvMyQuestionRecyclerView.setAdapter(adapter);
        rvMyQuestionRecyclerView.setLayoutManager(mLayoutManager);
        // 设置下拉刷新的按钮的颜色
        srlMyQuestionRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(srlMyQuestionRefresh);
        // This activity handles both page loading and pull-to-refresh.
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // 设置可以加载更多
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        // The empty view covers the list when refreshStatus reports no data.
        mEmptyView.setList(rvMyQuestionRecyclerView);
    }

    private void getData() {
        // Resets the cursor and the cache before the request. While the request is in flight,
        // loadMore finds listData empty and returns without doing anything.
        minid = 0;
        listData.clear();
        QuestionApi.getMyQuestions(minid, mSize, new ResponseListener<List<QuestionDetailsBean>>() {
            @Override
            public void onSuccess(List<QuestionDetailsBean> data) {

                mEmptyView.refreshStatus(data);
                // 隐藏刷新状态
                mSwipeRefreshHelper.refreshComplete();
                // An empty or null first page shows the no-content footer text and turns paging
                // off.
                if (data == null || data.size() == 0) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                } else {
                    // The page goes into both the cache and the adapter. The cache is what
                    // loadMore reads its cursor from.
                    listData.addAll(data);
                    myQuestionListAdapter.setDatas(data);
                    myQuestionListAdapter.notifyDataSetChanged();
                    // Turns paging back on, in case an earlier empty page or final page had turned
                    // it off.
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A fixed "no data" text goes to the empty view, whatever the error was. The
                // returned boolean is not used.
                if (!mEmptyView.refreshStatus("no data")){}
                mSwipeRefreshHelper.refreshComplete();
            }
        });
    }


    public static void start() {
        // The intent is built with the application context and passed to AppUtils to launch.
        Intent intent = new Intent(AppUtils.getAppContext(), MyQuestionListActivity.class);
        AppUtils.startActivity(intent);
    }

    @Override
    public void loadMore() {
        // With nothing cached there is no cursor, so no request is sent.
        if (listData == null || listData.size() == 0) return;
        // For example, if 20 items are loaded and the last has orderid 120, the next call asks for
        // 20 items with minid 120.
        minid = listData.get(listData.size() - 1).orderid;
        QuestionApi.getMyQuestions(minid, mSize, new ResponseListener<List<QuestionDetailsBean>>() {
            @Override
            public void onSuccess(List<QuestionDetailsBean> data) {
                // The page is added to the cache before the size check, so the next cursor comes
                // from this page's last item.
                listData.addAll(data);
                // 隐藏刷新状态
                mSwipeRefreshHelper.refreshComplete();
                // With mSize 20, a reply of 20 items lets the next load start. A reply of 7 is
                // appended, shows the finished text and turns paging off.
                if (data.size() == mSize) {
                    myQuestionListAdapter.appendDatas(data);
                    // 告诉控件这次加载更多的数据已经完成可以开始下一次加载
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    myQuestionListAdapter.appendDatas(data);
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // listData is left unchanged, so a retry recomputes the same cursor and asks for
                // the same page again.
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        });
    }

    @Override
    public void onfresh() {
        // A pull starts over from the first page through getData.
        getData();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
        // Playback is also stopped in onPause and onDestroy, so it ends when the screen leaves the
        // foreground, whichever of these callbacks runs.
        QaVoiceView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QaVoiceView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QaVoiceView.stop();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the event to the monitoring agent with the class's simple name before calling
        // super. onPostResume and onStart follow the same pattern.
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
}
