/*
 * Looks up seven views in the study section row layout, casts each one to its field's type, and
 * stores it on the holder. unbind sets the same seven fields back to null. No listeners are
 * attached here; the holder sets the button listeners itself on every bind.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class StudyChapterItemHolder$$ViewBinder<T extends StudyChapterItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_jx, "field 'btnJx'");
        // castView converts the found view to the field's type, so a layout whose btn_jx is not a
        // Button fails here rather than later.
        target.btnJx = finder.castView(view, R.id.btn_jx, "field 'btnJx'");
        view = finder.findRequiredView(source, R.id.btn_ct, "field 'btnCt'");
        target.btnCt = finder.castView(view, R.id.btn_ct, "field 'btnCt'");
        view = finder.findRequiredView(source, R.id.tv_lb_name, "field 'tvLbName'");
        target.tvLbName = finder.castView(view, R.id.tv_lb_name, "field 'tvLbName'");
        view = finder.findRequiredView(source, R.id.image_study_banner, "field 'imageStudyBanner'");
        target.imageStudyBanner = finder.castView(view, R.id.image_study_banner, "field 'imageStudyBanner'");
        view = finder.findRequiredView(source, R.id.tv_study_title, "field 'tvStudyTitle'");
        target.tvStudyTitle = finder.castView(view, R.id.tv_study_title, "field 'tvStudyTitle'");
        view = finder.findRequiredView(source, R.id.tv_study_teacher, "field 'tvStudyTeacher'");
        target.tvStudyTeacher = finder.castView(view, R.id.tv_study_teacher, "field 'tvStudyTeacher'");
        view = finder.findRequiredView(source, R.id.tv_study_time, "field 'tvStudyTime'");
        target.tvStudyTime = finder.castView(view, R.id.tv_study_time, "field 'tvStudyTime'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to views that are no longer shown.
        target.btnJx = null;
        target.btnCt = null;
        target.tvLbName = null;
        target.imageStudyBanner = null;
        target.tvStudyTitle = null;
        target.tvStudyTeacher = null;
        target.tvStudyTime = null;
    }
}
