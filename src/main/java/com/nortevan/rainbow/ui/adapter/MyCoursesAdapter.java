/*
 * Lists MyCourses items through MBaseAdapter, creating a new MyCourseItemHolder for each
 * createItem call whatever the view type.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.ui.holder.MyCourseItemHolder;

/**
 * 我的课程
 */
public class MyCoursesAdapter extends MBaseAdapter<MyCourses> {
    @Override
    protected ItemHolder<MyCourses> createItem(int viewType) {
        return new MyCourseItemHolder();
    }
}
