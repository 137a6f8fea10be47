/*
 * Attaches the view_empty_message panel to a parent and toggles it against an optional
 * RecyclerView, with show revealing the panel and hiding the list and hide reversing that.
 * refreshStatus picks one of the two from an error text or a data list.
 */
package com.nortevan.rainbow.ui.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

import java.util.List;

public class EmptyView {

    private final View mRoot;

    @Bind(R.id.rl_empty) RelativeLayout mRlEmpty;
    private RecyclerView mRecyclerView;


    public  EmptyView(View viewGroup) {
        // The layout is attached to this parent, and inflate then returns the parent, so
        // ButterKnife searches it for rl_empty.
        if (!(viewGroup instanceof ViewGroup)) {
            throw new RuntimeException(getClass().getSimpleName() + "必须传入ViewGroup");
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        mRoot = inflater.inflate(R.layout.view_empty_message, (ViewGroup) viewGroup);
        ButterKnife.bind(this, mRoot);

    }

    public void setList(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    public void show() {
        mRlEmpty.setVisibility(View.VISIBLE);

        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void hide() {
        mRlEmpty.setVisibility(View.GONE);

        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public boolean refreshStatus(String errorMessage){
        if(TextUtils.equals("no data",errorMessage)){
            show();
            return true;
        }
        return false;
    }
    public void refreshStatus(List<?> data){
        // Null or empty data shows the panel and a non-empty list hides it; the two tests never
        // both pass, so exactly one runs.
        if(data==null||data.size()==0){
            show();
        }
        if(data!=null&&data.size()>0){
            hide();
        }
    }
}
