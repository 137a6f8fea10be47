/*
 * Feeds union home banner entries into the shared MBaseAdapter machinery, using UnionItemHolder
 * for every row regardless of view type; its only constructor takes a RecyclerView.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.ui.holder.UnionItemHolder;

public class UnionAdapter extends MBaseAdapter<UnionHomeBean.BannerList> {

    public UnionAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ItemHolder<UnionHomeBean.BannerList> createItem(int type) {
        return new UnionItemHolder();
    }

}
