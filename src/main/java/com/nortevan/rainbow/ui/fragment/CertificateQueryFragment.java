/*
 * Shows a paged list of teacher certificate records with pull-to-refresh and load-more, plus a
 * search that replaces the shown rows with query results. init runs initData, which starts the
 * first-page request, and then initRecyclerView, which creates mAdapter and mSwipeRefreshHelper;
 * the request callbacks use both. mEmptyView is created last. Paging keeps a cursor in mMinid and
 * the loaded rows in mTeacherList: a refresh resets both, and loadMore asks for the page after the
 * last row's showindex. Searching sends the edit text to a separate query call and shows errors in
 * one reused dialog.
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

/**
 * 证书查询
 */
public class CertificateQueryFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.teacher_list)
    RecyclerView mRvTeacherlist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    private EmptyArtView mEmptyView;

    private LinearLayoutManager mLayoutManager;
    private MBaseAdapter mAdapter;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_list_title)
    TextView tvListTitle;
    @Bind(R.id.container)
    FrameLayout container;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private static final String KEY_POSITION = "position";
    private final List<TeacherBean> mTeacherList = new ArrayList<>();
    private boolean mHasLoadOnce;
    /**
     * Cursor sent with each page request: 0 for the first page, then the showindex of the last
     * loaded row.
     */
    private int mMinid = 0;
    /**
     * Page size. A page shorter than this marks the end of the list. For example, with 45 rows the
     * pages come back as 20, 20 and 5, and the 5-row page turns load-more off.
     */
    private int mSize = 20;
    private QueryDialogFragment queryDialogFragment;
    /**
     * Holds the last search text, not an Android Context.
     */
    private String context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certificatequery;
    }

    @Override
    protected void init() {
        initData();
        initRecyclerView();
        mEmptyView = new EmptyArtView(container);
    }

    private void initData() {
        tvListTitle.setText("最新列表");
        mMinid = 0;
        mTeacherList.clear();
        Bundle bundle = getArguments();
        // The request is sent only when the fragment has arguments; their contents are not read.
        if (bundle != null) {
            TeacherCertificationApi.getSearch(mMinid, mSize, new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    mSwipeRefreshHelper.refreshComplete();
                    // A null or empty first page shows the no-content footer and stops load-more;
                    // mAdapter is given mTeacherList only when rows arrived.
                    if (data == null || data.size() == 0) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                    } else {
                        mTeacherList.addAll(data);
                        mAdapter.setDatas(mTeacherList);
                        mSwipeRefreshHelper.setLoadMoreEnable(true);
                    }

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
        mAdapter=new MBaseAdapter<TeacherBean>() {
            @Override
            protected ItemHolder<TeacherBean> createItem(int viewType) {
                return new CerQueryItemHolder();
            }
        };
        // The RecyclerView gets the header/footer wrapper rather than mAdapter, but row data is
        // still changed through mAdapter.
        RecyclerAdapterWithHF hf=new RecyclerAdapterWithHF(mAdapter);
        mRvTeacherlist.setAdapter(hf);
        mRvTeacherlist.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper=new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // One dialog instance is created here and reused for every search error, with its message
        // replaced before each show.
        queryDialogFragment = new QueryDialogFragment();
        //设置搜索editText动作监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //监听软键盘的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setQuery();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void loadMore() {
        // With nothing loaded there is no last showindex to page from, so the footer shows no
        // content and load-more is turned off.
        if (mTeacherList != null && mTeacherList.size() != 0) {
            mMinid=mTeacherList.get(mTeacherList.size()-1).showindex;
            TeacherCertificationApi.getSearch(mMinid,mSize, new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    mTeacherList.addAll(data);
                    mSwipeRefreshHelper.refreshComplete();
                    // A full page of mSize rows means more may follow, so load-more stays on; any
                    // shorter page is the last one.
                    if(data.size()==mSize){
                        mAdapter.appendDatas(data);
                        mSwipeRefreshHelper.loadMoreComplete(true);
                    }else {
                        mAdapter.appendDatas(data);
                        mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                    }


                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    // After a failed page, passing true to loadMoreComplete keeps load-more
                    // available so the user can try again. mMinid is recomputed from the list on
                    // the next call.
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
        // Pull-to-refresh restarts from the first page, because initData clears mTeacherList and
        // resets mMinid to 0.
        initData();

    }

    /**
     * Clicking the search text view does the same as the keyboard's search action.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        setQuery();
    }

    //查询按键监听事件
    private void setQuery() {
        // 搜索内容
        context = etSearch.getText().toString();
        //判断edittextString是否为空
        if (TextUtils.isEmpty(context)) {
            // TextUtils.isEmpty is true only for null or zero-length text, so a query of spaces is
            // still sent.
            queryDialogFragment.setMsg("请输入正确的手机号码或姓名");
            queryDialogFragment.show(getActivity().getFragmentManager(), "queryError");
        } else {
            // The raw, untrimmed text is sent, and the paging state in mMinid and mTeacherList is
            // left as it was.
            TeacherCertificationApi.getQuery(context, new CommonResponseListener<List<TeacherBean>>() {
                @Override
                public void onSuccess(List<TeacherBean> data) {
                    tvListTitle.setText("查询结果");
                    etSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Search results replace the adapter contents but not mTeacherList; the query
                    // has no paging, so load-more stays off until the next refresh.
                    mAdapter.clearData();
                    // Both branches turn load-more off; a full page of 20 results differs only by
                    // not showing the end-of-list text.
                    if (data.size() == mSize) {
                        mAdapter.appendDatas(data);
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                    } else {
                        mAdapter.appendDatas(data);
                        mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // On failure the input is cleared too, and the error message passed to
                    // onFailure is shown in the shared dialog.
                    etSearch.setText("");
                    queryDialogFragment.setMsg(errorMessage);
                    queryDialogFragment.show(getActivity().getFragmentManager(), "queryError");
                }
            });
        }
    }
}
