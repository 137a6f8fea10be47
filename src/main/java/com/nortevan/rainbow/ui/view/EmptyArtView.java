/*
 * Adds an empty-state panel to a parent view and swaps it against an optional RecyclerView: show
 * reveals the panel and hides the list, and hide does the opposite. The refreshStatus overloads
 * choose between the two from an error string or from a data list.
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

public class EmptyArtView  {

    private final View mRoot;

    @Bind(R.id.rl_empty) RelativeLayout mRlEmpty;
    private RecyclerView mRecyclerView;


    public  EmptyArtView(View viewGroup) {
        // Inflating with a root attaches the layout and returns that root, so mRoot is the parent
        // itself and rl_empty is looked up inside it.
        if (!(viewGroup instanceof ViewGroup)) {
            throw new RuntimeException(getClass().getSimpleName() + "必须传入ViewGroup");
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        mRoot = inflater.inflate(R.layout.view_empty_artperformance, (ViewGroup) viewGroup);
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
        // Only the exact text "no data" shows the panel; any other message, null included, changes
        // nothing and returns false.
        if(TextUtils.equals("no data",errorMessage)){
            show();
            return true;
        }
        return false;
    }
    public void refreshStatus(List<?> data){
        if(data==null||data.size()==0){
            show();
        }
        if(data!=null&&data.size()>0){
            hide();
        }
    }
}
