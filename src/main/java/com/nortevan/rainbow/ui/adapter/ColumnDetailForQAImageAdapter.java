/*
 * Adapts a question's images to list items; every holder it creates is handed the URLs of all
 * current items, not just its own.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.Context;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailForQAImageHolder;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailForQAImageAdapter extends MBaseAdapter<QuestionDetailsBean.images> {

    private List<String> myImages;
    private Context mContext;

    public ColumnDetailForQAImageAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ItemHolder<QuestionDetailsBean.images> createItem(int type) {
        // The URL list is rebuilt on each call, so a holder keeps the list as it stood when that
        // holder was created.
        myImages = new ArrayList<>();
        for (int i = 0; i < getDatas().size(); i++) {
            myImages.add(getDatas().get(i).url);
        }
        return new ColumnDetailForQAImageHolder(mContext, myImages);
    }

}
