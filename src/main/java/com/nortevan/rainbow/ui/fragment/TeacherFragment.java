/*
 * Lists teachers from one of three endpoints, chosen by the position argument, with
 * pull-to-refresh and load-more. The fragment is itself the listener for the first page and for
 * refreshes, which replace the list. loadMore uses its own listeners, which append. Paging works
 * like a cursor: after each non-empty load, mPage holds the showindex of the last item and is sent
 * as the page argument of the next load-more. First loads and refreshes send 0. A page of exactly
 * mSize items keeps load-more enabled.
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
import com.nortevan.rainbow.model.GoodTeachersBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.holder.TeachersItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.List;

/**
 * 教师列表
 */
public class TeacherFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<List<GoodTeachersBean>> {

    /**
     * Key under which createBundle stores the list selector that init reads.
     */
    private static final String KEY_POSITION = "position";
    private static final String KEY_QUERY_URL = "queryurl";
    private static final String KEY_OBJECT_SHARE = "share";

    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;//列表内容

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    private SwipeRefreshHelper mSwipeRefreshHelper;
    private MBaseAdapter mAdapter;
    private EmptyArtView mEmptyView;//请求失败后布局，空布局显示

    /**
     * Selects the endpoint and is also passed to each item holder. 0, 1 and 2 map to
     * getGoodTeachers, getTopTeachers and getLmTeachers.
     */
    private int position;
    /**
     * Not a page counter: it holds the showindex of the last loaded item, which the next loadMore
     * sends. After a page ending with showindex 57, it holds 57.
     */
    private int mPage = 0;//分页
    private int mSize = 20;//分页大小

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void init() {
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments from createBundle.
        position = getArguments().getInt(KEY_POSITION);
        initRecyclerView();
        requestData(0);
    }

    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    /**
     * Results go to this fragment's own onSuccess and onFailure. A position other than 0, 1 or 2
     * sends no request, and the list is never filled.
     */
    private void requestData(int page) {
        if (position == 0) {
            UnionApi.getGoodTeachers(page, mSize, this);
        } else if (position == 1) {
            UnionApi.getTopTeachers(page, mSize, this);
        } else if (position == 2) {
            UnionApi.getLmTeachers(page, mSize, this);
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new MBaseAdapter<GoodTeachersBean>() {
            @Override
            protected ItemHolder<GoodTeachersBean> createItem(int type) {
                return new TeachersItemHolder(TeacherFragment.this.position);
            }
        };
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);//监听下拉刷新
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvColumlist);
    }

    @Override
    public void loadMore() {
        if (position == 0) {
            UnionApi.getGoodTeachers(mPage, mSize, new ResponseListener<List<GoodTeachersBean>>() {
                @Override
                public void onSuccess(List<GoodTeachersBean> data) {
                    // Passing whether the page was full tells the helper if more may follow. A
                    // short page, such as 12 items, also gets the no-more-data footer below.
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    if (data.size() > 0) {
                        // The cursor moves to the last item's showindex only when something came
                        // back, so an empty page leaves it unchanged.
                        mPage = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize)
                        mSwipeRefreshHelper.setNoMoreData();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Any failure on this path ends paging, not only a no data reply.
                    mSwipeRefreshHelper.setNoMoreData();
                    if (TextUtils.equals("no data", errorMessage)) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }
            });
        } else if (position == 1) {
            // Same handling as the first branch, against the second endpoint.
            UnionApi.getTopTeachers(mPage, mSize, new ResponseListener<List<GoodTeachersBean>>() {
                @Override
                public void onSuccess(List<GoodTeachersBean> data) {
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    if (data != null && data.size() != 0) {
                        mPage = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize)
                        mSwipeRefreshHelper.setNoMoreData();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    mSwipeRefreshHelper.setNoMoreData();
                    if (TextUtils.equals("no data", errorMessage)) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }
            });
        } else if (position == 2) {
            // Same handling again, against the third endpoint.
            UnionApi.getLmTeachers(mPage, mSize, new ResponseListener<List<GoodTeachersBean>>() {
                @Override
                public void onSuccess(List<GoodTeachersBean> data) {
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    if (data != null && data.size() != 0) {
                        mPage = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize)
                        mSwipeRefreshHelper.setNoMoreData();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    mSwipeRefreshHelper.setNoMoreData();
                    if (TextUtils.equals("no data", errorMessage)) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }
            });
        }
    }

    @Override
    public void onfresh() {
        // Load-more is switched back on before requesting, because an earlier short page may have
        // switched it off.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        requestData(0);
    }

    @Override
    public void onSuccess(List<GoodTeachersBean> data) {
        mEmptyView.refreshStatus(data);
        mSwipeRefreshHelper.refreshComplete();
        // Load-more stays on only for a full page of mSize items; any shorter page also gets the
        // no-more-data footer.
        mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);
        mAdapter.setDatas(data);
        if (data.size() < mSize)
            mSwipeRefreshHelper.setNoMoreData();
        // A non-empty first page sets the cursor for loadMore. An empty one sets the footer text
        // instead.
        if (data != null && data.size() != 0) {
            mPage = data.get(data.size() - 1).showindex;
        }else{
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // After the base handling, the empty view is always given no data, whatever message the
        // server sent.
        super.onFailure(errorCode, errorMessage);
        mSwipeRefreshHelper.refreshComplete();
        if (!mEmptyView.refreshStatus("no data")) {
        }
    }

}
