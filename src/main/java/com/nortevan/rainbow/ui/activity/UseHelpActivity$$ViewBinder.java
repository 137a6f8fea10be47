/*
 * Binds the help screen's views into a UseHelpActivity. bind finds each required view by id in the
 * source, casts it into the matching field of the target, and attaches a click handler on the back
 * icon that calls onIvBackPressed. unbind clears the same three fields so the activity no longer
 * holds the views. bind must run before any of these fields are read.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class UseHelpActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.UseHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onIvBackPressed'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the back
        // icon triggers onIvBackPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackPressed();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler_view, "field 'mRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecycler = null;
    }
}
