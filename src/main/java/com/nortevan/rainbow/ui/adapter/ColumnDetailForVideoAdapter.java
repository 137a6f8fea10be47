/*
 * Returns a new ColumnDetailForNewVideoHolder for every item type, so that holder shows each
 * ColumnBean entry.
 */
package com.nortevan.rainbow.ui.adapter;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailForNewVideoHolder;

/***
 * 讲座详情
 */
public class ColumnDetailForVideoAdapter extends MBaseAdapter<ColumnBean> {

    @Override
    protected ItemHolder<ColumnBean> createItem(int type) {
        return new ColumnDetailForNewVideoHolder();
    }
}
