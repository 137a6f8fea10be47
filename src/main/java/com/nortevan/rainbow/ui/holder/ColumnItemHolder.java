package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.activity.ColumnDetailForNewActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * One cell of the 专栏专区 grid: the column's cover and title; a tap opens the column.
 */
public class ColumnItemHolder extends BaseItemHolder<ColumnBean> {

    private ImageView mIvImage;
    private TextView mTvTitle;
    private ColumnBean mColumnBean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_column;
    }

    @Override
    protected void bindViews() {
        mIvImage = getView(R.id.iv_column_image);
        mTvTitle = getView(R.id.tv_column_title);
    }

    @Override
    public void setViews() {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The holder is reused, so the click reads the column bound last.
                if (mColumnBean != null) {
                    ColumnDetailForNewActivity.start(mColumnBean.id, mColumnBean.isQa, mColumnBean.title, mColumnBean.image);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void handleData(ColumnBean columnBean, int position) {
        mColumnBean = columnBean;
        mTvTitle.setText(columnBean.title);
        if (StringUtils.isEmpty(columnBean.image)) {
            mIvImage.setImageResource(R.drawable.default_image);
        } else {
            ImageUtils.loadImage(columnBean.image, mIvImage);
        }
    }
}
