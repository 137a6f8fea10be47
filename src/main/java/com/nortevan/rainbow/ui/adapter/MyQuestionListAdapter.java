/*
 * Lists QuestionDetailsBean items through MBaseAdapter. Each row is a ColumnDetailForQAHolder
 * built from the stored context and the flag true, with the view type ignored.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.Context;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailForQAHolder;

/**
 * 我的提问列表
 */
public class MyQuestionListAdapter extends MBaseAdapter<QuestionDetailsBean> {
    private Context mContext;

    public MyQuestionListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected ItemHolder<QuestionDetailsBean> createItem(int viewType) {
        return new ColumnDetailForQAHolder(mContext, true);
    }
}
