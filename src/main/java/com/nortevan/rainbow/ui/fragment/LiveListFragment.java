/*
 * Shows a paged, pull-to-refresh list of live courses for one grade position, fetched through
 * LiveApi. init reads the url and position from the arguments and wires the RecyclerView, empty
 * view and SwipeRefreshHelper. The first page is requested on visibility, on preloading, or by the
 * auto refresh posted at the end of init. onSuccess and onFailure serve both first loads and pull
 * refreshes and replace the rows, while loadMore uses its own listener that appends them.
 * mHasLoadOnce gates the first-load paths, and mPage counts the pages shown.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.holder.LiveCourseItemHolder;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

/**
 * 所有分类下面的直播
 */

public class LiveListFragment extends BaseFragment
        implements ResponseListener<List<LiveSearchResult>>, SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener {

    /**
     * Argument keys written by getBundle and read back in init.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_POSITION = "position";

    private RecyclerView.LayoutManager mManager;
    private MBaseAdapter<LiveSearchResult> mAdapter;
    private String mUrl;
    /**
     * 页码
     */
    private int mPage = 0;
    /**
     * 每页数据数
     */
    private int mSize = 20;
    @Bind(R.id.list) RecyclerView mList;
    @Bind(R.id.cl_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Mirrors the last setUserVisibleHint value; init and onFailure read it to decide on loading
     * and on toasts.
     */
    private boolean mIsVisibleToUser;
    /**
     * Becomes true on the first successful response; until then visibility, init and preloading
     * each start a first-page request, and the empty view is updated.
     */
    private boolean mHasLoadOnce;
    private List<LiveSearchResult> mLiveSearchResult;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyView mEmptyView;
    private int mGradePosition;

    /**
     * Builds the arguments that init expects; an empty url or a position of -1 makes init stop
     * before wiring the list.
     */
    public static Bundle getBundle(String url, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_list;
    }

    @Override
    protected void init() {
        UIUtils.cleanMargins(mList);
        mList.setPadding(0, 0, 0, 0);
        Bundle bundle = getArguments();
        mUrl = bundle.getString(KEY_URL);
        mGradePosition = bundle.getInt(KEY_POSITION, -1);
        // Without a url or position the method returns here, leaving the list without an adapter,
        // empty view or refresh helper.
        if (StringUtils.isEmpty(mUrl) || mGradePosition == -1) {
            return;
        }
        initRecyclerView();
        mEmptyView = new EmptyView(mRootView);
        // Covers the case where the fragment became visible before init ran.
        if (mIsVisibleToUser && !mHasLoadOnce) {
            requestData();
        }
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // Posting runs autoRefresh on a later turn of the UI thread, after init has finished.
        mList.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MBaseAdapter<LiveSearchResult>() {
            @Override protected ItemHolder<LiveSearchResult> createItem(int type) {
                return new LiveCourseItemHolder();
            }
        };
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
        mManager = new LinearLayoutManager(AppUtils.getAppContext());
        // The list shows the wrapper, while rows are set and appended through mAdapter.
        mList.setAdapter(recyclerAdapterWithHF);
        mList.setLayoutManager(mManager);
    }

    /**
     * 预加载
     */
    public void preloading() {
        // Lets a caller start the first load before the page is visible; it does nothing after a
        // success.
        if (!mHasLoadOnce) {
            requestData();
        }
    }

    private void requestData() {
        if (!StringUtils.isEmpty(mUrl)) {
            // Only first loads come here, so each asks for page 1: another may still be on its way
            // (the auto refresh, a neighbour's preload), and page 2's empty answer would empty the
            // list.
            mPage = 1;
            LiveApi.getMasterLive(mGradePosition, mPage, mSize, this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser && !mHasLoadOnce) {
            requestData();
        }
    }

    @Override
    public void onSuccess(List<LiveSearchResult> data) {
        // Only the first success updates the empty view, so later refreshes never switch it.
        if (!mHasLoadOnce) {
            mEmptyView.refreshStatus(data);
        }
        mHasLoadOnce = true;
        mLiveSearchResult = data;
        mSwipeRefreshHelper.refreshComplete();
        // A full page hints that more rows exist: with mSize 20, a reply of 20 rows enables load
        // more and one of 12 rows disables it.
        mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);
        // Replaces the list, since refresh always asks for page 1, so the counter is back at 1.
        mPage = 1;
        // setDatas replaces the shown rows with this page.
        mAdapter.setDatas(mLiveSearchResult);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (!mHasLoadOnce) {
            // The toast shows only when refreshStatus returns false and the page is visible.
            if (!mEmptyView.refreshStatus(errorMessage)) {
                if (mIsVisibleToUser) {
                    ToastUtils.showToast(errorMessage);
                }
            }
        }
        // Only a failed first load resets the counter; a failed pull refresh keeps the count of
        // the pages still shown.
        if (!mHasLoadOnce) {
            mPage = 0;
        }
        // Stops the refresh indicator whether or not this was the first load.
        mSwipeRefreshHelper.refreshComplete();
    }

    //下拉刷新
    @Override
    public void onfresh() {
        // Pull refresh restarts from page 1, no matter how many pages were loaded; the counter
        // follows once page 1 has arrived.
        LiveApi.getMasterLive(mGradePosition, 1, mSize, this);
    }

    //上拉加载
    @Override
    public void loadMore() {
        // The counter moves first, so after page 1 this asks for page 2.
        mPage++;
        LiveApi.getMasterLive(mGradePosition, mPage, mSize, new ResponseListener<List<LiveSearchResult>>() {
            @Override
            public void onSuccess(List<LiveSearchResult> data) {
                mSwipeRefreshHelper.loadMoreComplete(true);
                // The same full-page check as in onSuccess decides whether another load more may
                // follow.
                mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);
                mAdapter.appendDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Any load-more failure turns further loading off.
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
            }
        });
    }
}
