/*
 * Lists MyPurchase items through MBaseAdapter. The activity given to the constructor is stored and
 * passed to each PurchasedItemHolder, one per createItem call, whatever the view type.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.MyPurchase;
import com.nortevan.rainbow.ui.holder.PurchasedItemHolder;

/**
 * 描述： 我购买的项目Adapter
 */

public class MyPurchasedAdapter extends MBaseAdapter<MyPurchase> {
    private Activity mActivity;
    public MyPurchasedAdapter(Activity activity){
        mActivity=activity;
    }
    @Override
    protected ItemHolder<MyPurchase> createItem(int viewType) {
        return new PurchasedItemHolder(mActivity);
    }
}
