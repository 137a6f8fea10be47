/*
 * Binds LiveReview items into item_review rows showing a preview image, title, price and buy/play
 * controls. setReview picks one of two states from liveIsBuy. Bought rows show the purchased
 * label, lose their buy listener, and let both the play view and the preview image call play with
 * time 0. Unbought rows restore the buy and audition labels, send the buy view to PayUtils, and
 * let play and preview pass the item's auditionSecond as the time. Each click first calls play
 * with the item id and then play with the url and time.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.LiveReview;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MasterLiveAdapter extends BaseRecyclerViewAdapter{
    public MasterLiveAdapter(Activity activity, List dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_review;
    }

    @Override
    protected void setItem(BaseHolder holder, Object item, int position) {
        // Every item in the list must be a LiveReview; any other type throws ClassCastException.
        LiveReview liveReview= (LiveReview) item;
        setReview(holder,liveReview);
    }

    private void setReview(BaseHolder holder, LiveReview data) {
        // The image is loaded with mActivity as the context.
        holder.setImageUrl(mActivity,R.id.iv_lb_preview,data.imageUrl);
        holder.setText(R.id.tv_lb_title,data.courseTitle);
        // A zero price clears any earlier text on a recycled row.
        if(data.price!=0){
            holder.setText(R.id.tv_lb_price,data.price+"元");
        }else{
            holder.setText(R.id.tv_lb_price,"");
        }
        if(data.liveIsBuy){
            setBuy(holder, R.id.tv_lb_buy);
            // Removing the buy listener keeps a recycled row that was unbought from still opening
            // payment.
            holder.setOnClickListener(R.id.tv_lb_buy,(View.OnClickListener) null);
            setAudition(holder, R.id.tv_lb_audition);
            // The play label and the preview image share the same action, play with a time of 0.
            holder.setOnClickListener(R.id.tv_lb_audition,getWatchClickListener(data.videoUrl,data.id));
            holder.setOnClickListener(R.id.iv_lb_preview,getWatchClickListener(data.videoUrl,data.id));
        }else{
            // A recycled bought row gets the layout's labels back.
            holder.setText(R.id.tv_lb_buy,"购买");
            holder.setTextColor(R.id.tv_lb_buy,UIUtils.getColor(R.color.gray_33));
            holder.setText(R.id.tv_lb_audition,"试听");
            holder.setOnClickListener(R.id.tv_lb_buy,getBuyClickListener(data.id,data.price));
            // Unbought rows pass the item's auditionSecond as the time instead of the 0 used on
            // bought rows.
            holder.setOnClickListener(R.id.tv_lb_audition,getAdiutionClickListener(data.videoUrl,data.auditionSecond,data.id));
            holder.setOnClickListener(R.id.iv_lb_preview,getAdiutionClickListener(data.videoUrl,data.auditionSecond,data.id));
        }
    }
private void setBuy(BaseHolder holder,int rid){
    holder.setText(rid,"已购买");
    holder.setTextColor(rid,UIUtils.getColor(R.color.black));
}
    private void setAudition(BaseHolder holder,int rid){
        holder.setText(rid,"播放");
        holder.setTextColor(rid,UIUtils.getColor(R.color.red_title_bar));
    }
    private View.OnClickListener getLiveClickListener(final long liveId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MasterLiveActivity.start(liveId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    /**
     * Calls play(mLiveId) and then play(url, time) in that order; getWatchClickListener makes the
     * same pair of calls with a time of 0.
     */
    private View.OnClickListener getAdiutionClickListener(final String url, final int time, final long mLiveId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AuditionVideoControllerFragment.play(mLiveId);
                AuditionVideoControllerFragment.play(url,time);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    private View.OnClickListener getWatchClickListener(final String url, final long mLiveId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AuditionVideoControllerFragment.play(mLiveId);
                AuditionVideoControllerFragment.play(url,0);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    private View.OnClickListener getBuyClickListener(final long liveId,final int price) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 NBSEventTraceEngine.onClickEventEnter(v, this);
                 // A price of 0 calls freePay with a second id of 0L and the constant 5. Otherwise
                 // the two-argument showPay overload is used with the same constant, unlike the
                 // chapter flow, which passes a course id and a chapter id.
                 if(price==0){
                     PayUtils.freePay(liveId,0L, 5);
                 }else{
                     PayUtils.showPay(liveId,5,mActivity.getFragmentManager());
                 }
                 NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

}
