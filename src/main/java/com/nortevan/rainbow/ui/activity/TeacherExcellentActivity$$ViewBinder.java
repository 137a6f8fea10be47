/*
 * Binds TeacherExcellentActivity's pager and title fields to the views with ids viewPager and
 * tv_title in the given source. Binding fails if either view is missing or of the wrong type, and
 * unbind sets both fields back to null.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class TeacherExcellentActivity$$ViewBinder<T extends TeacherExcellentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tvTitle = null;
  }
}
