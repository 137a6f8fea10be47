/*
 * Connects a PerVoteItemHolder to its item layout. bind looks up each required view in the source
 * by id, stores seven of them in the holder's fields, and sends clicks on four views to the
 * holder's one onViewClicked method through debouncing listeners. unbind nulls those seven fields
 * and does not remove the listeners from the views.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PerVoteItemHolder$$ViewBinder<T extends PerVoteItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description that findRequiredView uses in its error when the id is
        // missing, so every id listed here must exist in the item layout.
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.tv_titlename, "field 'tvTitlename'");
        target.tvTitlename = finder.castView(view, R.id.tv_titlename, "field 'tvTitlename'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // This view fills the btnDown field and also gets a click listener, which is why its
        // description names both the field and the method.
        view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
        target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_throw, btn_pull and ll_Click are not kept in fields and only forward clicks;
        // onViewClicked tells all four apart by view id.
        view = finder.findRequiredView(source, R.id.btn_throw, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pull, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Click, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only fields are cleared here, so the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.tvSort = null;
        target.imgCover = null;
        target.tvTitlename = null;
        target.tvIntroduce = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.btnDown = null;
    }
}
