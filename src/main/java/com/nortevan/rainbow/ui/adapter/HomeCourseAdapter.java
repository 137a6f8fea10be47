/*
 * Binds each home-page course to a card whose image is sized to half the screen width minus a
 * gutter. It fills in the title and price, and opens the course screen when the card is tapped.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.HomeCourse;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Func:主页对应每个课程的适配器
 */

public class HomeCourseAdapter extends BaseRecyclerViewAdapter<HomeCourse> {
    public HomeCourseAdapter(Activity activity, List<HomeCourse> dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_study_music;
    }

    @Override
    protected void setItem(BaseHolder holder, final HomeCourse course, int position) {
        /**设置图片大小为一半*/
        int screenWidth = ScreenUtils.getScreenWidth();
        ImageView imageView = holder.getView(R.id.iv_study_music);
        // Copying the current params into MarginLayoutParams and then into
        // LinearLayout.LayoutParams keeps the existing values while adding a 20 px top margin and
        // a 14 px bottom margin.
        ViewGroup.MarginLayoutParams oldMarginLayoutParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        oldMarginLayoutParams.setMargins(0, 20, 0, 14);
        LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(oldMarginLayoutParams);

        // Height keeps a 750:422 ratio to width. On a 1080 px screen, width is (1080 - 80) / 2 =
        // 500 and height is 500 * 422 / 750 = 281 after integer division.
        newLayoutParams.height = ((ScreenUtils.getScreenWidth() - 80) / 2) * 422 / 750;
        newLayoutParams.width = (ScreenUtils.getScreenWidth() - 80) / 2;
        imageView.setLayoutParams(newLayoutParams);

        ImageUtils.loadImage(course.imageUrl, imageView);
        holder.setText(R.id.tv_course_title, course.appTitle);
        holder.setText(R.id.tv_course_price, course.coursePrice + "");
        //设置点击监听
        holder.setConvertListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                /**课程信息*/
                StudyMusicActivity.start(course.courseId, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.setOnClickListener(R.id.iv_study_music);
    }
}
