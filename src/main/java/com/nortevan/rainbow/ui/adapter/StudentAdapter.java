/*
 * Creates a StudentItemHolder for every row of student details, passing each one this adapter and
 * the type given at construction.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.StudentDetailBean;
import com.nortevan.rainbow.ui.holder.StudentItemHolder;

public class StudentAdapter extends MBaseAdapter<StudentDetailBean> {

    private int mType = 0;

    public StudentAdapter( RecyclerView recyclerView,int type) {
        super(recyclerView);
        mType = type;
    }

    @Override
    protected ItemHolder<StudentDetailBean> createItem(int viewType) {
        // The first argument is true when the base class holds no RecyclerView in mRecyclerView.
        return new StudentItemHolder(mRecyclerView == null,this,mType);
    }
}
