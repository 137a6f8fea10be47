/*
 * Binds video lectures to rows titled by lecture number, each holding a nested list of its
 * sections shown by a GroupAdapter. For each row it picks a long or short divider from the section
 * count, shows an exam button or a score depending on isShowTest, and wires exam and details
 * clicks. The chapterId from the constructor is passed down to every nested GroupAdapter.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.VideoLecture;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class StudyMusic2Adapter extends BaseRecyclerViewAdapter<VideoLecture> {
    private OnItemClickListener mListener;
    boolean isBuy;
    long chapterId;

    public StudyMusic2Adapter(Activity activity, List<VideoLecture> dataList, boolean isBuy, long chapterId) {
        super(activity, dataList);
        this.isBuy = isBuy;
        this.chapterId = chapterId;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_course2_group;
    }

    @Override
    protected void setItem(BaseHolder holder, VideoLecture videoLecture, int position) {
        setCourse(holder, videoLecture, position);
    }

    private void setCourse(BaseHolder holder, VideoLecture data, int position) {

        // A showIndex of 3 gives the title 第3讲.
        holder.setText(R.id.tv_course_title, String.format("第%d讲", data.showIndex));

        holder.setText(R.id.tv_course_name, data.title);

        // A null sections list is treated like a list with at most one section.
        if (data.sections != null && data.sections.size() > 1) {
            holder.setVisibility(R.id.line_long, View.VISIBLE);
            holder.setVisibility(R.id.line_short, View.GONE);
        } else {
            holder.setVisibility(R.id.line_long, View.GONE);
            holder.setVisibility(R.id.line_short, View.VISIBLE);
        }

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
        holder.setOnClickListener(R.id.btn_course_exam, getExamClickListener(data));

        // The details link opens the first section, so it is wired only when at least one section
        // exists.
        if (data.sections != null && data.sections.size() > 0)
            holder.setOnClickListener(R.id.tv_course_chapter, getdetailsClickListener(data.courseId, data.sections.get(0).id, data.packageId));

        RecyclerView vChapterList = (RecyclerView) holder.getView(R.id.lv_jie);
        if (vChapterList != null) {
            // A fresh GroupAdapter and layout manager are set on every bind; the sections list is
            // passed as is, possibly null.
            vChapterList.setAdapter(new GroupAdapter(mActivity, data.sections, chapterId));
            vChapterList.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        }
    }

    public View.OnClickListener getExamClickListener(final VideoLecture data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Purchase is checked per lecture through lectureIsBuy, not through the adapter's
                // isBuy field; an unbought lecture only gets a toast.
                if (data.lectureIsBuy) {
                    CoursesExamActivity.start(data.title, data.testconfigId);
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
                // The chapterId here is the parameter, which carries the first section's id, not
                // the adapter field of the same name.
                StudyMusicActivity.startAndPacket(courseId, chapterId, packageId, 1, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        // Built on the application context rather than on the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }
}
