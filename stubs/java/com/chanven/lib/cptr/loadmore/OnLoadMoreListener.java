// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, not served by any registry here): small working replacement, written from the app's callers.
package com.chanven.lib.cptr.loadmore;

/**
 * Called by {@link SwipeRefreshHelper} when the list has been scrolled to its end and more data
 * may be loaded.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
