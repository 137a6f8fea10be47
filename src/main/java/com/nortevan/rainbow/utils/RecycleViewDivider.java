/*
 * Draws a drawable as a divider after each laid-out child of a RecyclerView. The constructor fixes
 * the line's thickness once. getItemOffsets reserves that many pixels after every item, below it
 * or to its right. onDraw paints the drawable on the same side of each child, so both methods must
 * keep using mDividerSize and the same orientation.
 */
package com.nortevan.rainbow.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between a list's items. The orientation is that of the divider line:
 * HORIZONTAL draws lines under each row of a vertical list, VERTICAL draws lines to the right of each
 * item of a horizontal list. The line is as thick as the drawable's intrinsic height (or width).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mDividerSize;

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        int size = orientation == LinearLayoutManager.HORIZONTAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a plain color that reports -1, would reserve
        // no room, so the thickness is kept at 1 pixel or more.
        mDividerSize = size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Every item gets this room, the last one included, so the list also ends with a
            // divider.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // getChildCount covers only the views currently laid out, not every adapter item, so
        // off-screen items are not drawn.
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            int left = parent.getPaddingLeft();
            // Lines span the parent's content area between its left and right padding, whatever
            // the child's own width.
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts past the child's bottom margin; e.g. a child ending at 200 with
                // a margin of 10 and a 2-pixel drawable gets a line from 210 to 212.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDividerSize);
                mDivider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same as above, turned sideways: the line starts past the child's right edge and
                // right margin and runs the parent's padded height.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDividerSize, bottom);
                mDivider.draw(c);
            }
        }
    }
}
