/*
 * Looks up the three views AllFragment reads from its layout and stores them in its fields, then
 * sets those fields back to null on unbind. Each lookup goes through the finder's required-view
 * call, which fails when the id is absent. castView then turns the found View into the field's
 * declared type.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class AllFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.AllFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is found and then cast under the same id and description text, so a failure
        // names the field it was meant for.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.columlist, "field 'mRvColumlist'");
        target.mRvColumlist = (RecyclerView) finder.castView(view, R.id.columlist, "field 'mRvColumlist'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any later use of these fields by the fragment sees null.
        target.container = null;
        target.mRvColumlist = null;
        target.mSwipeRefreshLayout = null;
    }
}
