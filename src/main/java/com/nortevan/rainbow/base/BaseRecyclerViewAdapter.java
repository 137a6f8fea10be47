/*
 * Base RecyclerView adapter over a list of T: subclasses map view types to layouts and fill each
 * BaseHolder in setItem. Creation inflates the layout for the type. Binding passes
 * getItem(position), which subclasses may override to shift positions, then installs a click
 * handler that reports only TYPE_ITEM rows to the optional listener.
 */
package com.nortevan.rainbow.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    /**
     * getItemViewType is not overridden in this class, so unless a subclass overrides it every row
     * is type 0, TYPE_ITEM.
     */
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_HEADER = 1;
    /**
     * Never null: a null list passed in is replaced with an empty ArrayList, and a non-null one is
     * kept as the same reference, so outside changes show after a notify.
     */
    protected final List<T> mDataList;
    protected Activity mActivity;
    private OnItemClickListener mListener;

    public BaseRecyclerViewAdapter(Activity activity, List<T> dataList) {
        this(activity, dataList, null);
    }

    public BaseRecyclerViewAdapter(Activity activity, List<T> dataList, OnItemClickListener listener) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mListener = listener;
        mActivity = activity;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = getLayout(viewType);
        // getLayout returns -1 for an unknown type.
        if(layout == -1) {
            throw new RuntimeException("布局类型:" + viewType + " 填充失败.");
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        setItem(holder, getItem(position), position);

        // A fresh listener is set on each bind. Header rows and rows bound without a listener do
        // nothing, and onItemClick receives no position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(mListener != null && holder.viewType == TYPE_ITEM) {
                    mListener.onItemClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    protected abstract void setItem(BaseHolder holder, T item, int position);

    protected abstract int getLayout(int viewType);


    // 单击事件监听器
    public interface OnItemClickListener {
        void onItemClick();
    }
}
