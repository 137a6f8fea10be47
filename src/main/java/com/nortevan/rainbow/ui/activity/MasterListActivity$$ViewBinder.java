/*
 * Generated binder that connects MasterListActivity's four view fields to views in its inflated
 * layout. bind finds each required view by id, casts it to the field's type and assigns it, so a
 * missing id fails at bind time with the field name in the message. unbind clears the same four
 * fields, so bind must run before the views are used.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MasterListActivity$$ViewBinder<T extends MasterListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The order of lookups does not matter, but every id must be present or findRequiredView
     * reports the quoted field name.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Releases view references so the activity does not keep them after its views are gone.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
