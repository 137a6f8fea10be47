/*
 * List fragment that builds its own view: a RecyclerView layout wrapped in a SwipeRefreshLayout
 * created in code. getColumnCount chooses a linear or grid manager, and makeAdapter supplies the
 * adapter. Loaded data is handed to the adapter with setDatas. The wrapper asks whether the list
 * can still scroll up before a downward pull starts a refresh, so refresh only begins at the top
 * of a visible list, and the refresh helpers do nothing before onCreateView has created the
 * wrapper.
 */
package com.nortevan.rainbow.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.SpaceItemDecoration;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

public abstract class SingleListFragment<T> extends BaseFragment<T> {
    private View mMainView;
    private RecyclerView rListView;
    private ListFragmentSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    protected MBaseAdapter<T> mAdapter;

    protected abstract MBaseAdapter<T> makeAdapter();

    /**
     * 0 because onCreateView inflates R.layout.fragment_single_list itself instead of using a
     * layout id.
     */
    @Override protected int getLayoutId() {
        return 0;
    }

    @Override protected void findViews() {

    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_single_list, container, false);
        // The wrapper is created here in code and becomes the fragment's root view, with the
        // inflated list layout filling it.
        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(container.getContext());
        mSwipeRefreshLayout.addView(mMainView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Must follow the wrapper's creation, since setColorScheme does nothing while it is null.
        setColorScheme(android.R.color.holo_purple, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        rListView = (RecyclerView) mMainView.findViewById(R.id.list);

        Context context = mMainView.getContext();
        // One column or fewer gives a vertical list; 3 gives a 3-column grid, with
        // SpaceItemDecoration spacing and the list's margins cleared by UIUtils.
        if (getColumnCount() <= 1) {
            mLayoutManager = new LinearLayoutManager(context);
        } else {
            mLayoutManager = new GridLayoutManager(context, getColumnCount());
            rListView.addItemDecoration(new SpaceItemDecoration(getColumnCount()));
            UIUtils.cleanMargins(rListView);
        }
        rListView.setLayoutManager(mLayoutManager);
        mAdapter = makeAdapter();
        rListView.setAdapter(mAdapter);
        return mSwipeRefreshLayout;
    }


    /**
     * Replaces all rows through setDatas; mAdapter exists only after onCreateView has run.
     */
    @Override protected void onDataLoadSuccess(List<T> data) {
        mAdapter.setDatas(data);
    }


    public void setColorScheme(int... colors) {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setColorSchemeResources(colors);
    }

    /**
     * false before the view exists.
     */
    public boolean isRefreshing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Points the scroll check at the RecyclerView instead of the wrapper's direct child, which is
     * the inflated layout.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {
        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override public boolean canChildScrollUp() {
            RecyclerView rcvListView = SingleListFragment.this.rListView;
            // A hidden list counts as being at the top, so a pull always refreshes.
            if (rcvListView.getVisibility() == View.VISIBLE) {
                return canListViewScrollUp(rcvListView, mLayoutManager);
            } else {
                return false;
            }
        }
    }

    /**
     * The default of 1 gives a linear list; subclasses return more for a grid.
     */
    protected int getColumnCount() {
        return 1;
    }

    /**
     * From API 14 it asks the view whether it can scroll by -1, meaning up. Older versions report
     * false for an empty list; otherwise they cast to LinearLayoutManager, which holds for the
     * grid too since GridLayoutManager extends it. They then report true when the first visible
     * position is past 0 or the first child's top is above the top padding, e.g. top 0 with
     * padding 8.
     */
    private static boolean canListViewScrollUp(RecyclerView listView,
                                               RecyclerView.LayoutManager layoutManager) {
        boolean canScroll;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            canScroll = ViewCompat.canScrollVertically(listView, -1);
        } else {
            if (listView.getChildCount() == 0) {
                canScroll = false;
            } else {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0 ||
                        listView.getChildAt(0).getTop() < listView.getPaddingTop()) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
        }
        return canScroll;
    }


}
