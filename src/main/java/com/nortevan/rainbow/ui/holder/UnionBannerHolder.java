/*
 * Supplies one page of a ConvenientBanner carousel. createView builds a single center-cropped
 * ImageView and keeps it in a field, and UpdateUI loads the banner picture into it and attaches a
 * click listener chosen by bannerType. Types 1 and 4 open WebActivity with the banner's URL and
 * title. Types 2, 3 and 5 go through getLiveListener, which switches on the type again to open a
 * music study page, a live or booking page, or a course detail page. createView must run before
 * UpdateUI, because UpdateUI writes to the stored view.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.TrainCourseDetailActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UnionBannerHolder implements Holder<UnionLsHomeBean.BannerList> {
    /**
     * Created in createView and reused by every UpdateUI call on this holder.
     */
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, final UnionLsHomeBean.BannerList  unionBean) {

        // The context is cast to Activity, so UpdateUI needs an Activity context.
        ImageUtils.loadImage((Activity) context, unionBean.bannerUrl, imageView);

        // For a bannerType other than 1 to 5, no listener is set here.
        switch (unionBean.bannerType){
            case 1:
                imageView.setOnClickListener(getListener(unionBean.dataUrl,unionBean.title));
                break;
            case 2:
                imageView.setOnClickListener(getLiveListener(unionBean.bannerType,unionBean.dataId,unionBean.liveIsBuy,
                        unionBean.liveStatus));
                break;
            case 3:
                imageView.setOnClickListener(getLiveListener(unionBean.bannerType,unionBean.dataId,unionBean.liveIsBuy,
                        unionBean.liveStatus));
                break;
            case 4:
                imageView.setOnClickListener(getListener(unionBean.dataUrl,unionBean.title));
                break;
            case 5:
                imageView.setOnClickListener(getLiveListener(unionBean.bannerType,unionBean.dataId,unionBean.liveIsBuy,
                        unionBean.liveStatus));
                break;
        }

    }


    /**
     * Returns a listener that starts WebActivity with the URL under "file" and the title under
     * "title", using the application context.
     */
    public View.OnClickListener getListener(final String message, final String title){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit trace calls bracket the click's work, so the tracing engine
                // records it as one click event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(AppUtils.getAppContext(), WebActivity.class);
                intent.putExtra("file",message);
                intent.putExtra("title",title);
                AppUtils.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }


    /**
     * Returns a listener that routes by dataType when clicked. Type 2 opens StudyMusicActivity
     * with a second argument of 0L, and type 5 opens TrainCourseDetailActivity. For type 3, a
     * bought live opens MasterLiveActivity; if it is not bought, liveStatus 0 opens
     * MasterBespeakActivity and any other status, for example 1, opens MasterLiveActivity. Any
     * other type only records the trace calls.
     */
    public View.OnClickListener getLiveListener(final int dataType,final int dataId,final boolean liveIsBuy,final int liveStatus){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                switch (dataType){

                    case 2:
                        StudyMusicActivity.start(dataId,0L);
                        break;
                    case 3:
                        if(liveIsBuy){
                            MasterLiveActivity.start(dataId);
                        }else {
                            switch (liveStatus){
                                case 0:
                                    MasterBespeakActivity.start(dataId);
                                    break;
                                default:
                                    MasterLiveActivity.start(dataId);
                            }
                        }
                        break;
                    case 5:
                        TrainCourseDetailActivity.start(dataId);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
