/*
 * Adapter for CourseLecture items. It builds each CourseChapterGroupItemHolder with both this
 * adapter and the Activity given to the constructor.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.CourseLecture;
import com.nortevan.rainbow.ui.holder.CourseChapterGroupItemHolder;

public class CourseGroupAdapter extends MBaseAdapter<CourseLecture> {
    /**
     * This field is public and reassignable, and createItem reads it when each holder is built.
     * Holders created after a change receive the new Activity.
     */
    public Activity activity;
    public CourseGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder<CourseLecture> createItem(int type) {
        return new CourseChapterGroupItemHolder(this,activity);
    }
}
