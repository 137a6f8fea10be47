/*
 * RecyclerView adapter that owns its own list of T and builds each row from an ItemHolder returned
 * by createItem. A RcvAdapterItem inflates the holder's layout, then calls bindViews and setViews
 * once; each later bind calls handleData with the item and position. The add, set, append, clear
 * and remove methods change the list and send the matching notification, and a full-refresh
 * notification also calls onDataChanged.
 */
package com.nortevan.rainbow.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class MBaseAdapter<T>
        extends RecyclerView.Adapter<MBaseAdapter.RcvAdapterItem<T>> {

    protected List<T> mDatas;
    protected RecyclerView mRecyclerView;

    /**
     * Passes a null RecyclerView; mRecyclerView is only stored.
     */
    public MBaseAdapter() {
        this(null);
    }

    /**
     * Only onChanged is forwarded, so setDatas and appendDatas reach onDataChanged while addData,
     * clearData and removeData do not.
     */
    protected void init() {
        mDatas = new ArrayList<>();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                MBaseAdapter.this.onDataChanged();
            }
        });
    }

    protected void onDataChanged() {

    }

    public MBaseAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        init();
    }

    @Override
    public RcvAdapterItem<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // One ItemHolder per created view; viewType is 0 unless a subclass overrides
        // getItemViewType.
        return new RcvAdapterItem<T>(parent.getContext(),
                parent, createItem(viewType));
    }

    @Override
    public void onBindViewHolder(RcvAdapterItem<T> holder, final int position) {
        T t = getData(position);
        // A null item, including one for an out-of-range position, leaves the row showing what it
        // last bound.
        if (t != null) {
            holder.item.handleData(t, position);
        }
    }

    public void addData(T data) {
        // null is ignored; the item goes at the end, so a fourth item notifies an insertion at 3.
        if (data != null) {
            mDatas.add(data);
            notifyItemInserted(mDatas.size() - 1);
        }
    }

    /**
     * Replaces the whole list; a null argument leaves the current data untouched.
     */
    public void setDatas(List<T> datas) {
        if (datas != null) {
            if (mDatas.size() > 0)
                mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void appendDatas(List<T> datas) {
        appendDatas(datas, mDatas.size());
    }

    /**
     * position must be between 0 and the current size, or addAll throws IndexOutOfBoundsException.
     */
    public void appendDatas(List<T> datas, int position) {
        if (datas != null) {
            Timber.e("position:%d\ndataSize:%d", position, datas.size());
            mDatas.addAll(position, datas);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        // The size is read before clearing so the removal notice covers every old row.
        final int count = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeData(int position) {
        // Positions at or beyond the size are ignored.
        if (mDatas.size() > position) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Nullable
    public T getData(int position) {
        // Returns null for negative or too-large positions instead of throwing.
        return position < 0 || mDatas.size() <= position ? null : mDatas.get(position);
    }

    protected abstract ItemHolder<T> createItem(int type);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class RcvAdapterItem<T> extends RecyclerView.ViewHolder {
        ItemHolder<T> item;

        RcvAdapterItem(Context context, ViewGroup parent, ItemHolder<T> item) {
            super(LayoutInflater.from(context)
                    .inflate(item.getLayoutResId(),
                             parent, false));
            this.item = item;
            this.item.bindViews(itemView);
            this.item.setViews();
        }
    }
}
