/*
 * Binds MessageActivity's title text, share icon and fragment container from its layout to the
 * target's fields, and clears them again on unbind.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent; castView
        // converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.column_detail_share, "field 'columnDetailShare'");
        target.columnDetailShare = finder.castView(view, R.id.column_detail_share, "field 'columnDetailShare'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the target from holding these views after unbinding.
        target.tvTitle = null;
        target.columnDetailShare = null;
        target.container = null;
    }
}
