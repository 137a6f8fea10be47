/*
 * Shows every purchased course in a two-column grid with pull-to-refresh and an empty or error
 * view. init starts the purchase request, then builds the grid, adapter, refresh helper and empty
 * view. MyCourseApi answers through onSuccess or onFailure; both stop the spinner and report to
 * the empty view. A pull (onfresh) or a PayEvent from the event bus repeats the same request, so
 * the list reloads after a payment.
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
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.ui.holder.PurchasedCourseAllHolder;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @解释：  全部商品列表
 **/
public class MyAllPurchasedFragment extends BaseFragment
        implements SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<List<MyCourses>> {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MBaseAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_swipe_refresh_list;
    }

    @Override
    protected void init() {
        // onSuccess and onFailure read mEmptyView, mSwipeRefreshHelper and mAdapter, which are
        // only assigned in initRecyclerView. The request's answer must therefore arrive after that
        // call returns.
        requestData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The shared layout's title bar is hidden, so only the list shows.
        mViewTitle.setVisibility(View.GONE);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mAdapter = new MBaseAdapter<MyCourses>() {

            @Override
            protected ItemHolder<MyCourses> createItem(int viewType) {
                return new PurchasedCourseAllHolder();
            }
        };

        // The wrapper adds header and footer positions around mAdapter's items. The RecyclerView
        // gets the wrapper, while data is still set on mAdapter.
        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With span count 2, a footer position returns 2 and takes a full row, while each
                // course returns 1, so courses sit two per row.
                return hf.isFooter(position) ? mLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setAdapter(hf);
        mRecyclerView.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The helper turns a pull on the layout into onfresh calls on this fragment.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // The empty view is built on mContainer and linked to the list. Every later result is
        // reported to it through refreshStatus.
        mEmptyView = new EmptyView(mContainer);
        mEmptyView.setList(mRecyclerView);
    }

    /**
     * Runs on the main thread because it drives the refresh UI. autoRefresh starts the spinner and
     * leads back to onfresh, which loads the purchases again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into event bus registration, which onPayEvent relies on to receive PayEvent.
        return true;
    }

    private void requestData() {
        MyCourseApi.getPurchaseAll(this);
    }

    @Override
    public void onSuccess(List<MyCourses> data) {
        // The data goes to the empty view before it reaches the adapter. The spinner stops
        // whatever the list holds.
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.refreshComplete();
        // A toast appears only when refreshStatus returns false for the error message.
        if (!mEmptyView.refreshStatus(errorMessage)) {
            ToastUtils.showToast(errorMessage);
        }
    }

    @Override
    public void onfresh() {
        requestData();
    }
}
