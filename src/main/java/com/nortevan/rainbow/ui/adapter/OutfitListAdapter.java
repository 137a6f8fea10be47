/*
 * Binds a list of person entries to rows showing a circular avatar and a short name, and makes
 * tapping the avatar open a detail screen. The type given to the constructor picks both the fields
 * read and the screen opened. Types 1 and 3 use image and name and open LiveAndUnionActivity. Type
 * 2 uses avatar and name, falls back to a masked mobile number, and opens StudentDetailActivity.
 * At most four rows are shown however long the list is.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.ui.activity.LiveAndUnionActivity;
import com.nortevan.rainbow.ui.activity.StudentDetailActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class OutfitListAdapter extends BaseRecyclerViewAdapter<UnionHomeBean.PersonList> {

    /**
     * Row style selector, set only by the constructor; values other than 1, 2 or 3 bind nothing to
     * the row, and the click listener then does nothing.
     */
    private int mType = 0;

    public OutfitListAdapter(Activity activity, List<UnionHomeBean.PersonList> dataList, int type) {
        super(activity, dataList);
        mType = type;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_other_list;
    }

    @Override
    protected void setItem(BaseHolder holder, UnionHomeBean.PersonList data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_perfesional);
        if (mType == 1) {//最家联盟列表
            if (StringUtils.isEmpty(data.image)) {
                holder.setImageRes(R.id.iv_perfesional, R.drawable.default_avatar);
            } else {
                ImageUtils.loadCircleImage(Glide.with(AppUtils.getAppContext()), data.image, imageView);
            }
            holder.setText(R.id.tv_short_name, data.name);
        } else if (mType == 2) {
            if (StringUtils.isEmpty(data.avatar)) {
                holder.setImageRes(R.id.iv_perfesional, R.drawable.default_avatar);
            } else {
                ImageUtils.loadCircleImage(Glide.with(AppUtils.getAppContext()), data.avatar, imageView);
            }
            if (StringUtils.isEmpty(data.name)) {
                // Masks the middle four of eleven consecutive digits, so 12345678901 becomes
                // 123****8901; a mobile string with no such run is shown unchanged.
                String phone = data.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                holder.setText(R.id.tv_short_name, phone);
            } else {
                holder.setText(R.id.tv_short_name, data.name);
            }
        } else if (mType == 3) {
            if (StringUtils.isEmpty(data.image)) {
                holder.setImageRes(R.id.iv_perfesional, R.drawable.default_avatar);
            } else {
                ImageUtils.loadCircleImage(Glide.with(AppUtils.getAppContext()), data.image, imageView);
            }
            holder.setText(R.id.tv_short_name, data.name);
        }
        // A new listener is built on every bind, so a recycled holder always opens the entry it
        // now shows.
        holder.setOnClickListener(R.id.iv_perfesional, getOnClickListener(data.id, data.zqName, data.name));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: a list of 10 entries shows 4 rows, and a list of 3 shows 3.
        return super.getItemCount() <= 4 ? super.getItemCount() : 4;
    }

    private View.OnClickListener getOnClickListener(final long id, final String zqName, final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine enter and exit calls bracket the navigation, so the click is
                // recorded as one event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mType == 1) {
                    LiveAndUnionActivity.start(name, id);
                } else if (mType == 2) {
                    StudentDetailActivity.start(id);
                } else if (mType == 3) {
                    LiveAndUnionActivity.start(name, id);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
