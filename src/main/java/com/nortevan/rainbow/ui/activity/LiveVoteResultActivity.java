/*
 * Loads one live's vote options with LiveApi.getLiveOnlineVoteList, sorts them by vote count
 * descending and shows them in a RecyclerView, with a label for the empty case. requestData is the
 * only load path: initData, pull to refresh and onVoteRefreshListener, which a row holder calls
 * after a vote, all go through it. Each response stops the refresh spinner, replaces or clears the
 * adapter's rows and toggles the empty label. The live id comes from the "data_id" extra that
 * start writes.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.fragment.FragmentVoteRefreshListener;
import com.nortevan.rainbow.ui.holder.LiveVoteResultItemHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Results of a live's vote (the union banner's vote entry): every option with its votes, most
 * votes first, so a row's position is its popularity rank. Voting from a row reloads the list.
 */
@NBSInstrumented
public class LiveVoteResultActivity extends BaseActivity implements FragmentVoteRefreshListener, TraceFieldInterface {

    /**
     * The vote is read as the one of an ended live.
     */
    private static final int LIVE_STATUS_OVER = 4;
    /**
     * Only one page is requested, from offset 0 with this size, so options beyond the first
     * hundred returned are not loaded.
     */
    private static final int PAGE_SIZE = 100;

    private TextView mTvTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Built in initView. Every row holder it creates reports votes back to this activity.
     */
    private MBaseAdapter<LiveVoteBean> mAdapter;

    private long mLiveId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_vote_result;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_vote_result);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MBaseAdapter<LiveVoteBean>() {
            @Override
            protected ItemHolder<LiveVoteBean> createItem(int type) {
                // No share data comes with a live vote, so pulling votes shows the no-info toast.
                LiveVoteResultItemHolder holder = new LiveVoteResultItemHolder(null);
                // Registering the activity lets a row call onVoteRefreshListener, which reloads
                // the whole list rather than patching one row.
                holder.setVoteRefreshListener(LiveVoteResultActivity.this);
                return holder;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        // Pull to refresh reuses requestData. Both callbacks stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 is sent to the server as is.
        mLiveId = intent.getLongExtra("data_id", 0L);
        String title = intent.getStringExtra("title");
        mTvTitle.setText(TextUtils.isEmpty(title) ? "投票结果" : title);
        requestData();
    }

    private void requestData() {
        // The arguments are the live id, the ended-live status, offset 0 and PAGE_SIZE.
        LiveApi.getLiveOnlineVoteList(mLiveId, LIVE_STATUS_OVER, 0, PAGE_SIZE, new ResponseListener<List<LiveVoteBean>>() {
            @Override
            public void onSuccess(List<LiveVoteBean> data) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Copying into a new list means the sort never touches the response object, and a
                // null response becomes an empty list.
                List<LiveVoteBean> list = data == null ? new ArrayList<LiveVoteBean>() : new ArrayList<>(data);
                // Most votes first; equal counts keep the server's order.
                Collections.sort(list, new Comparator<LiveVoteBean>() {
                    @Override
                    public int compare(LiveVoteBean a, LiveVoteBean b) {
                        // A positive result puts b first. For example, a with 3 votes and b with
                        // 10 gives 7, so b is listed ahead of a.
                        return b.votenum - a.votenum;
                    }
                });
                // An empty result clears the adapter. Otherwise the sorted list is handed to
                // setDatas.
                if (list.isEmpty()) {
                    mAdapter.clearData();
                } else {
                    mAdapter.setDatas(list);
                }
                mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Stopping the spinner here too keeps it from spinning forever after a failed
                // load.
                mSwipeRefreshLayout.setRefreshing(false);
                LiveVoteResultActivity.this.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Called back by a row holder after the user votes.
     */
    @Override
    public void onVoteRefreshListener() {
        requestData();
    }

    public static void start(long dataId, String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), LiveVoteResultActivity.class);
        intent.putExtra("data_id", dataId);
        intent.putExtra("title", title);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
