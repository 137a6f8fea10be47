/*
 * A RecyclerView adapter that always reports three rows, each inflated from item_my_teacher_class
 * and wrapped in a holder that keeps no references beyond its item view.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevan.rainbow.R;

public class MyTeacherClassAdapter extends RecyclerView.Adapter<MyTeacherClassAdapter.MyTeacherClassViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;

    public MyTeacherClassAdapter(Context context) {
        this.mContext = context;
        // The inflater is created once from the constructor's context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyTeacherClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's parameters while leaving
        // the attaching to RecyclerView, which does it itself.
        View itemView = layoutInflater.inflate(R.layout.item_my_teacher_class, parent, false);
        MyTeacherClassViewHolder viewHolder = new MyTeacherClassViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyTeacherClassViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public static class MyTeacherClassViewHolder extends RecyclerView.ViewHolder {
        public MyTeacherClassViewHolder(View itemView) {
            super(itemView);
        }
    }
}
