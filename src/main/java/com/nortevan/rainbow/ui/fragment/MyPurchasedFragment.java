/*
 * Shows the user's purchase records from MyPurchaseApi in a two-column grid with pull-to-refresh
 * and an empty or error view. init builds the grid, wraps MyPurchasedAdapter for footer rows, and
 * links the empty view and refresh helper. It then posts autoRefresh, whose onfresh call requests
 * the purchases. onSuccess and onFailure stop the spinner and report to the empty view; the first
 * fills the adapter, and the second shows a toast when the empty view does not take the error. A
 * PayEvent triggers the same reload.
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
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.MyPurchase;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyPurchaseApi;
import com.nortevan.rainbow.ui.adapter.MyPurchasedAdapter;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurchasedFragment extends BaseFragment
        implements SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<List<MyPurchase>> {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    private MyPurchasedAdapter mAdapter;
    private EmptyView mEmptyView;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_swipe_refresh_list;
    }

    @Override
    protected void init() {
        mViewTitle.setVisibility(View.GONE);
        final GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        // The adapter receives the hosting activity, so init must run while the fragment is
        // attached, or getActivity() returns null.
        mAdapter = new MyPurchasedAdapter(getActivity());
        UIUtils.cleanMargins(mRecyclerView);
        // The RecyclerView is given this wrapper, while setDatas still goes to mAdapter itself.
        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Footer rows span the full width. With 2 columns a footer gets span 2 and each
                // purchase gets 1.
                return hf.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setAdapter(hf);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyView = new EmptyView(mContainer);
        mEmptyView.setList(mRecyclerView);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Deferred to a later main-thread pass, so the first refresh starts only after
        // mSwipeRefreshHelper and the other fields are assigned.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // A payment elsewhere reloads this list on the main thread through autoRefresh.
        mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void requestData() {
        MyPurchaseApi.getPurchases(this);
    }

    @Override
    public void onSuccess(List<MyPurchase> data) {
        // The empty view checks the list before the adapter receives it. The spinner stops in
        // every case.
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        mAdapter.setDatas(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.refreshComplete();
        // A toast is shown only when refreshStatus returns false for this message.
        if (!mEmptyView.refreshStatus(errorMessage)) {
            ToastUtils.showToast(errorMessage);
        }
    }

    @Override
    public void onfresh() {
        requestData();
    }
}
