/*
 * Shows a column's video course list with pull-to-refresh and page-number paging. init reads
 * categoryId, builds the list, sends requestData, then creates the empty view and
 * SwipeRefreshHelper. requestData always fetches page 1 and replaces the adapter's data, while
 * loadMore advances mPage and appends. A page shorter than mSize ends paging until onfresh turns
 * load more back on.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.MyColumnApi;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForVideoAdapter;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

public class ColumnDetailForVideoFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.rlMyList)
    RecyclerView rlMyList;
    private ColumnDetailForVideoAdapter columnDetailForNewVideoAdapter;
    /**
     * Holds only the latest non-empty page 1; pages added by load more go to the adapter alone.
     */
    private List<ColumnBean> mColumnList;
    private int categoryId;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    private SwipeRefreshHelper mSwipeRefreshHelper;

    /**
     * The last page number requested. requestData sets it back to 1 once page 1 arrives.
     */
    private int mPage = 1;
    /**
     * The page size, which is also the full-page test: a page of exactly 20 keeps load more on.
     */
    private int mSize = 20;

    @Bind(R.id.container)
    FrameLayout container;
    private EmptyArtView mEmptyView;


    /**
     * Writes the key that init reads into categoryId.
     */
    public static Bundle createBundle(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_detail_for_video_fragment;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // With no arguments nothing is set up: no adapter, no helper and no request.
        if (bundle != null) {
            this.categoryId = bundle.getInt("categoryId");
            initRecyclerView();
            requestData();
            mEmptyView = new EmptyArtView(container);
            mEmptyView.setList(rlMyList);
            swipe_refresh_layout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            mSwipeRefreshHelper = new SwipeRefreshHelper(swipe_refresh_layout);
            mSwipeRefreshHelper.setOnLoadMoreListener(this);
            mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
            // 设置能上拉加载更多
            mSwipeRefreshHelper.setLoadMoreEnable(true);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        columnDetailForNewVideoAdapter = new ColumnDetailForVideoAdapter();
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(columnDetailForNewVideoAdapter);
        rlMyList.setAdapter(hf);
        rlMyList.setLayoutManager(mLayoutManager);
    }


    private void requestData() {
        // Page 1 is passed as a literal, not as mPage, so every refresh restarts at the top.
        MyColumnApi.getColumnCourseList(this.categoryId, 1, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                // mPage is reset only on success, so a failed refresh leaves the load-more
                // position where it was.
                mPage = 1;
                mEmptyView.refreshStatus(data);
                // 结束刷新状态
                mSwipeRefreshHelper.refreshComplete();
                // A null or empty page 1 leaves the adapter's current items in place; only the
                // empty view reacts.
                if (data != null && data.size() != 0) {
                    mColumnList = data;
                    columnDetailForNewVideoAdapter.setDatas(mColumnList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The base listener's failure handling runs first, then the empty state is shown
                // and the refresh spinner stops.
                super.onFailure(errorCode, errorMessage);
                mEmptyView.refreshStatus("no data");
                mSwipeRefreshHelper.refreshComplete();
            }
        });
    }


    @Override
    public void loadMore() {
        // The page is advanced before the request, and stepped back again if the request fails.
        mPage++;
        // For example, after page 1, mPage becomes 2 and up to 20 items of page 2 are requested.
        MyColumnApi.getColumnCourseList(this.categoryId, mPage, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                // 结束刷新状态
                mSwipeRefreshHelper.refreshComplete();
                // 有更多数据的时候调用loadMoreComplete
                if (data != null && data.size() == mSize) {
                    // A full page of 20 is appended and load more stays on. A shorter page, say 13
                    // items, takes the branch below and ends paging.
                    columnDetailForNewVideoAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    // A null page appends nothing, but it still ends paging.
                    if (data != null) {
                        columnDetailForNewVideoAdapter.appendDatas(data);
                    }
                    // 设置没有更多数据的内容
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    // 设置不能上拉加载更多
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // If the request for page 3 fails, mPage drops back to 2, so the next pull asks
                // for page 3 again.
                mPage--;
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        });
    }

    @Override
    public void onfresh() {
        // Refresh restarts from page 1, and requestData replaces the list through setDatas and
        // resets the page once page 1 has arrived.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        requestData();
    }
}
