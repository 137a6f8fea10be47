/*
 * Adapts question detail entries to rows, creating a ColumnDetailForQAHolder for each with the
 * stored context and a false flag, whatever the item type.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.Context;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailForQAHolder;

public class ColumnDetailForQANewAdapter extends MBaseAdapter<QuestionDetailsBean> {

    private Context mContext;

    public ColumnDetailForQANewAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ItemHolder<QuestionDetailsBean> createItem(int type) {
        return new ColumnDetailForQAHolder(mContext,false);
    }

}
