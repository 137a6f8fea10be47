/*
 * Binds video chapters into rows of item_group. The row whose id equals the chapterId given at
 * construction is drawn in red, and the others in gray. Which exam view shows depends on
 * isShowTest. Each bind attaches fresh click listeners that capture the item's ids. The title,
 * name and play icon open the study screen and start playback. The chapter label opens the study
 * screen with a different final argument. The exam button opens the exam only for purchased
 * chapters.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.VideoChapter;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 功能介绍：视频章节列表的适配器
 */

public class GroupAdapter extends BaseRecyclerViewAdapter<VideoChapter> {
    /**
     * This field is overwritten on every bind, so it holds whichever item was bound last.
     */
    private VideoChapter mCourse;
    /**
     * This is the id of the chapter to highlight. Rows whose item.id matches get the play_selected
     * icon and red text.
     */
    long chapterId;

    public GroupAdapter(Activity activity, List<VideoChapter> dataList, long chapterId) {
        super(activity, dataList);
        this.chapterId = chapterId;
    }

    @Override
    protected int getLayout(int type) {
        return R.layout.item_group;
    }

    @Override
    protected void setItem(BaseHolder holder, VideoChapter item, int position) {
        mCourse = item;
        // showIndex fills the section label; for example, showIndex 3 gives "第3节".
        holder.setText(R.id.tv_course_title, String.format("第%d节", item.showIndex));
        holder.setText(R.id.tv_course_name, item.name);
        // The play icon, title and name share the same watch action. Each gets its own listener
        // instance built from this item's ids.
        holder.setOnClickListener(R.id.tv_course_audition, getWatchClickListener(item.courseId, item.id, item.packageId));
        holder.setOnClickListener(R.id.tv_course_title, getWatchClickListener(item.courseId, item.id, item.packageId));
        holder.setOnClickListener(R.id.tv_course_name, getWatchClickListener(item.courseId, item.id, item.packageId));
        holder.setOnClickListener(R.id.tv_course_chapter, getdetailsClickListener(item.courseId, item.id, item.packageId));
        holder.setOnClickListener(R.id.btn_course_exam, getscoreClickListener(item.chapterIsBuy, item.name, item.testconfigId));
        // isShowTest picks the exam view. 0 hides both views but keeps their space with INVISIBLE,
        // 1 shows only the exam button, and 2 shows only the score text.
        if (item.isShowTest == 0) {
            holder.setVisibility(R.id.btn_course_exam, View.INVISIBLE);
            holder.setVisibility(R.id.tv_course_exam, View.INVISIBLE);
        } else if (item.isShowTest == 1) {
            holder.setVisibility(R.id.btn_course_exam, View.VISIBLE);
            holder.setVisibility(R.id.tv_course_exam, View.GONE);
        } else if (item.isShowTest == 2) {
            holder.setVisibility(R.id.btn_course_exam, View.GONE);
            holder.setVisibility(R.id.tv_course_exam, View.VISIBLE);
            // The score is truncated, not rounded, before the 分 suffix, so 87.9 shows as "87分".
            holder.setText(R.id.tv_course_exam, (int) item.score + "分");
        }
        // Every tinted view is set in both branches, so a recycled row does not keep the colors of
        // its previous item.
        if (chapterId == item.id) {
            holder.setImageRes(R.id.tv_course_audition, R.drawable.play_selected);
            holder.setTextColor(R.id.tv_course_title, UIUtils.getColor(R.color.red_title_bar));
            holder.setTextColor(R.id.tv_course_name, UIUtils.getColor(R.color.red_title_bar));
            holder.setTextColor(R.id.tv_course_chapter, UIUtils.getColor(R.color.red_title_bar));
            holder.setTextColor(R.id.btn_course_exam, UIUtils.getColor(R.color.red_title_bar));
        } else {
            holder.setImageRes(R.id.tv_course_audition, R.drawable.play_normal);
            holder.setTextColor(R.id.tv_course_title, UIUtils.getColor(R.color.gray_lighter));
            holder.setTextColor(R.id.tv_course_name, UIUtils.getColor(R.color.gray_lighter));
            holder.setTextColor(R.id.tv_course_chapter, UIUtils.getColor(R.color.gray_lighter));
            holder.setTextColor(R.id.btn_course_exam, UIUtils.getColor(R.color.gray_lighter));
        }
        // The divider is hidden only on the last row; for example, with 5 chapters, position 4 has
        // no line.
        if (mDataList.size() - 1 == position) {
            holder.setVisibility(R.id.line, View.GONE);
        } else {
            holder.setVisibility(R.id.line, View.VISIBLE);
        }
    }

    //成绩界面点击
    public View.OnClickListener getscoreClickListener(final boolean chapterIsBuy, final String name, final long testconfigId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // For an unpurchased chapter, a toast is shown instead of opening the exam.
                if (chapterIsBuy) {
                    CoursesExamActivity.start(name, testconfigId);
                } else {
                    ToastUtils.showSafeToast("此课程未购买,请先购买");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    //课程点击
    public View.OnClickListener getWatchClickListener(final long courseId, final long chapterId, final long packageId) {
        // The chapterId parameter shadows the field. The listener therefore uses the tapped item's
        // id, not the highlighted one.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StudyMusicActivity.startAndPacket(courseId, chapterId, packageId, 2, 1);
                // Besides opening the study screen, this tells the audition fragment to play the
                // same course, chapter and package.
                AuditionVideoControllerFragment.playAndPacket(courseId, chapterId, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    //课程详细介绍
    private View.OnClickListener getdetailsClickListener(final long courseId, final long chapterId, final long packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This is the same launch as the watch listener except for the final argument, and
                // it makes no playback call.
                StudyMusicActivity.startAndPacket(courseId, chapterId, packageId, 2, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
