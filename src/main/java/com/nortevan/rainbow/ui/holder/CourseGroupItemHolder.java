/*
 * Renders the header row of a chapter group in a course's chapter list and turns taps on it into
 * navigation. handleData stores the chapter and fills the title, banner, teacher and lesson
 * number. It chooses between an exam button and a score text from isShowTest, and for finished
 * courses shows upload or watch-review. onTextViewClicked then uses the stored chapter to open the
 * course, start the exam, open the upload list or play the review.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.nortevan.rainbow.ui.activity.FragmentTitleActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.adapter.CourseChapterAdapter;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.UploadListFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.ImageUtils;

import timber.log.Timber;

/**
 * Desc: 课程详情界面, 课程章节列表组头
 */
public class CourseGroupItemHolder extends BaseItemHolder<CourseChapter> {
    @Bind(R.id.tv_lb_name)
    TextView mTvLbName;
    @Bind(R.id.btn_lb_exam)
    TextView btnLbExam;
    @Bind(R.id.tv_lb_exam)
    TextView mTvLbExam;
    @Bind(R.id.image_course_banner)
    ImageView mImageCourseBanner;
    @Bind(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @Bind(R.id.tv_upload)
    TextView mTvUpload;
    @Bind(R.id.tv_watch_review)
    TextView mTvWatchReview;
    @Bind(R.id.tv_course_teacher)
    TextView mTvCourseTeacher;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.line_long)
    View lineLong;
    private CourseChapterAdapter mAdapter;
    /**
     * Null until handleData has run; the click handler returns early while it is null.
     */
    private CourseChapter mChapter;

    public CourseGroupItemHolder(CourseChapterAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Only COURSE_STATUS_OVER changes anything in handleData; the other two cases leave the action
     * buttons hidden.
     */
    public static final int COURSE_STATUS_NOT_STARTED = 0;
    public static final int COURSE_STATUS_LIVING = 1;
    public static final int COURSE_STATUS_OVER = 2;


    @Override
    public int getLayoutResId() {
        return R.layout.item_chapter_group;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(CourseChapter chapter, int position) {
        mChapter = chapter;
        mTvCourseTitle.setText(chapter.name);
        //图片
        ImageUtils.loadImage(chapter.image, mImageCourseBanner);
        //老师名称
        mTvCourseTeacher.setText(String.format("老师：%s", chapter.teacherName));
        //课数
        mTvLbName.setText(String.format("第%d节", chapter.showIndex));
        //上传视频按钮
        mTvUpload.setVisibility(View.GONE);
        //观看讲评按钮
        mTvWatchReview.setVisibility(View.GONE);
        //考试按钮
        if (chapter.isShowTest == 0) {
            // isShowTest 0 hides both exam views with INVISIBLE, keeping their space. 1 shows only
            // the exam button, and 2 shows only the score text. Any other value leaves both as the
            // reused row had them.
            btnLbExam.setVisibility(View.INVISIBLE);
            mTvLbExam.setVisibility(View.INVISIBLE);
        } else if (chapter.isShowTest == 1) {
            btnLbExam.setVisibility(View.VISIBLE);
            mTvLbExam.setVisibility(View.GONE);
        } else if (chapter.isShowTest == 2) {
            btnLbExam.setVisibility(View.GONE);
            mTvLbExam.setVisibility(View.VISIBLE);
            // The (int) cast drops any fractional part before the unit is appended, so a score of
            // 87.9 would read 87分.
            mTvLbExam.setText((int) chapter.score + "分");
        }

        // Both buttons were hidden above, and not-started or living chapters keep them hidden. For
        // a finished course, studentWorkStatus 2 or 3 shows watch-review, 0 or 1 shows upload, and
        // any other value shows neither. Unlike the chapter row, this header has no share button.
        switch (chapter.liveStatus) {
            case COURSE_STATUS_NOT_STARTED:
                break;
            case COURSE_STATUS_LIVING:
                break;
            case COURSE_STATUS_OVER:
                switch (chapter.studentWorkStatus) {
                    case 2:
                    case 3:
                        mTvWatchReview.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                    case 1:
                        mTvUpload.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

    }

    @OnClick({R.id.tv_lb_name, R.id.btn_lb_exam, R.id.tv_watch_review, R.id.tv_upload, R.id.image_course_banner, R.id.tv_course_teacher, R.id.tv_course_title})
    public void onTextViewClicked(View view) {
        if (mChapter == null) {
            return;
        }

        switch (view.getId()) {
            // Title, lesson name, banner and teacher all open the course the same way, through
            // CommonUtils.startFromMyCourse.
            case R.id.tv_course_title:
                CommonUtils.startFromMyCourse(mChapter);
                break;
            case R.id.tv_lb_name:
                CommonUtils.startFromMyCourse(mChapter);
                break;
            case R.id.btn_lb_exam:
                // The exam screen receives the chapter's name and its testconfigId.
                CoursesExamActivity.start(mChapter.name, mChapter.testconfigId);
                break;
            case R.id.image_course_banner:
                CommonUtils.startFromMyCourse(mChapter);
                break;
            case R.id.tv_upload:
                Timber.d("Video_DAO : [-点击上传, 进入习作管理界面-]");
                // This is the same launch as the chapter row: the current activity is the context,
                // the fragment class name travels as a string extra, and the three ids go under
                // the keys the upload screen reads.
                Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), FragmentTitleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("FragmentTitleActivity.extra.fragment.name", UploadListFragment.class.getName());
                bundle.putLong("chapter_homework_id", mChapter.studentWorkId);
                bundle.putLong("chapter_id", mChapter.id);
                bundle.putLong("course_id", mChapter.courseId);
                intent.putExtras(bundle);
                AppUtils.startActivity(intent);
                break;
            case R.id.tv_watch_review:
                // Review playback gets the work, course and chapter ids plus the review controller
                // fragment class.
                Bundle reviewArgs = new Bundle();
                reviewArgs.putLong("chapter_homework_id", mChapter.studentWorkId);
                reviewArgs.putLong("course_id", mChapter.courseId);
                reviewArgs.putLong("chapter_id", mChapter.id);
                VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), reviewArgs, ReviewVideoControllerFragment.class);
                break;
            case R.id.tv_course_teacher:
                CommonUtils.startFromMyCourse(mChapter);
                break;
        }
    }

}
