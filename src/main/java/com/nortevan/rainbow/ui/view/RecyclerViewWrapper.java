package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scrolling frame of the detail screens: it holds (in one child, as any scroll view) the header and
 * the RecyclerView below it, so the page scrolls as one and the list inside lays out all its rows.
 */
public class RecyclerViewWrapper extends NestedScrollView {

    public RecyclerViewWrapper(Context context) {
        this(context, null);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
    }
}
