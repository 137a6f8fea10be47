/*
 * Binds live-course entries to rows with a banner, title, status label and status icon. A row tap
 * goes straight into the live room if the course is bought, and otherwise takes the non-purchased
 * route.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.LiveCourse;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import timber.log.Timber;

/**
 * Func:直播课的adapter
 */

public class LiveCourseAdapter extends BaseRecyclerViewAdapter<LiveCourse> {
    private final Fragment mFragment;

    public LiveCourseAdapter(Fragment fragment, List<LiveCourse> dataList) {
        // The adapter reads fragment.getActivity() here, so the fragment must already be attached
        // when the adapter is built.
        super(fragment.getActivity(), dataList);
        mFragment = fragment;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_live_course;
    }

    @Override
    protected void setItem(BaseHolder holder, final LiveCourse course, int position) {
        holder.setImageUrl(mFragment, R.id.image_course_banner, course.imageUrl);
        holder.setText(R.id.tv_course_title, course.courseTitle);

        //设置背景文字
        Timber.e("========直播状态=====" + course.liveStatus);

        // The labels are 0 reserved, 1 LIVE and 2 recorded; other values leave the label as it
        // was.
        if (course.liveStatus == 0) {
            holder.setText(R.id.iv_mc_status, "已预约");
        } else if (course.liveStatus == 1) {
            holder.setText(R.id.iv_mc_status, "LIVE");
        } else if (course.liveStatus == 2) {
            holder.setText(R.id.iv_mc_status, "录播");
        }

        //设置是否预约
        holder.setImageRes(R.id.image_course_status, course.liveStatus == 0 ? R.drawable.course_reserved : R.drawable.course_live);

        //设置点击监听
        holder.setConvertListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //判断课程是否已经购买
                if (course.liveIsBuy == true) {
                    MasterLiveActivity.start(course.id);
                } else {
                    // For a course not yet bought, CommonUtils.startFromLiveCourse receives both
                    // the id and the liveStatus.
                    CommonUtils.startFromLiveCourse(course.id, course.liveStatus);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.setOnClickListener(R.id.image_course_banner);
    }
}
