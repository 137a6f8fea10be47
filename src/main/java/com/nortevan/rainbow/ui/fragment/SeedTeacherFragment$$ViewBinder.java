/*
 * Connects SeedTeacherFragment's view fields to the inflated layout. bind looks up each id on the
 * source through the Finder, casts the view to the field's declared type and assigns it to the
 * target, and unbind later sets the same six fields back to null. The tv_search view gets both a
 * field and a click listener that forwards to the fragment's onViewClicked, so tapping search runs
 * the same code as the keyboard's search action.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class SeedTeacherFragment$$ViewBinder<T extends SeedTeacherFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every bound id must exist in it.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.teacher_list, "field 'mRvTeacherlist'");
        target.mRvTeacherlist = (RecyclerView) finder.castView(view, R.id.teacher_list, "field 'mRvTeacherlist'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a quick double tap starts only one query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
        target.tvListTitle = (TextView) finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays on the
        // view.
        target.container = null;
        target.mRvTeacherlist = null;
        target.mSwipeRefreshLayout = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.tvListTitle = null;
    }
}
