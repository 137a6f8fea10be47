/*
 * Binds home-page master-class entries: a status label, image, title, optional price and two
 * teacher lines. The entry's liveStatus drives both the label text written by setCourseStatus and
 * the image's click target. A class that has not started goes to booking unless it is already
 * bought, and any other status goes straight to the live room.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.HomeMaster;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Func:首页--大师课
 */

public class HomeMastersAdapter extends BaseRecyclerViewAdapter<HomeMaster> {
    /**
     * Status codes compared with liveStatus, each paired with the label text that setCourseStatus
     * writes into the status view.
     */
    public static final int STATUS_INDEX_FORESHOW = 0;
    public static final String STATUS_IMG_ID_FORESHOW = "预 告";

    public static final int STATUS_INDEX_LIVE = 1;
    public static final String STATUS_IMG_ID_LIVE = "LIVE";

    public static final int STATUS_INDEX_RECORD = 2;
    public static final String STATUS_IMG_ID_RECORD = "录 播";

    public HomeMastersAdapter(Activity activity) {
        this(activity, null);
    }

    public HomeMastersAdapter(Activity activity, List<HomeMaster> dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_master_course;
    }

    @Override
    protected void setItem(BaseHolder holder, HomeMaster data, int position) {
        setCourseStatus(holder, data.liveStatus);

        // Only status 0 takes the booking path; live, recorded and unrecognised statuses all use
        // the live-room listener.
        if (data.liveStatus == STATUS_INDEX_FORESHOW) {
            holder.setOnClickListener(R.id.iv_home_master, getReservationListener(data.liveId, data.liveIsBuy));
        } else {
            holder.setOnClickListener(R.id.iv_home_master, getMasterCourseListener(data.liveId));
        }

        holder.setImageUrl(mActivity, R.id.iv_home_master, data.imageUrl);
        holder.setText(R.id.tv_course_title, data.appTitle);

        //如果有价格则显示
        if (data.price != 0) {
            holder.setText(R.id.tv_course_price, data.price + "元");
        } else {
            holder.setText(R.id.tv_course_price, "");
        }

        holder.setText(R.id.tv_teacher_name, data.teacherName);
        holder.setText(R.id.tv_teacher_title, data.teacherTitle);
    }

    /**
     * 点击大师课进入的直播间页面
     */
    private View.OnClickListener getMasterCourseListener(final long courseId) {
        // Called with the entry's liveId, which it passes on to MasterLiveActivity.start.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MasterLiveActivity.start(courseId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }


    /**
     * 点击未开始的课程进入的预约页面
     */
    private View.OnClickListener getReservationListener(final long liveId, final boolean liveIsBuy) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // liveIsBuy is captured at bind time, so a purchase made after binding is not seen
                // until the row is bound again.
                if (liveIsBuy) {//如果已经购买好了，进入房间
                    MasterLiveActivity.start(liveId);
                } else {
                    //进入预约
                    MasterBespeakActivity.start(liveId);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

    }

    /**
     * 根据课程状态设置文字背景
     */
    private void setCourseStatus(BaseHolder holder, int courseStatus) {
        //设置背景文字
        switch (courseStatus) {
            // A status other than 0, 1 or 2 sets no text, so the view keeps whatever it last
            // showed.
            case STATUS_INDEX_FORESHOW:
                holder.setText(R.id.iv_mc_status, STATUS_IMG_ID_FORESHOW);
                break;

            case STATUS_INDEX_LIVE:
                holder.setText(R.id.iv_mc_status, STATUS_IMG_ID_LIVE);
                break;

            case STATUS_INDEX_RECORD:
                holder.setText(R.id.iv_mc_status, STATUS_IMG_ID_RECORD);
                break;

            default:
                break;
        }
    }
}
