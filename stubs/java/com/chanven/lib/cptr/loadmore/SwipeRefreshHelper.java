// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, not served by any registry here): small working replacement, written from the app's callers.
package com.chanven.lib.cptr.loadmore;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Drives a {@link SwipeRefreshLayout}: pull-down refresh, auto refresh, and load-more for the
 * RecyclerView inside it. Load-more fires when the list has been scrolled to its last item while
 * load-more is enabled, more data exists and no load or refresh is running. When the list's
 * adapter is a {@link RecyclerAdapterWithHF}, a footer shows the load-more state: "加载更多"
 * (tap to load), "正在加载..." while loading, and the no-more text once the end is reached (it
 * stays shown after load-more is switched off).
 */
public class SwipeRefreshHelper {
    private static final String TEXT_LOAD_MORE = "加载更多";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多了";

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private OnSwipeRefreshListener mOnSwipeRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mHasMore = true;
    private boolean mLoading;
    private String mNoMoreText = TEXT_NO_MORE;

    private RecyclerView mRecyclerView;
    private RecyclerAdapterWithHF mFooterAdapter;
    private TextView mFooterView;
    private boolean mFooterAdded;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A layout pass reports (0, 0); it counts only once the list has really been moved
            // away from its start, so a short first page does not load at once.
            if (dy > 0 || dx > 0 || recyclerView.canScrollVertically(-1)
                    || recyclerView.canScrollHorizontally(-1)) {
                if (isAtEnd(recyclerView)) tryLoadMore();
            }
        }
    };

    public SwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnSwipeRefreshListener != null) mOnSwipeRefreshListener.onfresh();
            }
        });
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        mOnSwipeRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        updateFooter();
    }

    /** Shows the refresh spinner and asks the listener to refresh. */
    public void autoRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        if (mOnSwipeRefreshListener != null) mOnSwipeRefreshListener.onfresh();
    }

    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** Switching load-more on also means more data may exist again; either way a running load ends. */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mLoading = false;
        if (enable) {
            mHasMore = true;
        }
        updateFooter();
    }

    /** Ends the running load; with hasMore false the no-more footer is shown. */
    public void loadMoreComplete(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (!hasMore) mNoMoreText = TEXT_NO_MORE;
        updateFooter();
    }

    /** Marks the end of the data: no more loads, and the footer says so. */
    public void setNoMoreData() {
        setNoMoreDataSet(TEXT_NO_MORE);
    }

    /** Marks the end of the data and shows the given text in the footer. */
    public void setNoMoreDataSet(String text) {
        mLoading = false;
        mHasMore = false;
        mNoMoreText = text;
        updateFooter();
    }

    private void updateFooter() {
        attach();
        if (mFooterView == null) return;
        boolean show = mLoadMoreEnable || !mHasMore;
        if (!mHasMore) {
            mFooterView.setText(mNoMoreText);
        } else {
            mFooterView.setText(mLoading ? TEXT_LOADING : TEXT_LOAD_MORE);
        }
        if (mFooterAdapter == null || show == mFooterAdded) return;
        if (mRecyclerView.isComputingLayout()) {
            // Adapter changes are not allowed during a layout pass; try again right after it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    updateFooter();
                }
            });
            return;
        }
        if (show) {
            mFooterAdapter.addFooter(mFooterView);
        } else {
            mFooterAdapter.removeFooter(mFooterView);
        }
        mFooterAdded = show;
    }

    /**
     * Finds the list inside the refresh layout (the adapter may be set after this helper is
     * made, so this runs on every call) and moves the footer to its current adapter.
     */
    private void attach() {
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof RecyclerAdapterWithHF)) {
            RecyclerView found = findRecyclerView(mSwipeRefreshLayout);
            if (found != null && found != mRecyclerView) {
                if (mRecyclerView != null) mRecyclerView.removeOnScrollListener(mScrollListener);
                mRecyclerView = found;
                mRecyclerView.addOnScrollListener(mScrollListener);
            }
            if (mRecyclerView == null) return;
        }
        if (mFooterView == null) {
            mFooterView = new TextView(mSwipeRefreshLayout.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mSwipeRefreshLayout.getResources().getDisplayMetrics());
            mFooterView.setPadding(padding, padding, padding, padding);
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setTextColor(Color.GRAY);
            mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryLoadMore();
                }
            });
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != mFooterAdapter) {
            if (mFooterAdapter != null && mFooterAdded) mFooterAdapter.removeFooter(mFooterView);
            mFooterAdded = false;
            mFooterAdapter = adapter instanceof RecyclerAdapterWithHF ? (RecyclerAdapterWithHF) adapter : null;
        }
    }

    private boolean isAtEnd(RecyclerView recyclerView) {
        attach();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return false;
        int count = adapter.getItemCount();
        int dataCount = count - (adapter == mFooterAdapter && mFooterAdded ? 1 : 0);
        if (dataCount <= 0) return false;
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            last = Math.max(last, recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)));
        }
        return last >= dataCount - 1;
    }

    private void tryLoadMore() {
        if (!mLoadMoreEnable || !mHasMore || mLoading || mOnLoadMoreListener == null
                || mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        mLoading = true;
        // Posted, so the listener never changes the adapter in the middle of a scroll or layout.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!mLoading) return;
                updateFooter();
                mOnLoadMoreListener.loadMore();
            }
        });
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            RecyclerView first = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found == null) continue;
                if (found.getAdapter() instanceof RecyclerAdapterWithHF) return found;
                if (first == null) first = found;
            }
            return first;
        }
        return null;
    }

    public interface OnSwipeRefreshListener {
        void onfresh();
    }
}
