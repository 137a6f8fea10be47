/*
 * Shows either the favourites list (position 0) or the watched list (position 1) in a two-column
 * grid with pull-to-refresh. The position from createBundle decides which MyWatchApi call
 * requestData makes. The fragment itself receives the reply through onSuccess and onFailure. A
 * request can start from init, from the visibility hook once the adapter exists, from a pull or
 * automatic refresh, and, on the favourites tab, from a cancel-favourite event.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.event.CancelFavoriteSuccessEvent;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.adapter.CourseWatchAdapter;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 我关注课程和我观看课程的Tab页
 */
public class CourseWatchListFragment extends BaseFragment implements ResponseListener<List<CourseWatch>>, SwipeRefreshHelper.OnSwipeRefreshListener {

    /**
     * Argument key: 0 selects favourites, 1 selects watched, and any other value makes requestData
     * do nothing.
     */
    public static final String POSITION = "position";

    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    FrameLayout mContainer;

    private SwipeRefreshHelper mSwipeRefreshHelper;

    private GridLayoutManager mLayoutManager;
    private int mTypePosition;
    private EmptyView mEmptyView;
    /**
     * Latest visibility hint, kept so init can start the first load if the tab became visible
     * before its views existed.
     */
    private boolean mIsVisibleToUser;
    /**
     * Set by the first successful reply; after that, neither the visibility hook nor init loads
     * again.
     */
    private boolean mHasLoadOnce;

    private CourseWatchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_swipe_refresh_list;
    }

    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        return bundle;
    }

    @Override
    protected void init() {
        mTypePosition = getArguments().getInt(POSITION, -1);
        mEmptyView = new EmptyView(mRootView);
        mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mList.setLayoutManager(mLayoutManager);
        if (mIsVisibleToUser && !mHasLoadOnce)
            requestData();
        // Tells the adapter whether it is showing favourites.
        mAdapter = new CourseWatchAdapter(mTypePosition == 0);
        mList.setAdapter(mAdapter);
        mList.setPadding(ScreenUtils.dip2px(10.0f), ScreenUtils.dip2px(12.0f), 0, ScreenUtils.dip2px(7.0f));
        UIUtils.cleanMargins(mList);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posted so the refresh starts after the list has been laid out.
        mList.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    private void requestData() {
        switch (mTypePosition) {
            case 0:
                initFavoritesList();
                break;
            case 1:
                initWatchedList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelFavoriteSuccess(CancelFavoriteSuccessEvent event) {
        // Only the favourites tab reacts to a cancelled favourite.
        if (mTypePosition == 0)
            mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Can run before init, when mTypePosition is still 0 and the views are unbound; init then makes the request.
        if (mIsVisibleToUser && !mHasLoadOnce && mAdapter != null)
            requestData();
    }

    private void initFavoritesList() {
        MyWatchApi.getFavorites(this);
    }

    private void initWatchedList() {
        MyWatchApi.getWatch(this);
    }

    @Override
    public void onSuccess(List<CourseWatch> data) {
        // Each reply is the whole list with no paging: the spinner stops and all items are
        // replaced.
        mEmptyView.refreshStatus(data);
        mHasLoadOnce = true;
        mSwipeRefreshHelper.refreshComplete();
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.refreshComplete();
        // Passes the error to the base handler only when refreshStatus returns false.
        if (!mEmptyView.refreshStatus(errorMessage))
            super.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onfresh() {
        requestData();
    }
}
