package com.nortevan.rainbow.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around the cells of a grid of spanCount columns: the same space at both edges and
 * between columns, above the first row and below every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 10;

    private final int mSpanCount;

    public SpaceItemDecoration(int spanCount) {
        mSpanCount = Math.max(spanCount, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int space = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density);
        int column = position % mSpanCount;
        // Each cell takes its share of the gaps so that all columns keep the same width.
        outRect.left = space - column * space / mSpanCount;
        outRect.right = (column + 1) * space / mSpanCount;
        if (position < mSpanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
