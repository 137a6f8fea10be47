/*
 * ButterKnife binder for SearchFragment: bind looks up the list and refresh-layout views and casts
 * them into the target's fields, and unbind sets them back to null.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife
        .ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mSwipeRefreshLayout = null;

    }
}
