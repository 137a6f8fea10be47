/*
 * Binds video chapters to rows with index text, name and exam state, highlighting in red the row
 * whose id equals the chapterId given at construction. Each row gets three kinds of click. The
 * exam button opens CoursesExamActivity for bought chapters. The audition icon and the name open
 * StudyMusicActivity and request playback. The chapter text only opens StudyMusicActivity. Both
 * StudyMusicActivity calls pass the same ids and differ only in their last argument, 0 or 1.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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

public class StudyMusicAdapter extends BaseRecyclerViewAdapter<VideoChapter> {
    boolean isBuy;
    /**
     * Id of the chapter to highlight; kept as a long but compared as an int.
     */
    long chapterId;

    public StudyMusicAdapter(Activity activity, List<VideoChapter> dataList, boolean isBuy, long chapterId) {
        super(activity, dataList);
        this.isBuy = isBuy;
        this.chapterId = chapterId;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_group_list;
    }

    @Override
    protected void setItem(BaseHolder holder, VideoChapter item, int position) {
        setCourse(holder, item, position);
    }

    private void setCourse(BaseHolder holder, VideoChapter data, int position) {

        holder.setText(R.id.tv_course_title, data.showIndexText);

        // An empty or null name leaves tv_course_name with whatever text the view held before,
        // including a recycled row's name.
        if (!TextUtils.isEmpty(data.name))
            holder.setText(R.id.tv_course_name, data.name);

        //根据考试状态设置考试按钮
        if (data.isShowTest == 0) {
            holder.setVisibility(R.id.btn_course_exam, View.INVISIBLE);
            holder.setVisibility(R.id.tv_course_exam, View.INVISIBLE);
        } else if (data.isShowTest == 1) {
            holder.setVisibility(R.id.btn_course_exam, View.VISIBLE);
            holder.setVisibility(R.id.tv_course_exam, View.GONE);
        } else if (data.isShowTest == 2) {
            holder.setVisibility(R.id.btn_course_exam, View.GONE);
            holder.setVisibility(R.id.tv_course_exam, View.VISIBLE);
            // The cast to int drops any fraction of the score before 分 is appended.
            holder.setText(R.id.tv_course_exam, (int) data.score + "分");
        }
        // chapterId is narrowed to int before the comparison. With chapterId 42, only the row
        // whose id is 42 turns red with the play_selected icon. Every other row is reset to gray
        // and play_normal, so recycled rows lose an old highlight.
        if ((int) chapterId == data.id) {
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

        holder.setOnClickListener(R.id.btn_course_exam, getExamClickListener(data));
        // The icon and the name get the same kind of listener, so tapping either does the same
        // thing.
        holder.setOnClickListener(R.id.tv_course_audition, getWatchClickListener(data.courseId, data.id, data.packageId));
        holder.setOnClickListener(R.id.tv_course_name, getWatchClickListener(data.courseId, data.id, data.packageId));
        holder.setOnClickListener(R.id.tv_course_chapter, getdetailsClickListener(data.courseId, data.id, data.packageId));
    }

    private void setAudition(BaseHolder holder, int rid) {
        holder.setText(rid, "播放");
    }

    public View.OnClickListener getExamClickListener(final VideoChapter data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Purchase is read from the chapter's chapterIsBuy, not from the adapter's isBuy
                // field.
                if (data.chapterIsBuy) {
                    CoursesExamActivity.start(data.name, data.testconfigId);
                } else {
                    ToastUtils.showSafeToast("此课程未购买,请先购买");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private View.OnClickListener getdetailsClickListener(final long courseId, final long chapterId, final long packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The last argument is 0 here and 1 in the watch listener; that is the only
                // difference between the two calls.
                StudyMusicActivity.startAndPacket(courseId, chapterId, packageId, true, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private View.OnClickListener getWatchClickListener(final long courseId, final long chapterId, final long packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StudyMusicActivity.startAndPacket(courseId, chapterId, packageId, true, 1);
                // The activity is started first and playback is requested right after, with the
                // same three ids.
                AuditionVideoControllerFragment.playAndPacket(courseId, chapterId, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
