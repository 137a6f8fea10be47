/*
 * Creates a StudentRankItemHolder for each Student row, using one holder kind whatever the view
 * type.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.Student;
import com.nortevan.rainbow.ui.holder.StudentRankItemHolder;

public class StudentRankAdapter extends MBaseAdapter<Student> {


    @Override
    protected ItemHolder<Student> createItem(int viewType) {
        return new StudentRankItemHolder();
    }
}
