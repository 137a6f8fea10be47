/*
 * Shows one picked photo as a rounded, centre-cropped thumbnail and opens a full-screen pager over
 * the photo paths when it is tapped. The constructor copies the path of each PhotoInfo into
 * imgslist once. bindViews must run before handleData, because handleData needs the Context that
 * bindViews saves. handleData then loads the image and installs the click handler with the
 * position it was given.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.ui.activity.ViewPagerActivity;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片
 */
@SuppressWarnings("unused")
public class PhotoSelectorItem extends BaseItemHolder<PhotoInfo> {
    @Bind(R.id.image)
    ImageView mImage;

    private PhotoInfo mInfo;
    private Context mContext;
    private List<String> imgslist=new ArrayList<>();
    /**
     * Paths are copied here at construction, so photos added to datas later are not part of the
     * pager list.
     */
    public PhotoSelectorItem(List<PhotoInfo> datas){
        for(int i=0;i<datas.size();i++){
            imgslist.add(datas.get(i).getPhotoPath());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_image;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
        mContext = root.getContext();
    }

    @Override
    public void setViews() {

    }

    @OnClick(R.id.image)
    public void onImageClick() {
        if (mInfo == null) return;

    }

    @Override
    public void handleData(PhotoInfo info,final int position) {
        mInfo = info;
        if (info != null) {
            // Skipped for a null info, so the view keeps whatever image it last showed.
            Glide.with(mContext)
                    .load(info.getPhotoPath())
                    .bitmapTransform(new CenterCrop(mContext),
                            new RoundedCornersTransformation(mContext, ScreenUtils.dip2px(8), 0))
                    .into(mImage);
        }
        // setOnClickListener replaces the listener the view binder attached, so after handleData a
        // tap opens the pager and does not reach onImageClick.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // position indexes imgslist, so the pager opens on the right photo only if the
                // holder is fed the same list the constructor copied.
                ViewPagerActivity.start(imgslist,"",position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
