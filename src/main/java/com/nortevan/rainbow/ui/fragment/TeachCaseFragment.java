/*
 * Shows a paged list of teaching cases for the tab position passed in the fragment's arguments,
 * with pull-to-refresh and load-more. init reads the position, builds the RecyclerView with a
 * header/footer wrapper adapter and the swipe helper, then requests the first page with minid 0. A
 * refresh repeats that request, while loadMore asks for the page after minid, the showindex of the
 * last item received. The fragment is itself the listener for first-page and refresh results, and
 * loadMore uses its own listener so that its results are appended instead of replacing the list.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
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
import com.nortevan.rainbow.model.TeachCaseBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeachCaseApi;
import com.nortevan.rainbow.ui.holder.TeachCaseItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

public class TeachCaseFragment extends BaseFragment implements
        ResponseListener<List<TeachCaseBean>>, OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.teachlist)
    RecyclerView mRvTeachlist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    FrameLayout container;

    private MBaseAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyArtView mEmptyView;
    private int position;
    private static final String KEY_POSITION = "position";
    /**
     * showindex of the last item received; the next loadMore request continues after it.
     */
    private int minid;
    /**
     * Page size; a page shorter than this means the list has ended.
     */
    private int mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_case;
    }

    /**
     * Pairs with init, which reads KEY_POSITION back from the arguments.
     */
    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    @Override
    protected void init() {
        position = getArguments().getInt(KEY_POSITION);
        initRecyclerView();
        requestData(0);
    }

    private void requestData(int minid) {
        TeachCaseApi.getTeachingCaselist(position, minid, mSize, this);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new MBaseAdapter<TeachCaseBean>() {
            @Override
            protected ItemHolder<TeachCaseBean> createItem(int viewType) {
                return new TeachCaseItemHolder();
            }

        };
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRvTeachlist.setAdapter(hf);
        mRvTeachlist.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvTeachlist);
    }

    @Override
    public void onSuccess(List<TeachCaseBean> data) {
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        // Load-more stays on only after a full page: 20 items keep it on, while 12 turn it off and
        // mark the list as finished.
        mSwipeRefreshHelper.setLoadMoreEnable(data != null && data.size() == mSize);
        // Replaces the list, so a refresh drops any pages loaded earlier.
        mAdapter.setDatas(data);
        if (data != null) {
            if (data.size() != 0) {
                minid = data.get(data.size() - 1).showindex;
            }
            if (data.size() < mSize) {
                mSwipeRefreshHelper.setNoMoreData();
            }
        } else {
            // With null data, the footer shows the no-content text if the empty view does not
            // handle the "no data" status.
            if (!mEmptyView.refreshStatus("no data")) {
                mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        mSwipeRefreshHelper.refreshComplete();
        if (!mEmptyView.refreshStatus("no data")) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
        }
    }

    @Override
    public void loadMore() {
        TeachCaseApi.getTeachingCaselist(position, minid, mSize, new ResponseListener<List<TeachCaseBean>>() {
            @Override
            public void onSuccess(List<TeachCaseBean> data) {
                // Whether more can load is decided by the same full-page rule as onSuccess.
                mSwipeRefreshHelper.loadMoreComplete(data != null && data.size() == mSize);
                mAdapter.appendDatas(data);
                if (data != null) {
                    if (data.size() != 0) {
                        minid = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Any failure stops further loading; a "no data" message also sets the no-content
                // text.
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                }
            }
        });
    }

    @Override
    public void onfresh() {
        // A short earlier page may have turned load-more off, so it is turned back on before the
        // first page is requested again.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        requestData(0);
    }

}
