/*
 * Looks up the pager and title views in the given source through the ButterKnife finder, casts
 * each to its field type and stores it in the activity; unbind sets both fields back to null so
 * the views are no longer held.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class CoursesExamActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.CoursesExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and names the field from
        // the description string.
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tvTitle = null;
    }
}
