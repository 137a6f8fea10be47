/*
 * Shows a paged list of teachers in a RecyclerView with pull-to-refresh, load-more and a text
 * search. init fetches the first page through initData and then builds the adapter, swipe helper
 * and search listeners in initRecyclerView. A refresh re-runs initData from cursor 0, and loadMore
 * asks for the page after the last item's showindex. A search, started from the button or the
 * keyboard's search action, replaces what the adapter shows with the query result. mTeacherList
 * holds the paged items and supplies the load-more cursor, while mAdapter holds what is on screen.
 */
package com.nortevan.rainbow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.TeacherBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.TeacherCertificationApi;
import com.nortevan.rainbow.ui.fragment.dialog.QueryDialogFragment;
import com.nortevan.rainbow.ui.holder.CerQueryItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SeedTeacherFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.teacher_list)
    RecyclerView mRvTeacherlist;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * Holds the last search text read from etSearch, not an Android Context.
     */
    private String context;
    private QueryDialogFragment queryDialogFragment;

    /**
     * Accumulates the pages fetched by initData and loadMore, and its last element's showindex is
     * the cursor for the next page; search results are never added here.
     */
    private final List<TeacherBean> mTeacherList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private MBaseAdapter mAdapter;
    /**
     * Cursor passed as the first argument of getSearch: 0 for the first page, then the showindex
     * of the last loaded teacher.
     */
    private int mMinid = 0;
    /**
     * Page size: a page with exactly this many items means more may follow, and fewer means the
     * end of the list.
     */
    private int mSize = 20;

    private EmptyArtView mEmptyView;
    private boolean mHasLoadOnce;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    private static final String KEY_POSITION = "position";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certificatequery;
    }

    @Override
    protected void init() {
        // initData runs before initRecyclerView, yet its response callback uses mAdapter and
        // mSwipeRefreshHelper, so both must exist by the time a response is delivered.
        initData();
        initRecyclerView();

        mEmptyView = new EmptyArtView(container);
        mEmptyView.refreshStatus("no data");
    }

    private void initData() {
        tvListTitle.setText("最新列表");
        mMinid = 0;
        mTeacherList.clear();
        // The request is only sent when arguments were supplied; the bundle's contents are never
        // read.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            TeacherCertificationApi.getSearch(mMinid, mSize, new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    mSwipeRefreshHelper.refreshComplete();
                    // A null or empty first page turns load-more off and sets the end text; the
                    // adapter is not touched, so it keeps whatever it showed before.
                    if (data == null || data.size() == 0) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                        return;
                    }
                    mTeacherList.addAll(data);
                    // mTeacherList was cleared above, so this replaces the adapter's contents with
                    // just the fresh page.
                    mAdapter.setDatas(mTeacherList);
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    mSwipeRefreshHelper.refreshComplete();
                    if (!mEmptyView.refreshStatus("no data")) {
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new MBaseAdapter<TeacherBean>() {
            @Override
            protected ItemHolder<TeacherBean> createItem(int viewType) {
                return new CerQueryItemHolder();//显示查询界面老师证书信息
            }
        };

        /**
         * 数据适配
         */
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);

        // The RecyclerView gets the wrapper, while data changes elsewhere go to mAdapter directly.
        mRvTeacherlist.setAdapter(recyclerAdapterWithHF);
        mRvTeacherlist.setLayoutManager(mLayoutManager);

        UIUtils.cleanMargins(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The helper calls back into this fragment's onfresh for pull-to-refresh and loadMore for
        // scrolling past the end.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        queryDialogFragment = new QueryDialogFragment();
        //搜索栏监听回车
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Only the keyboard's search action is consumed; any other action returns false,
                // so the EditText handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isHandled = true;
                    setQuery();
                }
                return isHandled;
            }
        });
    }


    @Override
    public void loadMore() {
        // The cursor comes from the last loaded item, so with nothing loaded load-more is switched
        // off instead of sending a request. Example: if the last item has showindex 57, the
        // request is getSearch(57, 20).
        if (mTeacherList != null && mTeacherList.size() != 0) {
            mMinid = mTeacherList.get(mTeacherList.size() - 1).showindex;
            TeacherCertificationApi.getSearch(mMinid, mSize, new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    // Items go into mTeacherList before the size check, so the next cursor is the
                    // last item of this page.
                    mTeacherList.addAll(data);
                    mSwipeRefreshHelper.refreshComplete();
                    // A full page of 20 keeps load-more on; a page of 13 is read as the end, so
                    // the end text is shown and load-more is disabled.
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
                    // The loading state is ended with true, the same call used after a full page.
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
        // A refresh resets the title, cursor and list through initData, which also leaves any
        // search result that was on screen.
        initData();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        setQuery();

    }

    private void setQuery() {
        // The text is used as typed: only an empty string is rejected, so whitespace alone still
        // goes to the query.
        context = etSearch.getText().toString();
        if (TextUtils.isEmpty(context)) {
             queryDialogFragment.setMsg("请输入正确的手机号码或姓名");
             queryDialogFragment.show(getActivity().getFragmentManager(), "queryError");
        } else {
            TeacherCertificationApi.getQuery(context,new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    tvListTitle.setText("查询结果");
                    etSearch.setText("");
                    // The box is cleared and the keyboard hidden only after a successful query.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(),0);
                    // The result replaces the adapter's contents but not mTeacherList, so a later
                    // loadMore still continues from the last paged item.
                    mAdapter.clearData();
                   // Uses the same full-page rule as loadMore to decide whether load-more stays
                   // on.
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
                // On failure the server's message is shown in the same dialog that is used for
                // empty input.
                etSearch.setText("");
                queryDialogFragment.setMsg(errorMessage);
                queryDialogFragment.show(getActivity().getFragmentManager(),"queryError");
            }
        });
        }
    }
}
