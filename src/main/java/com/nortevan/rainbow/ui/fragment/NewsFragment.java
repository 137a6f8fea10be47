/*
 * Shows a paged list of articles in a RecyclerView with pull-to-refresh and load-more. requestData
 * clears the list and fetches the first page with cursor 0, and loadMore uses the showindex of the
 * last loaded article as the cursor for the next page of mSize items. Both callbacks update
 * mArticlList, the adapter and the SwipeRefreshHelper, which decides through setLoadMoreEnable
 * whether further pages are requested. The empty view wraps the list inside container and is
 * refreshed from each first-page result.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {


    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    FrameLayout container;

    private MBaseAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyArtView mEmptyView;
    /**
     * Holds every article loaded so far, and its last element supplies the cursor for the next
     * page.
     */
    private List<ArticlBean> mArticlList = new ArrayList<>();
    /**
     * Paging cursor sent to the API: 0 for the first page, otherwise the showindex of the last
     * loaded article.
     */
    private int mMinid = 0;
    /**
     * Page size; a load-more page shorter than this is taken as the last one.
     */
    private int mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void init() {
        // The request's callbacks use mEmptyView, mSwipeRefreshHelper and mAdapter, which
        // initRecyclerView creates right after the request is issued.
        requestData();
        initRecyclerView();

    }

    private void requestData() {
        mMinid = 0;
        // Clearing before the request makes a refresh replace the list instead of appending to the
        // earlier pages.
        mArticlList.clear();
        ArtPerformanceApi.getArticllist(mMinid , mSize , new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {
                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                // An empty or null first page shows the no-content message and turns load-more
                // off. A non-empty one turns it back on and hands the whole list to the adapter.
                if (data == null || data.size() == 0) {

                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);

                } else {
                    mArticlList.addAll(data);
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                    LogUtil.e("----------" , mArticlList.size() + "   " + mArticlList.get(mArticlList.size() -1).showindex);
                    mAdapter.setDatas(mArticlList);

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
        // Rows are built by ArticlItemHolder. The RecyclerView receives the wrapper hf, while data
        // updates go to mAdapter directly.
        mAdapter = new MBaseAdapter<ArticlBean>() {
            @Override
            protected ItemHolder<ArticlBean> createItem(int viewType) {
                return new ArticlItemHolder();
            }
        };
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Load-more stays enabled until a short or empty page turns it off; only requestData
        // resets the cursor, and a non-empty first page turns it back on.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvColumlist);

    }

    @Override
    public void loadMore() {
        // With no articles loaded there is no cursor, so load-more is turned off with the
        // no-content message instead of sending a request.
        if (mArticlList != null && mArticlList.size() != 0) {
            mMinid = mArticlList.get(mArticlList.size() - 1).showindex;
            Log.e("--------------",  mMinid + "  ");
            ArtPerformanceApi.getArticllist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {

                @Override
                public void onSuccess(List<ArticlBean> data) {
                    // The page is appended both to mArticlList, which drives the next cursor, and
                    // to the adapter.
                    mArticlList.addAll(data);
                    mSwipeRefreshHelper.refreshComplete();
                    // A full page of exactly mSize (20) items leaves load-more enabled. A page of
                    // 7 items means the end was reached, so the finished message is shown and
                    // load-more is disabled.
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
                    super.onFailure(errorCode, errorMessage);
                    // A failed page only ends the load-more state. The list is unchanged, so the
                    // next load-more computes the same cursor and retries the same page.
                    mSwipeRefreshHelper.loadMoreComplete(true);
                }
            });
        } else {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            mSwipeRefreshHelper.setLoadMoreEnable(false);
        }

    }

    @Override
    public void onfresh() {
        // requestData also resets mMinid itself, so a refresh always starts from the first page.
        mMinid = 0;
        requestData();
    }
}
