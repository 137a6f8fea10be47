/*
 * Shows a paged, searchable list of members from UnionApi in one of three modes, chosen by the
 * type extra passed to start. initData sets the title and wraps StudentAdapter for the
 * RecyclerView. It registers this activity with SwipeRefreshHelper as both the refresh and the
 * load-more listener, then triggers an automatic refresh. onfresh, search and loadMore each
 * request page mPage + 1 with the trimmed search text, and advance mPage at once, before the
 * response. getDataList and getRefreshList then replace or append adapter data, tell the helper
 * whether a full page arrived, and step mPage back on failure.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.StudentDetailBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.StudentAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class StudentListActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {
    /**
     * Number of pages already requested, because the next request asks for mPage + 1; after a
     * refresh mPage is 1, so load more fetches page 2.
     */
    private int mPage = 0;
    /**
     * Page size; a response of exactly 20 items keeps load more enabled, and anything shorter is
     * treated as the last page.
     */
    private int mSize = 20;
    @Bind(R.id.ed_serch)
    EditText mSerch;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private StudentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private static final String KEY_TYPE = "type";
    /**
     * Mode from the extra. Types 1 and 2 get their own titles and any other value gets the third
     * title, but only 1, 2 and 3 trigger requests in onfresh, search and loadMore.
     */
    private int type;
    private static final String KEY_TITLE = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void initView() {
        UIUtils.cleanMargins(mRecyclerView);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra(KEY_TYPE, 0);


        if (type == 1) {
            mTvTitle.setText("央音在线直播中心");

        } else if (type == 2) {
            mTvTitle.setText("央音在线成员");

        } else {
            mTvTitle.setText("机构联盟成员");

        }

        mAdapter = new StudentAdapter(mRecyclerView, type);

        mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());


        RecyclerAdapterWithHF mHeadAdapter = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(mHeadAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);


        // Shows the spinner at once, so the first load is visible before the posted auto refresh
        // runs.
        mSwipeRefreshLayout.setRefreshing(true);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);

        // Posted to the layout's queue, so autoRefresh runs after initData has returned and both
        // listeners are registered.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();//设置自动刷新
            }
        });


        mSerch.setImeActionLabel(getString(R.string.action_serch_short), EditorInfo.IME_ACTION_SEARCH);
        mSerch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed: it hides the keyboard and searches with the
                // trimmed text; other actions return false and keep their default handling.
                boolean isSubmit = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideIme(mSerch);
                    search(mSerch.getText().toString().trim());
                    isSubmit = true;
                }
                return isSubmit;
            }
        });

    }

    /**
     * Makes the search box focusable when tapped, focuses it and opens the keyboard.
     */
    @OnClick(R.id.ed_serch)
    public void inputContent(View view) {
        mSerch.setFocusable(true);
        mSerch.setFocusableInTouchMode(true);
        mSerch.requestFocus();
        UIUtils.showIme(mSerch);
    }

    /**
     * A search restarts from page 1 and, like onfresh, advances mPage afterwards, so the next load
     * more requests page 2.
     */
    private void search(String keyword) {
        mPage = 0;

        // Type 2 goes through getRefreshList, which always replaces the list; types 1 and 3 use
        // getDataList with isLive 1 or 0, and its page 1 also replaces the list.
        if (type == 1) {
            getDataList(mPage + 1, mSize, keyword, 1);
        } else if (type == 2) {
            getRefreshList(mPage + 1, mSize, keyword);
        } else if (type == 3) {
            getDataList(mPage + 1, mSize, keyword, 0);
        }
        mPage++;


    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the window goes away.
        UIUtils.hideInputWindow(this);
        super.onDestroy();
    }

    /**
     * Requests the page after mPage with the current search text, or with an empty string when the
     * box is blank. E.g. with mPage at 1 it asks for page 2, and mPage becomes 2 before the
     * response arrives.
     */
    @Override
    public void loadMore() {

        switch (type) {
            case 1:

                if (!StringUtils.isEmpty(mSerch.getText().toString().trim())){
                    getDataList(mPage + 1, mSize, mSerch.getText().toString().trim(), 1);

                }else {
                    getDataList(mPage + 1, mSize, "", 1);
                }
                break;
            case 2:
                // Like getDataList for later pages, this path appends the page to the list.
                UnionApi.getStudentList(0, mPage + 1, mSize, StringUtils.isEmpty(mSerch.getText().toString().trim()) ? "" : mSerch.getText().toString().trim(), new ResponseListener<List<StudentDetailBean>>() {

                    @Override
                    public void onSuccess(List<StudentDetailBean> data) {
                        // Load more stays available only when a full page came back.
                        mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                        mAdapter.appendDatas(data);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // On failure, load more is marked as having no more data, and mPage steps
                        // back to undo the increment made below when the request was sent.
                        mSwipeRefreshHelper.setNoMoreData();
                        if (TextUtils.equals("no data", errorMessage)) {
                            mSwipeRefreshHelper.setNoMoreData();
                        }
                        mPage--;
                    }
                });
                break;
            case 3:
                if (!StringUtils.isEmpty(mSerch.getText().toString().trim())){
                    getDataList(mPage + 1, mSize, mSerch.getText().toString().trim(), 0);
                }else {
                    getDataList(mPage + 1, mSize, "", 0);
                }
                break;
            default:
                break;
        }

        // Runs as soon as the request is sent; the failure callbacks undo it.
        mPage++;

    }

    /**
     * Refresh starts at page 1 and reenables load more, since a previous page may have turned it
     * off. All types apply the current search text.
     */
    @Override
    public void onfresh() {
        // Resetting to 0 makes the request below ask for page 1; the increment at the end leaves
        // mPage at 1.
        mPage = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        switch (type) {
            case 1:
                getDataList(mPage + 1, mSize, mSerch.getText().toString().trim(), 1);
                break;
            case 2:
                if (StringUtils.isEmpty(mSerch.getText().toString().trim())) {
                    getRefreshList(mPage + 1, mSize, "");
                } else {
                    getRefreshList(mPage + 1, mSize, mSerch.getText().toString().trim());
                }
                break;
            case 3:
                getDataList(mPage + 1, mSize, mSerch.getText().toString().trim(), 0);
                break;
            default:
                break;
        }
        mPage++;
    }

    /**
     * Always replaces the adapter data, so it is called only for page 1, from onfresh and search
     * for type 2.
     */
    private void getRefreshList(int page, int size, String msg) {
        UnionApi.getStudentList(0, page, size, msg, new ResponseListener<List<StudentDetailBean>>() {

            @Override
            public void onSuccess(List<StudentDetailBean> data) {
                mSwipeRefreshHelper.refreshComplete();
                // A full page enables load more; a short page, e.g. 7 of 20, disables it and also
                // marks no more data.
                mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);
                mAdapter.setDatas(data);
                if (data.size() < mSize) {
                    mSwipeRefreshHelper.setNoMoreData();

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showToast(errorMessage);
                // Undoes the increment made when the request was sent, without going below 0.
                if (mPage > 0) {
                    mPage--;
                }
            }
        });
    }

    /**
     * isLive is sent as 1 for type 1 and 0 for type 3. On success the adapter's data is replaced
     * for the first page and appended for later pages.
     */
    private void getDataList(int page, int size, String msg, int isLive) {
        UnionApi.getList(page, size, msg, isLive, new ResponseListener<List<StudentDetailBean>>() {

            @Override
            public void onSuccess(List<StudentDetailBean> data) {
                // page is this call's argument, so any page after the first is a load-more result:
                // it is appended and only the load-more state is updated.
                if (page > 1) {
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    return;
                }
                mSwipeRefreshHelper.refreshComplete();

                // Same rule as getRefreshList: load more is enabled only after a full first page.
                mSwipeRefreshHelper.setLoadMoreEnable(data.size() == mSize);

                mAdapter.setDatas(data);

                if (data.size() < mSize) {
                    mSwipeRefreshHelper.setNoMoreData();

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // For later pages, load more is completed as still having data, so it stays
                // available after the error.
                mSwipeRefreshHelper.refreshComplete();
                if (page > 1) {
                    mSwipeRefreshHelper.loadMoreComplete(true);
                }
                ToastUtils.showToast(errorMessage);
                if (mPage > 0) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Launches the list in the given mode from the application context.
     */
    public static void start(int type) {
        Intent intent = new Intent(AppUtils.getAppContext(), StudentListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        AppUtils.startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the tracing agent under the class's simple
        // name before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
