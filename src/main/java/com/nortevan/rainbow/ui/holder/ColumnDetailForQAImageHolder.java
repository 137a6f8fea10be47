/*
 * Shows one image of the question or answer grid and, when tapped, opens ViewPagerActivity on a
 * list of image addresses at this item's position. That list comes from the constructor and is
 * separate from the bound image, so the viewer starts on the right picture only when the list
 * follows the same order as the grid's data.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.ui.activity.ViewPagerActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ColumnDetailForQAImageHolder extends BaseItemHolder<QuestionDetailsBean.images> {
    private Context mContext;
    /**
     * Every tap opens the viewer on this whole list, not on the single bound image.
     */
    private List<String> myImages;

    @Bind(R.id.ivImage)
    ImageView ivImage;
    public ColumnDetailForQAImageHolder(Context context,List<String> images){
        this.mContext = context;
        this.myImages = images;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_colum_detail_for_qa_image_item_layout;
    }

    @Override
    public void setViews() {

    }

    /**
     * Loads image.url into ivImage and sets a new tap listener on each call. position is captured
     * so the viewer starts at that index; the third grid cell, for example, passes 2.
     */
    @Override
    public void handleData(QuestionDetailsBean.images image, final int position) {
        ImageUtils.loadImage(image.url,ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ViewPagerActivity.start(myImages,"",position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
