/*
 * Shows a pull-to-refresh, paged list of master packages and reloads it when an account or pay
 * event arrives on the event bus. requestData resets paging and fetches the first page, whose
 * reply arrives in this class's own onSuccess and onFailure. loadMore fetches later pages keyed by
 * the last item's showIndex and handles them in its own listener. isAccountChanged lets one
 * PayEvent after an account change pass without a second reload.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.MasterListBean;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.holder.MasterListItemHolder;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MasterListFragment extends BaseFragment implements ResponseListener<List<MasterListBean>>, SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener {
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MBaseAdapter<MasterListBean> mAdapter;
    @Bind(R.id.container)
    FrameLayout mContainer;
    private EmptyView mEmptyView;
    private List<MasterListBean> mMasterList = new ArrayList<>();
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Paging cursor: 0 for the first page, otherwise the showIndex of the last loaded package.
     */
    private int mMinid = 0;
    /**
     * Set when the account changes and cleared by the next PayEvent, which then skips its reload
     * because onAccountChanged has already started one.
     */
    private boolean isAccountChanged;
    private int mSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master;
    }

    /**
     * requestData runs before initRecyclerView, so at that moment mSwipeRefreshHelper is still
     * null; requestData checks for that before touching it.
     */
    @Override
    protected void init() {
        requestData();
        initRecyclerView();
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        // Example: an account change followed by a PayEvent gives one reload; a second PayEvent
        // after that reloads again.
        if (isAccountChanged) {
            isAccountChanged = false;
        } else if (mAdapter != null) {
            requestData();
        }
    }

    @Subscribe
    public void onAccountChanged(UserAccount account) {
        isAccountChanged = true;
        requestData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new MBaseAdapter<MasterListBean>() {
            @Override
            protected ItemHolder<MasterListBean> createItem(int viewType) {
                return new MasterListItemHolder();
            }
        };
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mList.setAdapter(hf);
        mList.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyView(mContainer);
        mEmptyView.setList(mList);
    }

    private void requestData() {
        // The cursor, the list and the load-more switch are all reset, so a reload starts from the
        // first page even after paging had ended.
        mMinid = 0;
        mMasterList.clear();
        if (mSwipeRefreshHelper != null) {
            mSwipeRefreshHelper.setLoadMoreEnable(true);
        }
        MasterPackageApi.getMasterPackagelist(mMinid, mSize, this);
    }

    /**
     * Handles only first-page replies from requestData; loadMore passes its own listener.
     */
    @Override
    public void onSuccess(List<MasterListBean> data) {
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        if (data == null || data.size() == 0) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            mSwipeRefreshHelper.setLoadMoreEnable(false);
        } else {
            mMasterList.addAll(data);
            // The adapter is given the whole accumulated list; requestData cleared it, so it holds
            // only this page.
            mAdapter.setDatas(mMasterList);

        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // The toast appears only when refreshStatus returns false for the "no data" status.
        mSwipeRefreshHelper.refreshComplete();
        mEmptyView.refreshStatus("no data");
        if (!mEmptyView.refreshStatus("no data")) {
            ToastUtils.showToast(errorMessage);
        }
    }

    @Override
    public void onfresh() {
        requestData();
    }

    @Override
    public void loadMore() {
        // With an empty list the cursor keeps its current value, which is 0 after requestData.
        if (mMasterList != null && mMasterList.size() != 0) {
            mMinid = mMasterList.get(mMasterList.size() - 1).showIndex;
        }
        MasterPackageApi.getMasterPackagelist(mMinid, mSize, new ResponseListener<List<MasterListBean>>() {
            @Override
            public void onSuccess(List<MasterListBean> data) {
                mMasterList.addAll(data);
                mSwipeRefreshHelper.refreshComplete();
                // Example: 20 items against mSize 20 keep paging open, while 13 items are
                // appended, the "finished loading" footer is shown and paging is turned off.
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
                // Any failure, including the server's "no data" reply, marks the list as having no
                // more pages.
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
            }
        });
    }
}
