/*
 * Lays out picked photos followed by one add cell, keeping the total at no more than nine cells.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.ui.holder.PhotoSelectorAddItem;
import com.nortevan.rainbow.ui.holder.PhotoSelectorItem;

import timber.log.Timber;

public class PhotosSelectorAdapter extends MBaseAdapter<PhotoInfo> {
    private static final int ITEM_TYPE_PHOTO = 0;
    private static final int ITEM_TYPE_ADD = ITEM_TYPE_PHOTO + 1;
    public static final int MAX_PHOTO_NUM = 9;

    public PhotosSelectorAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public ItemHolder<PhotoInfo> createItem(int viewType) {
        return viewType == ITEM_TYPE_PHOTO ? new PhotoSelectorItem(getDatas()) : new PhotoSelectorAddItem();
    }

    @Override
    public int getItemCount() {
        int dataSize = super.getItemCount();
        // Three photos give four cells, the last being the add cell; nine photos give nine cells
        // and no add cell.
        return dataSize < MAX_PHOTO_NUM ? dataSize + 1 : MAX_PHOTO_NUM;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = super.getItemCount();
        // The cell just past the last photo is the add cell; with nine photos the count stops at
        // nine, so this position is never asked for.
        if (position == dataSize) {
            Timber.e("add");
            return ITEM_TYPE_ADD;
        } else {
            Timber.e("normal");
            return ITEM_TYPE_PHOTO;
        }
    }
}
