/*
 * Binds a teacher's courses into rows with preview, title, price and a play button, and routes
 * taps by course type. On-demand videos (videoType 0) open the study screen. Live courses
 * (videoType 1) show a status label and go to reservation or live screens depending on liveStatus.
 * Unbought items send the play button into a purchase flow. Each click listener is a fresh
 * anonymous object that wraps its action in NBSEventTraceEngine enter and exit calls.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.TeacherCourse;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.LiveVideoControllerFragment;
import com.nortevan.rainbow.utils.PayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

public class TeacherVideoAdapter extends BaseRecyclerViewAdapter<TeacherCourse> {

    public TeacherVideoAdapter(Activity activity, List<TeacherCourse> dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_teacher_video;
    }

    @Override
    protected void setItem(BaseHolder viewHolder, TeacherCourse data, int position) {

        viewHolder.setImageUrl(mActivity, R.id.iv_preview, data.image);
        viewHolder.setText(R.id.tv_title, data.name);
        // A zero price clears tv_qian, so a recycled row does not keep the previous item's
        // price text.
        if(data.price!=0){
            viewHolder.setText(R.id.tv_qian,data.price+ "元");
        }else{
            viewHolder.setText(R.id.tv_qian,"");
        }
        // This tv_play label only reflects purchase state; the live branch below can overwrite it
        // with the details label when liveStatus is 0.
        if(data.checkIsBuy){
            viewHolder.setText(R.id.tv_play,"已购买");
        }else{
            viewHolder.setText(R.id.tv_play,"购买");
        }
        LogUtil.e("------------checkIsBuy",data.checkIsBuy+"================");
        if (data.videoType==0){//点播
            viewHolder.setVisibility(R.id.imag_livestutes, View.GONE);
            LogUtil.e("------------点播",data.courseId+"================");
            // The convert listener and tv_play both get the video-opening listener first. For
            // unbought items, the next statement replaces only tv_play's listener with the
            // purchase one.
            viewHolder.setConvertListener(getVideoListener(data.courseId,data.checkIsBuy));

        viewHolder.setOnClickListener(R.id.tv_play,getVideoListener(data.courseId,data.checkIsBuy));
         if(!data.checkIsBuy){
             viewHolder.setOnClickListener(R.id.tv_play,getBuyListener(data.courseId,data.price,data.videoType));
         }
        }else if(data.videoType==1){//直播
            // The status text comes from getImageIdByStatus; for example, liveStatus 1 shows LIVE.
            viewHolder.setText(R.id.imag_livestutes, getImageIdByStatus(data.liveStatus));
            switch (data.liveStatus){
                case 0:
                    // Status 0 uses the same listener for the convert listener and the button, and
                    // that listener itself branches on checkIsBuy.
                    viewHolder.setConvertListener(getReservationListener(data.liveId,data.checkIsBuy));
                    viewHolder.setOnClickListener(R.id.tv_play,getReservationListener(data.liveId,data.checkIsBuy));
                    viewHolder.setText(R.id.tv_play,  "详情");
                    break;
                case 1:
                    // liveId is narrowed to int, which selects the two-argument getLiveListener
                    // overload that opens MasterLiveActivity. Statuses 1 and 2 share this same
                    // wiring.
                    viewHolder.setConvertListener(getLiveListener((int) data.liveId,data.checkIsBuy));
                    if(!data.checkIsBuy){
                        // Live purchases pass data.id, not liveId, as the id handed to the pay
                        // flow.
                        viewHolder.setOnClickListener(R.id.tv_play, getBuyListener(data.id, data.price,data.videoType));
                    }else{
                        viewHolder.setOnClickListener(R.id.tv_play, getLiveListener((int) data.liveId,data.checkIsBuy));
                    }
                    break;
                case 2:
                    viewHolder.setConvertListener(getLiveListener((int) data.liveId,data.checkIsBuy));
                    if(!data.checkIsBuy){
                        viewHolder.setOnClickListener(R.id.tv_play,getBuyListener(data.id,data.price,data.videoType));
                    }else{
                        viewHolder.setOnClickListener(R.id.tv_play,getLiveListener((int) data.liveId,data.checkIsBuy));
                    }
                    break;
            }
        }
        viewHolder.setOnClickListener(R.id.iv_preview);
    }

    /**
     * Maps liveStatus to the row's status label; any status other than 0, 1 or 2 returns null.
     */
    private String getImageIdByStatus(int status) {
        String statusImg = null;
        switch (status) {
            case 0:
                statusImg = "预约";
                break;
            case 1:
                statusImg = "LIVE";
                break;
            case 2:
                statusImg = "录播";
                break;
        }
        return statusImg;
    }

    /**
     * Builds the purchase handler. v is the videoType: 1 (live) passes 5 as PayUtils' third
     * argument, and any other value passes 2. A zero price skips the payment dialog and calls
     * freePay directly. For example, videoType 0 with price 30 calls showPay(courseId, 0, 2,
     * fragmentManager).
     */
    private View.OnClickListener getBuyListener(final long courseId, final int price, final int v) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(v==1){
                    if (price != 0) {
                        PayUtils.showPay(courseId, 0, 5, mActivity.getFragmentManager());
                    } else {
                        PayUtils.freePay(courseId, 0, 5);
                    }

                }else{

                    if (price != 0) {
                        PayUtils.showPay(courseId, 0, 2, mActivity.getFragmentManager());
                    } else {
                        PayUtils.freePay(courseId, 0, 2);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Bought reservations open the live screen and unbought ones open the booking screen, both
     * with liveId.
     */
    private View.OnClickListener getReservationListener(final long liveId,final boolean checkIsBuy) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (checkIsBuy) {
                    MasterLiveActivity.start(liveId);
                } else {
                    MasterBespeakActivity.start(liveId);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private View.OnClickListener getLiveListener(final long liveId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                LiveVideoControllerFragment.play(liveId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private View.OnClickListener getVideoListener(final long videoId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                AuditionVideoControllerFragment.play(videoId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Opens StudyMusicActivity with videoId and a second argument of 0, logging the id first.
     */
    private View.OnClickListener getVideoListener(final int videoId, final boolean typeBuy) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                LogUtil.e("------------点播跳转",videoId+ "================");
                StudyMusicActivity.start(videoId,0);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Opens MasterLiveActivity for the given id; the purchase-state branching happens in setItem.
     */
    private View.OnClickListener getLiveListener(final int videoId, final boolean typeBuy) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);

                MasterLiveActivity.start(videoId);

                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
