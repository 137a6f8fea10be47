/*
 * Horizontal row of yellow star images, one per rating point, with the rating set from code or
 * from the first attribute of the RbRatingBar styleable.
 */
package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevan.rainbow.R;

public class RbRatingBar extends LinearLayout {

    private int mRating;

    public RbRatingBar(Context context) {
        super(context);
    }

    public RbRatingBar(Context context, int rating) {
        super(context);
        setRating(rating);
    }

    public RbRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RbRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public void setRating(int rating) {
        // Negative ratings are clamped to zero, so setRating(-2) leaves the row empty; each call
        // rebuilds the stars.
        this.mRating = rating < 0 ? 0: rating;
        addRatingStars();
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RbRatingBar);
        // Reads the styleable's first attribute with a default of zero, so a missing attribute
        // shows no stars.
        setRating(typedArray.getInt(0, 0));
        typedArray.recycle();
        addRatingStars();
    }

    /**
     * Old children are removed first so repeated calls don't stack. For example, a rating of 3
     * adds three star images, each with 10-pixel left and right margins, all sharing one
     * LayoutParams object.
     */
    private void addRatingStars() {
        removeAllViews();
        if (mRating >= 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            for (int i = 0; i < mRating; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.icon_star_yellow);
                addView(imageView);
            }
        }
    }
}
