/*
 * Binds the single image view of ColumnDetailForQAImageHolder by id through ButterKnife's Finder,
 * and clears it again in unbind.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ColumnDetailForQAImageHolder$$ViewBinder<T extends com.nortevan.rainbow.ui.holder.ColumnDetailForQAImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View light;
        // Required lookup: a layout without ivImage, or one whose view with that id is not an
        // ImageView, throws here.
        light = (View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(light, R.id.ivImage, "field 'ivImage'");
    }

    @Override
    public void unbind(T target) {
        target.ivImage = null;
    }
}
