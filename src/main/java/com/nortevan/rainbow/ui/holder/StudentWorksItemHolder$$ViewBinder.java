/*
 * Binds the student work item's views to the holder's fields and connects the image tap to
 * onImageClick; unbind clears those fields again. bind must run before the holder's handleData,
 * which writes to these fields without null checks.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class StudentWorksItemHolder$$ViewBinder<T extends StudentWorksItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes this description if the layout has no
        // view with this id, so a missing view shows up at bind time.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImageClick'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        // The debouncing listener ignores repeated taps that arrive before it re-enables itself,
        // so a quick double tap opens the video once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_create_date, "field 'mTvCreateDate'");
        target.mTvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'mTvCreateDate'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
        view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
        target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.iv_rating, "field 'mIvRating'");
        target.mIvRating = finder.castView(view, R.id.iv_rating, "field 'mIvRating'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no view references, and calling handleData then throws
        // NullPointerException.
        target.mImage = null;
        target.mTvCreateDate = null;
        target.mTvCreateTime = null;
        target.mLlDate = null;
        target.mTitle = null;
        target.mIvRating = null;
        target.tvStatus = null;
    }
}
