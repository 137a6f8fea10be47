/*
 * Adapter for CourseWatch items. All of its holders share one favorite-display flag, which is
 * fixed when the adapter is built.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.ui.holder.CourseWatchItemHolder;

public class CourseWatchAdapter extends MBaseAdapter<CourseWatch> {

    /*是否展示收藏*/
    private boolean mIsFavorite;

    public CourseWatchAdapter(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    @Override
    protected ItemHolder<CourseWatch> createItem(int type) {
        // Every holder gets the same flag, and the view type is not consulted.
        return new CourseWatchItemHolder(mIsFavorite);
    }
}
