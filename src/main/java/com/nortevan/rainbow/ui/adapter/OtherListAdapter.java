/*
 * Shows home banner entries as an image with a short name and sends each tap to a screen chosen by
 * the entry's list position. BaseRecyclerViewAdapter handles the list, and this subclass supplies
 * only the item layout and the per-item binding.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.HomeBanner;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.ui.activity.ArtPerformanceActivity;
import com.nortevan.rainbow.ui.activity.CourseLiveActivity;
import com.nortevan.rainbow.ui.activity.CoursesActivity;
import com.nortevan.rainbow.ui.activity.CoursesSortActivity;
import com.nortevan.rainbow.ui.activity.SeedTeacherActivity;
import com.nortevan.rainbow.ui.activity.TeacherListActivity;
import com.nortevan.rainbow.ui.activity.UnionActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class OtherListAdapter extends BaseRecyclerViewAdapter<HomeBanner> {
    ShareInfo mShareView;

    public OtherListAdapter(Activity activity, List<HomeBanner> dataList) {
        super(activity, dataList);

    }

    public OtherListAdapter(Activity activity) {
        // Starts with no data; the list can be supplied later through the base adapter.
        this(activity, null);
    }

    public void setShareInfo(ShareInfo shareView) {
        mShareView = shareView;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_other_list;
    }

    @Override
    protected void setItem(BaseHolder holder, HomeBanner data, int position) {
        // Falls back to the default avatar drawable when the banner has no image URL.
        if(StringUtils.isEmpty(data.bannerUrl)){
            holder.setImageRes(R.id.iv_perfesional,R.drawable.default_avatar);
        }else {
            holder.setImageUrlNoBg(mActivity,R.id.iv_perfesional,data.bannerUrl);
        }
        holder.setText(R.id.tv_short_name,data.title);
        // A new listener is built on each bind, capturing this entry's position, relationInfo and
        // title.
        holder.setOnClickListener(R.id.iv_perfesional,getOnClickListener(position,data.relationInfo,data.title));
    }
    private View.OnClickListener getOnClickListener(final int position, final String relationInfo, final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Routing depends only on position. Positions 0 and 6 need relationInfo to hold a
                // decimal integer, or Integer.parseInt throws. Position 7 opens the web screen
                // with the pair (title, relationInfo), and positions above 7 do nothing. For
                // example, position 6 with relationInfo "12" opens CoursesActivity with 12 and the
                // title.
                if(position==0){
                    int info = Integer.parseInt(relationInfo);
                    CoursesSortActivity.start(info,name);
                }else if(position==1){
                    CourseLiveActivity.start(name);
                }else if(position==2){
                    SeedTeacherActivity.start(name);
                }else if(position==3){
                    ArtPerformanceActivity.start(name);
                }else if(position==4){
                    UnionActivity.start(name);
                }else if(position==7){
                    WebActivity.start(Pair.create(name,relationInfo));
                }else if(position==5){
                    TeacherListActivity.start(name);
                }else if(position==6){
                    int info = Integer.parseInt(relationInfo);
                    CoursesActivity.start(info,name);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
