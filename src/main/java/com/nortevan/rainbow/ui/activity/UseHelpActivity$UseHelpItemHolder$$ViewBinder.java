/*
 * Binds a help row's views into a UseHelpItemHolder: bind looks up tvHelpContent and lyHelp by id
 * in the row view and casts them into the holder's fields, and unbind sets both back to null.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class UseHelpActivity$UseHelpItemHolder$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.UseHelpActivity.UseHelpItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, so item_use_help must contain both ids.
        view = finder.findRequiredView(source, R.id.tv_help_content, "field 'tvHelpContent'");
        target.tvHelpContent = finder.castView(view, R.id.tv_help_content, "field 'tvHelpContent'");
        view = finder.findRequiredView(source, R.id.ly_help, "field 'lyHelp'");
        target.lyHelp = finder.castView(view, R.id.ly_help, "field 'lyHelp'");
    }

    @Override
    public void unbind(T target) {
        target.tvHelpContent = null;
        target.lyHelp = null;
    }
}
