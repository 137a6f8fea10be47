package com.nortevan.rainbow.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled to its last item. After a call it waits until the list
 * has grown past the item count it saw (previousTotal) before it can fire again; a screen that
 * reloads its first page resets previousTotal to 0.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** The item count when the list last grew; shared by all lists. */
    public static int previousTotal = 0;

    private boolean mLoading = true;
    private int mCurrentPage = 1;
    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

        // Loading ends once the list has more items than last time. An empty or unchanged page
        // leaves it waiting.
        if (mLoading && totalItemCount > previousTotal) {
            mLoading = false;
            previousTotal = totalItemCount;
        }
        // For example, with 20 items and the last visible at position 19, page 2 is requested.
        // Nothing more happens until the count exceeds 20.
        if (!mLoading && totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1) {
            mCurrentPage++;
            onLoadMore(mCurrentPage);
            mLoading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
