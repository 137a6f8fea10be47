/*
 * Shows a pull-to-refresh, paged list of questions for one category, with an entry point for
 * putting a new question. init builds the list and refresh helper and then calls requestData.
 * requestData first fetches the category, which sets categoryid and qaPrice, and then loads the
 * first page. loadMore pages on from the last loaded item's orderid, and onfresh resets the cursor
 * and reloads. The click handler uses the category values saved by the last successful category
 * response.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.model.ZyQuestionCategoryBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MasterListActivity;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForQANewAdapter;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MasterCommentsFragment extends BaseFragment implements OnLoadMoreListener,
        SwipeRefreshHelper.OnSwipeRefreshListener {
    private static final String KEY_POSITION = "position";
    private Bundle bundle;

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.columlist)
    RecyclerView mRvColumlist;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyArtView mEmptyView;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private List<QuestionDetailsBean> mColumnList = new ArrayList<>();
    private ColumnDetailForQANewAdapter columnDetailForQANewAdapter;
    /**
     * Page size sent with every question request; loadMore compares a reply's length against it to
     * decide whether more pages exist.
     */
    private int mSize = 20;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the orderid of the last item
     * already shown.
     */
    private int minid = 0;
    private int position;
    /**
     * Set from the category response in requestData and reused by loadMore and onViewClicked; it
     * stays 0 until the first category request succeeds.
     */
    private long categoryid;
    private float qaPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master_comments;
    }

    /**
     * initRecyclerView must run first, because the response callbacks use mSwipeRefreshHelper,
     * mEmptyView and the adapter that it creates.
     */
    @Override
    protected void init() {

        initRecyclerView();
        requestData();
    }

    /**
     * Packs a position under KEY_POSITION into a new Bundle for a caller to attach to the
     * fragment.
     */
    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    /**
     * Makes two chained requests: the category request must succeed before the question request
     * can run, since the question query needs its id. If the category request fails, no question
     * request is made.
     */
    private void requestData() {
        // The list is emptied before the network replies, so a loadMore in between finds it empty
        // and returns without doing anything.
        mColumnList.clear();
        ArtPerformanceApi.getZyzl(new ResponseListener<ZyQuestionCategoryBean>() {
            @Override
            public void onSuccess(ZyQuestionCategoryBean data) {
                categoryid = data.id;
                qaPrice = data.qaPrice;
                Log.d("dbhData", "categoryid==" + categoryid);
                QuestionApi.getQuestions(categoryid, minid, mSize, new CommonResponseListener<List<QuestionDetailsBean>>() {
                    @Override
                    public void onSuccess(List<QuestionDetailsBean> data) {
                        mSwipeRefreshHelper.refreshComplete();
                        // mEmptyView is given the raw reply so it can switch between the list and
                        // the empty state.
                        mEmptyView.refreshStatus(data);
                        // An empty first page turns paging off; a non-empty one turns it back on.
                        if (data == null || data.size() == 0) {
                            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                            mSwipeRefreshHelper.setLoadMoreEnable(false);
                        } else {
                            mColumnList.addAll(data);
                            mSwipeRefreshHelper.setLoadMoreEnable(true);
                            // requestData has already cleared mColumnList, so after addAll it and
                            // the adapter both hold exactly this first page.
                            columnDetailForQANewAdapter.setDatas(data);
                            columnDetailForQANewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        mSwipeRefreshHelper.refreshComplete();
                        if (!mEmptyView.refreshStatus("no data")) {
                        }
                    }
                });
            }

            // A failed category request stops the refresh indicator, shows the message and leaves
            // categoryid unchanged.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showToast(errorMessage);
            }
        });


    }

    /**
     * The question adapter is wrapped in RecyclerAdapterWithHF, which the SwipeRefreshHelper uses
     * for its load-more footer. The helper reports pull-to-refresh and load-more back to this
     * fragment through onfresh and loadMore.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        columnDetailForQANewAdapter = new ColumnDetailForQANewAdapter(AppUtils.getAppContext());
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(columnDetailForQANewAdapter);
        mRvColumlist.setAdapter(hf);
        mRvColumlist.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvColumlist);
    }

    @Override
    public void loadMore() {
        // Paging needs a last item to read the cursor from; with nothing loaded there is nothing
        // to page after.
        if (mColumnList == null || mColumnList.size() == 0) {
            return;
        }
        // Example: if the last loaded question has orderid 57, the next request asks for up to 20
        // items after 57.
        minid = mColumnList.get(mColumnList.size() - 1).orderid;

        QuestionApi.getQuestions(categoryid, minid, mSize, new CommonResponseListener<List<QuestionDetailsBean>>() {
            @Override
            public void onSuccess(List<QuestionDetailsBean> data) {
                mColumnList.addAll(data);
                mSwipeRefreshHelper.refreshComplete();
                // A full page (20 of 20) means more may follow, so the footer is released for
                // another load. A short page (for example 7) marks the end and turns paging off.
                if (data.size() == mSize) {
                    columnDetailForQANewAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    columnDetailForQANewAdapter.appendDatas(data);
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed page request ends paging with the "no content" footer text; paging is
                // switched back on only by a refresh that returns data.
                mSwipeRefreshHelper.refreshComplete();
                mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                mSwipeRefreshHelper.setLoadMoreEnable(false);
            }
        });

    }

    @Override
    public void onfresh() {
        // The cursor is reset so the refresh fetches the first page again, rather than the page
        // after the last item.
        minid = 0;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound by ButterKnife so they do not outlive the destroyed
        // view.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.ln_put_question)
    public void onViewClicked() {
        // A logged-in user goes to MasterListActivity with the saved category id and price, both 0
        // if no category has loaded yet. Anyone else is sent to the login screen.
        if (AppUtils.isLogin()) {
            MasterListActivity.start(categoryid,qaPrice);
        } else {

            LoginActivity.start();
        }
    }
}
