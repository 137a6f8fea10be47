/*
 * Supplies banner pages for a ConvenientBanner carousel. createView makes one center-cropped
 * ImageView, and UpdateUI loads the banner image into it and chooses a click action from the
 * banner's dataType. Types 1 and 4 open WebActivity with the banner URL and title. Types 2 and 3
 * route by id to StudyMusicActivity, MasterLiveActivity or MasterBespeakActivity. Because
 * createView stores the view in a field, UpdateUI must run after createView on the same instance.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OutfitHolder implements Holder<UnionHomeBean.BannerList> {
    /**
     * Set by createView and reused by every later UpdateUI call on this holder.
     */
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, UnionHomeBean.BannerList data) {
        // The context is cast to Activity, so this throws ClassCastException unless the banner is
        // built with an Activity context.
        ImageUtils.loadImage((Activity) context, data.image, imageView);
        switch (data.dataType){
            case 1:
                imageView.setOnClickListener(getListener(data.dataUrl,data.title));
                break;
            // Types 2 and 3 use the same listener builder, which checks dataType again when the
            // click happens.
            case 2:
                imageView.setOnClickListener(getLiveListener(data.dataType, data.dataId, data.liveIsBuy, data.liveStatus));
                break;
            case 3:
                imageView.setOnClickListener(getLiveListener(data.dataType, data.dataId, data.liveIsBuy, data.liveStatus));
                break;
            case 4:
                imageView.setOnClickListener(getListener(data.dataUrl,data.title));
        }
    }

    /**
     * The URL and title are captured when UpdateUI runs. The click passes the URL as the file
     * extra and the title as the title extra to WebActivity.
     */
    public View.OnClickListener getListener(final String message, final String title){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener places its work between onClickEventEnter and onClickEventExit, so
                // the trace engine records the whole click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(AppUtils.getAppContext(), WebActivity.class);
                intent.putExtra("file",message);
                intent.putExtra("title",title);
                AppUtils.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    public View.OnClickListener getLiveListener(final int dataType,final int dataId){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (dataType) {
                    case 2:
                        MasterCourseActivity.start(dataId, 0);
                        break;
                    case 3:
                        MasterLiveActivity.start(dataId);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        };
    }

    /**
     * Type 2 opens StudyMusicActivity with the id and 0. Type 3 opens MasterLiveActivity when
     * liveIsBuy is true. Otherwise, liveStatus 0 opens MasterBespeakActivity and any other status
     * opens MasterLiveActivity. For example, with dataType 3, liveIsBuy false and liveStatus 0,
     * MasterBespeakActivity opens; with liveStatus 1 instead, MasterLiveActivity opens. Any other
     * dataType does nothing.
     */
    public View.OnClickListener getLiveListener(final int dataType,final int dataId,final boolean liveIsBuy,final int liveStatus){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (dataType) {
                    case 2:
                        StudyMusicActivity.start(dataId, 0);
                        break;
                    case 3:
                        if (liveIsBuy) {
                            MasterLiveActivity.start(dataId);
                        } else {
                            switch (liveStatus) {
                                case 0:
                                    MasterBespeakActivity.start(dataId);
                                    break;
                                default:
                                    MasterLiveActivity.start(dataId);
                            }
                        }
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        };
    }

}
