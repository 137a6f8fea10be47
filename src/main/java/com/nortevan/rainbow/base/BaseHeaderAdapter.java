/*
 * Adapter that puts one header row at position 0 ahead of the data list, shifting every data row
 * down by one. Subclasses supply the header and item layouts and fill each row through setHeader
 * or setBodyItem, chosen by the holder's view type.
 */
package com.nortevan.rainbow.base;

import android.app.Activity;

import java.util.List;

public abstract class BaseHeaderAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public BaseHeaderAdapter(Activity activity, List<T> dataList) {
        super(activity, dataList);
    }

    public BaseHeaderAdapter(Activity activity, List<T> dataList, OnItemClickListener listener) {
        super(activity, dataList, listener);
    }

    @Override
    public void setItem(BaseHolder holder, T item, int position) {

        // Header rows get no data. Body rows get the item re-read from the shifted getItem, and
        // position stays the adapter position, so the first data item arrives with position 1.
        if(holder.viewType == TYPE_HEADER) {
            setHeader(holder);
        } else if(holder.viewType == TYPE_ITEM) {
            setBodyItem(holder, getItem(position), position);
        }
    }

    @Override
    protected int getLayout(int viewType) {
        // Any other view type maps to -1, which makes onCreateViewHolder throw.
        return viewType == TYPE_ITEM ? getItemLayout() : (viewType == TYPE_HEADER ? getHeaderLayout() : -1);
    }

    /**
     * Three data items give four rows; an empty list still shows the header.
     */
    @Override
    public int getItemCount() {
        // 返回的是加上头部Header后item的总数
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // 位置索引0的地方是Header,其余0以上的都是Body
        return position == 0;
    }

    /**
     * Position 3 reads mDataList.get(2); position 0 returns null.
     */
    @Override
    public T getItem(int position) {
        // Header没有对应的数据
        return isPositionHeader(position) ? null : mDataList.get(position - 1);
    }

    // 获取Header或者Body的布局资源
    protected abstract int getHeaderLayout();
    protected abstract int getItemLayout();

    protected abstract void setHeader(BaseHolder holder);
    protected abstract void setBodyItem(BaseHolder holder, T item, int position);
}
