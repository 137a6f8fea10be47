/*
 * Shows a paged, pull-to-refresh list of articles and picks the teacher feed or the art-training
 * feed from the position argument. init builds the RecyclerView, adapter, SwipeRefreshHelper and
 * EmptyView before the first requestData, because requestData and every callback use them. A
 * refresh resets the cursor mMinid to 0 and clears mArticlList. loadMore sets mMinid to the
 * showindex of the last loaded article and asks for the next mSize items. mArticlList holds every
 * loaded article: the adapter gets it on the first page, and later pages are appended to it.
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
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ArticlBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.net.api.TeacherCertificationApi;
import com.nortevan.rainbow.ui.holder.ArticlItemHolder;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseFragment implements OnLoadMoreListener,
        SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays null until the first requestData runs, and loadMore reads the copy stored there.
     */
    private Bundle bundle;
    /**
     * Grows with each page, is emptied on every refresh, and its last element gives the cursor for
     * the next page.
     */
    private List<ArticlBean> mArticlList = new ArrayList<>();
    private MBaseAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private int position;
    private static final String KEY_POSITION = "position";
    private EmptyView mEmptyView;
    /**
     * Cursor sent with each request: 0 for the first page, then the last loaded article's
     * showindex.
     */
    private int mMinid = 0;
    /**
     * Page size. A page that returns exactly this many items keeps load-more on, and any shorter
     * page ends paging.
     */
    private int mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void init() {
        // Must come first, because requestData and its callbacks use mSwipeRefreshHelper,
        // mEmptyView and mAdapter, which are created here.
        initRecyclerView();
        requestData();
    }

    /**
     * Builds the arguments this fragment reads. The position stored here picks the feed in both
     * requestData and loadMore.
     */
    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    private void requestData() {
        // Resetting the cursor and list makes the fetched first page replace the old rows rather
        // than extend them. It also turns load-more back on after an earlier page ended it.
        mMinid = 0;
        mArticlList.clear();
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // Missing arguments or other positions select the art-training feed; position 1 selects the teacher feed;
        // position 2 loads nothing and only shows the empty view.
        bundle = getArguments();
        if (null == bundle) {
            getArtAllDate();
        } else {
            position = bundle.getInt(KEY_POSITION, 0);
            if (position == 1) {
                getTeacherAllDate();
            } else if (position == 2) {
                mEmptyView.refreshStatus("no data");
            } else {
                getArtAllDate();
            }

        }

    }

    /**
     * 获取名师全部内容 首次加载
     */
    private void getTeacherAllDate() {

        TeacherCertificationApi.getAlllist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {

                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();

                // An empty or null first page ends paging. Load-more stays off until the next
                // refresh turns it on again.
                if (null == data || data.size() == 0) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                } else {

                    mArticlList.addAll(data);

                    // The adapter gets the whole accumulated list, which after a reset is just
                    // this page.
                    mAdapter.setDatas(mArticlList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mSwipeRefreshHelper.refreshComplete();
                if (!mEmptyView.refreshStatus("no data")) {
                    // TODO: 显示错误状态
                }

            }
        });
    }

    /**
     * 获取艺培动态全部内容  首次加载
     */
    private void getArtAllDate() {
        // The art feed's first page comes from getAlllist, while its later pages come from
        // getArticllist. The teacher feed uses getAlllist for both.
        ArtPerformanceApi.getAlllist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {

                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                if (null == data || data.size() == 0) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                } else {
                    mArticlList.addAll(data);
                    mAdapter.setDatas(mArticlList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mSwipeRefreshHelper.refreshComplete();
                if (!mEmptyView.refreshStatus("no data")) {
                    // TODO: 显示错误状态
                }
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // Every view type gets an ArticlItemHolder.
        mAdapter = new MBaseAdapter<ArticlBean>() {

            @Override
            protected ItemHolder<ArticlBean> createItem(int viewType) {
                return new ArticlItemHolder();
            }
        };
        // The RecyclerView is given the wrapper, while data updates go to mAdapter itself.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        //设置布局
        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);
        //设置加载颜色
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The helper sends pull-to-refresh to onfresh and load-more to loadMore on this fragment.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyView(container);
        mEmptyView.setList(mRvColumlist);
    }

    @Override
    public void loadMore() {
        // With nothing loaded there is no last showindex to page from, so paging is turned off.
        if (mArticlList == null || mArticlList.size() == 0) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            mSwipeRefreshHelper.setLoadMoreEnable(false);
        } else {
            // Example: if the last loaded article has showindex 57, the next request is sent with
            // mMinid 57.
            mMinid = mArticlList.get(mArticlList.size() - 1).showindex;

            // This branches on the bundle cached by requestData, so loadMore must never run before
            // init; position 2 fetches nothing here, other values page the art-training feed.
            if (null == bundle) {
                getArtloadMoreDate();
            } else {
                position = bundle.getInt(KEY_POSITION, 0);
                if (position == 1) {
                    getTeacherloadMoreDate();
                } else if (position != 2) {
                    getArtloadMoreDate();
                }
            }

        }
    }

    /**
     * 名师  加载更多
     */
    private void getTeacherloadMoreDate() {

        TeacherCertificationApi.getAlllist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {
                // A null page is treated as empty, so it falls into the end-of-data branch below.
                if (null == data) {
                    data = new ArrayList<>();
                }
                mArticlList.addAll(data);

                mSwipeRefreshHelper.refreshComplete();
                // Example with mSize 20: a page of 20 keeps load-more on; a page of 13 is appended
                // and then paging stops with "已经加载完毕".
                if (data.size() == mSize) {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    mAdapter.appendDatas(data);
                    // 没有更多数据
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);

                }


            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // Nothing is added on failure, so mMinid is computed from the same last article
                // next time and the same page is asked for again.
                mSwipeRefreshHelper.loadMoreComplete(true);

            }
        });
    }

    /**
     * 艺培动态  加载更多
     */

    private void getArtloadMoreDate() {
        ArtPerformanceApi.getArticllist(mMinid, mSize, new CommonResponseListener<List<ArticlBean>>() {
            @Override
            public void onSuccess(List<ArticlBean> data) {
                // The art feed handles a null page the same way as the teacher feed: it becomes an
                // empty list and ends paging.
                if (null == data) {
                    data = new ArrayList<>();
                }
                mArticlList.addAll(data);

                mSwipeRefreshHelper.refreshComplete();
                // The same full-page rule as the teacher feed: only a page of exactly mSize items
                // keeps paging on.
                if (data.size() == mSize) {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    mAdapter.appendDatas(data);
                    // 没有更多数据
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mSwipeRefreshHelper.loadMoreComplete(true);

            }
        });
    }

    @Override
    public void onfresh() {
        requestData();

    }
}
