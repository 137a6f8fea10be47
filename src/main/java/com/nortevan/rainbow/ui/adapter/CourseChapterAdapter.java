/*
 * Adapter for CourseChapter items. It builds each CourseGroupItemHolder with this adapter itself,
 * so every holder can reach the adapter that created it.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.holder.CourseGroupItemHolder;

public class CourseChapterAdapter extends MBaseAdapter<CourseChapter> {

    @Override
    protected ItemHolder<CourseChapter> createItem(int type) {
        return new CourseGroupItemHolder(this);
    }


}
