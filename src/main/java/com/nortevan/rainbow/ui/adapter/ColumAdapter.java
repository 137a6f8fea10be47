/*
 * Hands out a new ColumnItemHolder whatever the item type, so that holder lays out and binds every
 * column row.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.holder.ColumnItemHolder;

public class ColumAdapter extends MBaseAdapter<ColumnBean>
{

    @Override
    protected ItemHolder<ColumnBean> createItem(int type)
    {
        return new ColumnItemHolder();
    }


}
