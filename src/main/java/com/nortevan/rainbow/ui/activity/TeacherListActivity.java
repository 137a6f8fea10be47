/*
 * Shows a list of teachers with pull-to-refresh, load-more paging and a side index bar. initData
 * wires the adapter, layout manager and SwipeRefreshHelper, then posts an auto refresh. onfresh
 * loads the first page and replaces the list; loadMore appends the next page. Both rebuild the
 * index bar's sections from the adapter. mPage is shared by both loads: it is advanced right after
 * each request is sent and stepped back when a request fails. Touches on the index bar arrive in
 * filterList, which scrolls the list to the matching section.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeacherApi;
import com.nortevan.rainbow.ui.adapter.TeacherAdapter;
import com.nortevan.rainbow.ui.view.IndexBar;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import timber.log.Timber;

/**
 * 老师列表
 *
 */
@NBSInstrumented
public class TeacherListActivity extends BaseActivity implements ResponseListener<List<Teacher>>,
        IndexBar.IIndexBarFilter, OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener
, TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.index_bar)
    IndexBar mIndexBar;
    @Bind(R.id.previewText)
    TextView mPreviewText;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TeacherAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * mPage counts the pages already requested, and requests ask for mPage + 1, so the first page
     * is 1. mSize is the page size. A reply holding exactly mSize items is taken to mean more
     * pages may follow.
     */
    private int mPage = 0, mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected void initView() {
        UIUtils.cleanMargins(mRecyclerView);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("page_title");
        // A missing or empty page_title extra falls back to a fixed default title.
        if (!StringUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("师资");
        }
        mAdapter = new TeacherAdapter(mRecyclerView);
        mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // The recycler view gets the header/footer wrapper, but data updates go to mAdapter
        // directly, since that is the adapter that holds the teachers and the sections.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(hf);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner is shown at once, before the first request has even been posted.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting defers the auto refresh and the index bar hookup until the layout has been
        // queued. Index bar touches before this runnable runs are not delivered to filterList.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
                mIndexBar.setIndexBarFilter(TeacherListActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the whole list with data, then rebuilds the index sections so that they match the
     * new items.
     */
    @Override
    public void onSuccess(List<Teacher> data) {

        mAdapter.setDatas(data);
        mIndexBar.setSections(mAdapter.getSections());
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    /**
     * Builds the intent from the application context and launches it through AppUtils, so callers
     * do not need an Activity context.
     */
    public static void start(String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), TeacherListActivity.class);
        intent.putExtra("page_title", title);
        AppUtils.startActivity(intent);
    }

    /**
     * The adapter maps the touched section text to its first item position, and -1 means no item
     * has that section. For example, if "B" maps to 5, item 5 is scrolled to the top of the list
     * with no offset and "B" is shown in the preview label. A miss hides the label instead.
     */
    @Override
    public void filterList(float sideIndexY, int currentPosition, String previewText) {
        Timber.e("当前position为:%d, previewText为: %s", currentPosition, previewText);
        int position = mAdapter.getPositionForSection(previewText);
        if (position != -1) {
            mPreviewText.setVisibility(View.VISIBLE);
            mPreviewText.setText(previewText);
            Timber.e("scrollToPosition: %d", position);
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            mPreviewText.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page mPage + 1 and then increments mPage as soon as the request is sent. For
     * example, after a refresh mPage is 1, this requests page 2 and sets mPage to 2. A failure
     * steps it back to 1, so the next load-more asks for page 2 again.
     */
    @Override
    public void loadMore() {
        TeacherApi.getTeachers(mPage + 1, mSize, new ResponseListener<List<Teacher>>() {
            @Override
            public void onSuccess(List<Teacher> teachers) {
                // A full page of 20 keeps load-more active. A shorter page tells the helper that
                // nothing more follows.
                mSwipeRefreshHelper.loadMoreComplete(teachers.size() == mSize);
                mAdapter.appendDatas(teachers);
                mIndexBar.setSections(mAdapter.getSections());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data",errorMessage)){
                    mSwipeRefreshHelper.setNoMoreData();
                }
                // Undoes the increment at the end of loadMore, so the failed page is requested
                // again next time.
                mPage--;
            }
        });
        mPage++;
    }

    /**
     * Resets paging to 0 and then requests page 1, leaving mPage at 1. Load-more is re-enabled
     * before the request. On success it stays enabled only if a full page came back: 20 items keep
     * it on, while 13 items turn it off.
     */
    @Override
    public void onfresh() {
        mPage = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        TeacherApi.getTeachers(mPage + 1, mSize, new ResponseListener<List<Teacher>>() {
            @Override
            public void onSuccess(List<Teacher> teachers) {
                mSwipeRefreshHelper.refreshComplete();
                mSwipeRefreshHelper.setLoadMoreEnable(teachers.size() == mSize);
                // The refresh replaces the earlier pages rather than appending to them.
                mAdapter.setDatas(teachers);
                mIndexBar.setSections(mAdapter.getSections());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showToast(errorMessage);
                // The guard keeps mPage from going below 0 when stepping back after a failed
                // refresh.
                if (mPage > 0) {
                    mPage--;
                }
            }
        });
        mPage++;
    }
    /**
     * Each lifecycle override reports the event, with the class's simple name, to the NBS tracing
     * agent before calling super.
     */
    public void onPostCreate(Bundle paramBundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(paramBundle);
	}
	
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
}
