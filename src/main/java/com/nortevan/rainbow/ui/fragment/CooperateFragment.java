/*
 * Shows a paged list of partner articles with pull-to-refresh and a load-more footer. init first
 * sends the first-page request, then builds the adapter, the refresh helper and the empty-state
 * view that the response callbacks read. The first page clears and refills mArticlList. Each later
 * page passes the showindex of the last loaded article as its cursor and appends the results. A
 * page shorter than mSize ends paging, and a swipe restarts from the first page.
 */
package com.nortevan.rainbow.ui.fragment;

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
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ArticlBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.holder.ArticlItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CooperateFragment extends BaseFragment implements OnLoadMoreListener,
        SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    FrameLayout container;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private List<ArticlBean> mArticlList = new ArrayList<>();
    private MBaseAdapter mAdapter;

    /**
     * Cursor sent with each request: 0 asks for the first page, and later pages use the showindex
     * of the last article held.
     */
    private int mMinid = 0;
    /**
     * Page size sent to the server, and also the last-page test: only a reply of exactly this many
     * items keeps load-more on.
     */
    private int mSize = 20;

    private EmptyArtView mEmptyView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void init() {
        requestData();
        initRecyclerView();

    }

    private void requestData() {
        mMinid = 0 ;
        // Clearing before the request makes a refresh replace the list rather than extend it.
        mArticlList.clear();
        ArtPerformanceApi.getPartnerlist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {
                // The empty view receives the raw reply, null or empty included, before the list
                // is touched.
                mEmptyView.refreshStatus(data);

                mSwipeRefreshHelper.refreshComplete();
                // An empty first page turns load-more off; a page with items turns it back on.
                if (data == null || data.size() == 0) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                } else {
                    mArticlList.addAll(data);
                    mAdapter.setDatas(mArticlList);
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mSwipeRefreshHelper.refreshComplete();
                if(!mEmptyView.refreshStatus("no data")){
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new MBaseAdapter<ArticlBean>() {
            @Override
            protected ItemHolder<ArticlBean> createItem(int viewType) {
                return new ArticlItemHolder();
            }
        };

        // The RecyclerView gets the wrapping RecyclerAdapterWithHF, while data calls still go to
        // mAdapter directly.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);

        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The helper takes over the SwipeRefreshLayout and reports swipes to onfresh and footer
        // loads to loadMore on this fragment.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvColumlist);
    }

    @Override
    public void loadMore() {
        // With nothing loaded there is no last item to take a cursor from, so paging is switched
        // off instead of sending a request.
        if(mArticlList == null ||  mArticlList.size() ==0 ){
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            mSwipeRefreshHelper.setLoadMoreEnable(false);
            return;
        }
        // Example: if the last article has showindex 57, the next request is getPartnerlist(57,
        // 20).
        mMinid = mArticlList.get(mArticlList.size() - 1).showindex;
        ArtPerformanceApi.getPartnerlist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {
                // A null reply is treated as an empty page, which then falls into the short-page
                // branch and ends paging.
                if (data == null) {
                    data = new ArrayList<>();
                }
                mArticlList.addAll(data);
                mSwipeRefreshHelper.refreshComplete();
                // Example with mSize 20: a reply of 20 items marks the load done and keeps paging,
                // while a reply of 7 or 0 items appends what came, shows the finished message and
                // turns load-more off.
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
                // On failure the footer leaves its loading state so paging can be retried.
                super.onFailure(errorCode, errorMessage);
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        });
    }


    @Override
    public void onfresh() {
        // A swipe reloads from the first page; requestData also resets the cursor and clears the
        // list itself.
        mMinid = 0 ;
        requestData();
    }

}
