/*
 * Lists the user's courses in a two-column grid with pull-to-refresh and an empty or error view.
 * init builds the grid, adapter, empty view and refresh helper, then posts autoRefresh so the
 * first load starts after setup. The helper calls onfresh, which asks MyCourseApi for the courses,
 * and onSuccess or onFailure stop the spinner and update the empty view and adapter. A PayEvent
 * from the event bus triggers the same reload, and start opens MyCourseActivity.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.activity.MyCourseActivity;
import com.nortevan.rainbow.ui.adapter.MyCoursesAdapter;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @解释：  我的课程
 **/
public class MyCourseFragment extends BaseFragment implements SwipeRefreshHelper.OnSwipeRefreshListener,
        ResponseListener<List<MyCourses>> {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SwipeRefreshHelper mSwipeRefreshHelper;
    private MyCoursesAdapter mAdapter;

    private EmptyView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_swipe_refresh_list;
    }

    @Override
    protected void init() {
        mViewTitle.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mAdapter = new MyCoursesAdapter();
        // The adapter is set directly, with no header/footer wrapper and no SpanSizeLookup, so
        // every position takes one of the two columns.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        UIUtils.cleanMargins(mRecyclerView);
        mEmptyView = new EmptyView(mContainer);
        mEmptyView.setList(mRecyclerView);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting runs autoRefresh on a later main-thread pass, once init has finished assigning
        // the helper and the other fields the callbacks use.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Delivered on the main thread. It reloads the courses through the same
        // autoRefresh-to-onfresh path as the first load.
        mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void requestData() {
        MyCourseApi.getCourses(this);
    }

    /**
     * Static entry point that opens the hosting activity without needing a fragment instance.
     */
    public static void start() {
        AppUtils.startActivity(MyCourseActivity.class);
    }

    @Override
    public void onSuccess(List<MyCourses> data) {
        // The empty view sees the list first, then the spinner stops and the adapter takes the
        // data.
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.refreshComplete();
        if (!mEmptyView.refreshStatus(errorMessage)) {
            // Errors that refreshStatus does not take fall through to BaseFragment's onFailure.
            super.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onfresh() {
        requestData();
    }
}
