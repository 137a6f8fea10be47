/*
 * Fills the activity's view fields from its layout and wires the share icon's click to
 * onViewClicked. unbind clears the same fields so the activity stops holding those views. bind
 * must run once the layout exists, since every lookup is made in source.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ArtPerformanceActivity$$ViewBinder<T extends ArtPerformanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup; findRequiredView throws when an id is missing, and the
        // description string names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.viewTitle = finder.castView(view, R.id.view_title, "field 'viewTitle'");
        // The share icon is both stored in a field and given a click listener, so its description
        // names the method as well.
        view = finder.findRequiredView(source, R.id.column_detail_share, "field 'columnDetailShare' and method 'onViewClicked'");
        target.columnDetailShare = finder.castView(view, R.id.column_detail_share, "field 'columnDetailShare'");
        // DebouncingOnClickListener drops repeat taps that arrive before the main thread has
        // handled the previous one, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
        target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
        view = finder.findRequiredView(source, R.id.rbObbligatoDown, "field 'rbObbligatoDown'");
        target.rbObbligatoDown = finder.castView(view, R.id.rbObbligatoDown, "field 'rbObbligatoDown'");
        view = finder.findRequiredView(source, R.id.rb_performance, "field 'rbPerformance'");
        target.rbPerformance = finder.castView(view, R.id.rb_performance, "field 'rbPerformance'");
        view = finder.findRequiredView(source, R.id.rb_question, "field 'rbQuestion'");
        target.rbQuestion = finder.castView(view, R.id.rb_question, "field 'rbQuestion'");
        view = finder.findRequiredView(source, R.id.rb_cooperate, "field 'rbCooperate'");
        target.rbCooperate = finder.castView(view, R.id.rb_cooperate, "field 'rbCooperate'");
        view = finder.findRequiredView(source, R.id.rg_button, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.rg_button, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here; a new binding needs a matching line here, or its
        // view stays referenced after unbind.
        target.tvTitle = null;
        target.viewTitle = null;
        target.columnDetailShare = null;
        target.rbAll = null;
        target.rbObbligatoDown = null;
        target.rbPerformance = null;
        target.rbQuestion = null;
        target.rbCooperate = null;
        target.radioGroup = null;
    }

}
