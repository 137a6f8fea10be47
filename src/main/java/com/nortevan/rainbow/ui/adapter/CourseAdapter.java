/*
 * Adapter for CourseListBean items that gives every row a new CourseListItemHolder. The view type
 * passed to createItem is ignored.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.ui.holder.CourseListItemHolder;

public class CourseAdapter extends MBaseAdapter<CourseListBean> {
    @Override
    protected ItemHolder<CourseListBean> createItem(int type) {
        return new CourseListItemHolder();
    }
}
