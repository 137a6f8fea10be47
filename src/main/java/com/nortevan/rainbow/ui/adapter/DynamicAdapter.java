/*
 * Adapter for ColumnBean items. It passes the RecyclerView it is given to the base adapter and
 * builds a new ColumnDetailItemHolder for every item, whatever the view type.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailItemHolder;

public class DynamicAdapter extends MBaseAdapter<ColumnBean> {

    public DynamicAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ItemHolder<ColumnBean> createItem(int type) {
        return new ColumnDetailItemHolder();
    }
}
