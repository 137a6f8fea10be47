/*
 * Shows one CourseLecture as a row with its lecture number, title, a nested vertical list of
 * sections, and an exam button or score. handleData rebuilds the section adapter and layout
 * manager on every bind and chooses the exam views from isShowTest. It then installs a click
 * listener that opens the exam screen for the bound lecture.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.model.CourseLecture;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.adapter.CourseGroupAdapter;
import com.nortevan.rainbow.ui.adapter.GroupCourseAdapter;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;

public class CourseChapterGroupItemHolder extends BaseItemHolder<CourseLecture> {
    @Bind(R.id.tv_lb_chapter)
    TextView tvLbChapter;
    @Bind(R.id.tv_lb_title)
    TextView tvLbTitle;
    @Bind(R.id.tv_lb_name)
    TextView tvLbName;
    @Bind(R.id.lv_jie)
    RecyclerView lvJie;
    @Bind(R.id.btn_lb_exam)
    Button btnLbExam;

    private CourseGroupAdapter mAdapter;
    private Activity mActivity;
    private CourseLecture chapter;

    @Bind(R.id.tv_lb_exam)
    TextView mTvLbExam;
    public ArrayList<CourseChapter> groupList = new ArrayList<>();

    /**
     * The activity is handed to each GroupCourseAdapter created for the sections.
     */
    public CourseChapterGroupItemHolder(CourseGroupAdapter chapterAdapter, Activity activity) {
        mAdapter = chapterAdapter;
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course2;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final CourseLecture mChapter, int position) {
        this.chapter = mChapter;
        tvLbChapter.setVisibility(View.GONE);
        // %d needs an integral showIndex; showIndex 3 gives 第3讲.
        tvLbTitle.setText(String.format("第%d讲",chapter.showIndex));
        tvLbName.setText(chapter.title);
        groupList.clear();

        // With no sections the adapter is cleared, so a recycled row shows no sections.
        if (chapter.sections != null && chapter.sections.size() > 0) {
            GroupCourseAdapter groupCourseAdapter = new GroupCourseAdapter(mActivity, chapter.sections);
            lvJie.setAdapter(groupCourseAdapter);
        } else {
            lvJie.setAdapter(null);
        }

        // A new manager is built on each bind from the application context.
        lvJie.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));

        // isShowTest 0 hides both views but keeps their space, 1 shows only the button, and 2
        // shows only the score. For example, a score of 87.9 becomes 87分 after the int cast. Other
        // values leave both views as the recycled row had them.
        if (chapter.isShowTest == 0) {
            btnLbExam.setVisibility(View.INVISIBLE);
            mTvLbExam.setVisibility(View.INVISIBLE);
        } else if (chapter.isShowTest == 1) {
            btnLbExam.setVisibility(View.VISIBLE);
            mTvLbExam.setVisibility(View.GONE);
        } else if (chapter.isShowTest == 2) {
            btnLbExam.setVisibility(View.GONE);
            mTvLbExam.setVisibility(View.VISIBLE);
            mTvLbExam.setText((int)chapter.score + "分");
        }


        // The listener is replaced on every bind, so it never points at a lecture from a previous
        // row.
        btnLbExam.setOnClickListener(getExamClickListener(mChapter));
    }

    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        linearLayoutManager.setOrientation(orientation);
        return linearLayoutManager;
    }

    public View.OnClickListener getExamClickListener(final CourseLecture data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the chapter field at click time, which handleData set to the same lecture.
                CoursesExamActivity.start(chapter.title,chapter.testconfigId);
            }
        };
    }
}
