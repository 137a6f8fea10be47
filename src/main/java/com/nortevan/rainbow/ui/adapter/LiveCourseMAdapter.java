/*
 * Supplies a LiveCourseItemHolder for every view type, so MBaseAdapter renders each live search
 * result with that one holder.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.ui.holder.LiveCourseItemHolder;

public class LiveCourseMAdapter extends MBaseAdapter<LiveSearchResult> {
    @Override
    protected ItemHolder<LiveSearchResult> createItem(int viewType) {
        return new LiveCourseItemHolder();
    }

}
