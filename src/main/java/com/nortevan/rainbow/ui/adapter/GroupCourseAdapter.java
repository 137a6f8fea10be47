/*
 * Binds each course chapter to a row of the expanded course list and wires the row's tap targets
 * to the watch, exam, homework-upload and replay screens. setItem sets the divider, labels, image,
 * exam state and right-hand view from the chapter's fields. Each get...ClickListener method
 * captures the chapter in a new listener, so a tap acts on that row's own data. The two TextView
 * fields are shared by all rows and are reassigned at the start of every bind, so they only refer
 * to the row bound most recently.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.activity.FragmentTitleActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.UploadListFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import timber.log.Timber;

/**
 * Func:全部课程展开的适配器
 */
public class GroupCourseAdapter extends BaseRecyclerViewAdapter<CourseChapter> {
    //声明课程状态
    public static final int COURSE_STATUS_NOT_STARTED = 0;
    /**
     * liveStatus values the switch in setItem branches on; 0 and 1 leave the upload and review
     * views hidden.
     */
    public static final int COURSE_STATUS_LIVING = 1;
    /**
     * Status 2 is the only liveStatus for which setItem shows a right-hand view; studentWorkStatus
     * decides which one.
     */
    public static final int COURSE_STATUS_OVER = 2;
    /**
     * Shared by every row, so it is meaningful only inside setItem right after it is reassigned.
     */
    private TextView mTvUpload;
    private TextView mTvWatchReview;

    public GroupCourseAdapter(Activity activity, List<CourseChapter> dataList) {
        super(activity, dataList);
    }


    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_course_group;
    }

    /**
     * Also runs when a recycled row is reused, which is why both divider branches and the
     * right-hand reset set visibility explicitly.
     */
    @Override
    protected void setItem(BaseHolder holder, final CourseChapter course, int position) {
        mTvUpload = holder.getView(R.id.tv_upload);
        mTvWatchReview = holder.getView(R.id.tv_watch_review);

        //根据章节号来显示长短不同的line
        if (mDataList.size() - 1 == position) {
            // The last row swaps the short divider for the long one; with five chapters, only
            // position 4 takes this branch.
            holder.setVisibility(R.id.line, View.GONE);
            holder.setVisibility(R.id.line_long, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.line, View.VISIBLE);
            holder.setVisibility(R.id.line_long, View.GONE);
        }

        // The label uses the chapter's showIndex field rather than the adapter position, e.g.
        // showIndex 3 gives 第3节.
        holder.setText(R.id.tv_lb_name, String.format("第%d节", course.showIndex));
        holder.setText(R.id.tv_course_title, course.name);
        holder.setText(R.id.tv_course_teacher, String.format("老师：%s", "张三"));
        holder.setImageUrl(mActivity, R.id.image_course_banner, course.image);
        //设置点击监听
        holder.setOnClickListener(R.id.tv_lb_name, getWatchClickListener(course));
        // Number label, title, teacher line and banner all take the same playback path; each call
        // builds a separate listener holding the same chapter.
        holder.setOnClickListener(R.id.tv_course_title, getWatchClickListener(course));
        holder.setOnClickListener(R.id.tv_course_teacher, getWatchClickListener(course));
        holder.setOnClickListener(R.id.image_course_banner, getWatchClickListener(course));
        holder.setOnClickListener(R.id.tv_upload, getUploadClickListener(course));
        holder.setOnClickListener(R.id.tv_watch_review, getWatchReviewClickListener(course));

        //判断这个章节有没有考试
        if (course.isShowTest == 0) {
            // isShowTest 0 hides both exam views but keeps their space; values outside 0 to 2
            // change neither view.
            holder.setVisibility(R.id.btn_lb_exam, View.INVISIBLE);
            holder.setVisibility(R.id.tv_lb_exam, View.INVISIBLE);
        } else if (course.isShowTest == 1) {
            // With 1 the exam button shows; with 2 the score text shows instead, and GONE makes
            // the hidden one take no space.
            holder.setVisibility(R.id.btn_lb_exam, View.VISIBLE);
            holder.setVisibility(R.id.tv_lb_exam, View.GONE);
        } else if (course.isShowTest == 2) {
            holder.setVisibility(R.id.btn_lb_exam, View.GONE);
            holder.setVisibility(R.id.tv_lb_exam, View.VISIBLE);
            // The int cast truncates the score, so 87.9 is shown as 87分.
            holder.setText(R.id.tv_lb_exam, (int) course.score + "分");
        }
        holder.setOnClickListener(R.id.btn_lb_exam, getscoreClickListener(course));

        //右侧上传和看回放的布局
        mTvUpload.setVisibility(View.GONE);
        // Both right-hand views start hidden on every bind, so only the nested switch below can
        // show one of them.
        mTvWatchReview.setVisibility(View.GONE);
        switch (course.liveStatus) {
            case COURSE_STATUS_NOT_STARTED:  //未开始
                break;

            case COURSE_STATUS_LIVING: //正在直播中
                break;

            case COURSE_STATUS_OVER:  //直播结束
                //判断学生作业状态,有没有上传作品
                switch (course.studentWorkStatus) {
                    // Work status 0 or 1 offers upload, 2 or 3 offers replay, and any other value
                    // leaves both hidden.
                    case 0:
                    case 1:
                        // Only ever set to VISIBLE here; both views are hidden before the switch,
                        // so a recycled row does not keep them shown from an earlier item.
                        mTvUpload.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                        mTvWatchReview.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 测验
     */

    public View.OnClickListener getscoreClickListener(final CourseChapter course) {
        // Opens the exam screen with this chapter's name and testconfigId, both captured when the
        // row was bound.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                /**课后测试*/
                CoursesExamActivity.start(course.name, course.testconfigId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 上传
     */
    private View.OnClickListener getUploadClickListener(final CourseChapter mChapter) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Timber.d("Video_DAO : [-点击上传, 进入习作管理界面-]");
                // Starts from the activity MyActivityManager reports as current, not from
                // mActivity, and launches through AppUtils.startActivity.
                Intent uploadIntent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), FragmentTitleActivity.class);
                Bundle bundle = new Bundle();
                // Names UploadListFragment by class name as the fragment for FragmentTitleActivity
                // to host; the three ids below carry the homework, chapter and course.
                bundle.putString("FragmentTitleActivity.extra.fragment.name", UploadListFragment.class.getName());//设置打开的碎片名
                bundle.putLong("chapter_homework_id", mChapter.studentWorkId);
                bundle.putLong("chapter_id", mChapter.id);
                bundle.putLong("course_id", mChapter.courseId);
                uploadIntent.putExtras(bundle);
                AppUtils.startActivity(uploadIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 点击上传收看回顾播放
     */
    private View.OnClickListener getWatchReviewClickListener(final CourseChapter mChapter) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                bundle.putLong("chapter_homework_id", mChapter.studentWorkId);//studentWorkId
                bundle.putLong("course_id", mChapter.courseId);
                bundle.putLong("chapter_id", mChapter.id);
                // Sends the same three ids as the upload path and passes
                // ReviewVideoControllerFragment as the fragment class for VideoPlayActivity.
                VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), bundle, ReviewVideoControllerFragment.class);
                NBSEventTraceEngine.onClickEventExit();
            }

        };
    }

    /**
     * 点击收看事件
     */
    public View.OnClickListener getWatchClickListener(final CourseChapter mChapter) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // All routing for watching is handed to CommonUtils.startFromMyCourse with the
                // whole chapter object.
                CommonUtils.startFromMyCourse(mChapter);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
