/*
 * Builds and fills the pages of a ConvenientBanner carousel, one HomeBanner per page. createView
 * makes a center-cropped ImageView and keeps it in a field. UpdateUI loads the banner picture into
 * that view and attaches a click listener chosen by bannerType. The three getListener overloads
 * each return a listener that captures its arguments, so later taps use the values from the last
 * UpdateUI call. UpdateUI must follow createView on the same holder, because it uses the stored
 * imageView.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nortevan.rainbow.model.HomeBanner;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HomeBannerHolder implements Holder<HomeBanner> {
    /**
     * Set by createView and reused by UpdateUI, so each holder instance drives exactly one page
     * view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // 用代码创建翻页中显示的图片控件
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final HomeBanner data) {
        // The context is cast to Activity, so UpdateUI needs an Activity context or the cast
        // throws ClassCastException.
        ImageUtils.loadImage(((Activity) context), data.bannerUrl, imageView);
        long relationInfoId;
        // bannerType 0 passes relationInfo and title to the web listener. Types 1 and 2 parse
        // relationInfo as a long id, and parseLong throws NumberFormatException for non-numeric
        // text. Any other type sets no listener, so a listener left from an earlier bind stays on
        // the view.
        switch (data.bannerType) {
            case 0://网页
                imageView.setOnClickListener(getListener(data.relationInfo, data.title));
                break;
            case 1://直播
                relationInfoId = Long.parseLong(data.relationInfo);
                imageView.setOnClickListener(getListener(relationInfoId, data.liveStatus, data.liveIsBuy));
                break;
            case 2://课程
                relationInfoId = Long.parseLong(data.relationInfo);
                imageView.setOnClickListener(getListener(relationInfoId, data.courseType));
                break;
        }
    }

    /**
     * A bought live session always opens MasterLiveActivity. Otherwise liveStatus 0 opens
     * MasterBespeakActivity, and any other status opens MasterLiveActivity.
     */
    public View.OnClickListener getListener(final long liveId, final int liveStatus, final boolean liveIsBuy) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (liveIsBuy) {//已经购买过直播，直接跳转到观看直播页面
                    MasterLiveActivity.start(liveId);
                } else {//没有购买直播

                    switch (liveStatus) {
                        case 0://跳转到预约页面
                            MasterBespeakActivity.start(liveId);
                            break;
                        default://跳转到观看直播页面
                            MasterLiveActivity.start(liveId);
                            break;
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * courseType 1 opens StudyMusicActivity and 3 opens MasterCourseActivity, both with courseId
     * and 0; other types do nothing on tap.
     */
    public View.OnClickListener getListener(final long courseId, final int courseType) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (courseType) {
                    case 1://大师课堂
                        StudyMusicActivity.start(courseId, 0);
                        break;
                    case 3://课程体系
                        MasterCourseActivity.start(courseId, 0);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Starts WebActivity through the application context, with message under the "file" extra and
     * title under "title".
     */
    public View.OnClickListener getListener(final String message, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(AppUtils.getAppContext(), WebActivity.class);
                intent.putExtra("file", message);
                intent.putExtra("title", title);
                AppUtils.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
