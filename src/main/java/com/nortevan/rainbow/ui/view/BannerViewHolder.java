/*
 * Implements MZViewHolder for banner entries. createView inflates the item layout without a parent
 * and keeps its ImageView, and onBind loads each banner's URL into that view, so onBind needs
 * createView to have run first on the same holder.
 */
package com.nortevan.rainbow.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.ui.holder.MZViewHolder;
import com.nortevan.rainbow.utils.ImageUtils;

public class BannerViewHolder implements MZViewHolder<UnionLsHomeBean.BannerList> {

    private ImageView mImageView;
    private Activity mActivity;

    public BannerViewHolder(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_for_union_home, null);
        mImageView = (ImageView) view.findViewById(R.id.ivBannerImage);
        return view;
    }

    @Override
    public void onBind(Context context, int position, UnionLsHomeBean.BannerList data) {
        // Loads with the Activity given to the constructor, not the context passed to onBind.
        ImageUtils.loadRoundedImageitemMin(mActivity, data.bannerUrl, mImageView, 20);
    }
}
