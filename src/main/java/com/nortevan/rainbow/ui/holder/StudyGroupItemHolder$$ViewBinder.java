/*
 * Finds the lecture row's title, name and section list views, casts each one to its field's type,
 * and stores it on the holder. unbind sets the same three fields back to null.
 */
package com.nortevan.rainbow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class StudyGroupItemHolder$$ViewBinder<T extends StudyGroupItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_study_title, "field 'tvStudyTitle'");
        target.tvStudyTitle = finder.castView(view, R.id.tv_study_title, "field 'tvStudyTitle'");
        view = finder.findRequiredView(source, R.id.tv_study_name, "field 'tvStudyName'");
        target.tvStudyName = finder.castView(view, R.id.tv_study_name, "field 'tvStudyName'");
        view = finder.findRequiredView(source, R.id.lv_jie, "field 'lvJie'");
        // lv_jie must be a RecyclerView, because the holder gives it a layout manager and an
        // adapter.
        target.lvJie = finder.castView(view, R.id.lv_jie, "field 'lvJie'");
    }

    @Override
    public void unbind(T target) {
        target.tvStudyTitle = null;
        target.tvStudyName = null;
        target.lvJie = null;
    }
}
