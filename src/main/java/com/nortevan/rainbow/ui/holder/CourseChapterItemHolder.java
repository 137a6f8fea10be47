/*
 * Renders one chapter row of a course's chapter list and turns taps on it into navigation.
 * handleData stores the chapter and fills the title, banner, teacher, star image, live-status icon
 * and action buttons. It also compares the chapter's showIndexText with the previous row's,
 * fetched from the adapter, so a run of rows with the same text shows it only once.
 * onTextViewClicked uses the stored chapter to open the course, share it, open the upload list or
 * play the review video. The bound view fields must be filled before handleData runs.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.activity.FragmentTitleActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.adapter.CourseChapterAdapter;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.UploadListFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import timber.log.Timber;

/**
 * Desc: 课程详情界面, 课程章节列表item
 */
public class CourseChapterItemHolder extends BaseItemHolder<CourseChapter> {
    @Bind(R.id.kedu)
    ImageView mKedu;
    @Bind(R.id.view_course_tag)
    View mViewCourseTag;
    @Bind(R.id.tv_course_tag)
    TextView mTvCourseTag;
    @Bind(R.id.tv_course_time)
    TextView mTvCourseTime;
    @Bind(R.id.image_course_banner)
    ImageView mImageCourseBanner;
    @Bind(R.id.image_course_status)
    ImageView mImageCourseStatus;
    @Bind(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @Bind(R.id.tv_course_teacher)
    TextView mTvCourseTeacher;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.tv_upload)
    TextView mTvUpload;
    @Bind(R.id.stars)
    ImageView mStars;
    @Bind(R.id.tv_watch_review)
    TextView mTvWatchReview;
    /**
     * Used only to fetch the previous row's chapter, so rows with the same showIndexText can be
     * grouped.
     */
    private CourseChapterAdapter mAdapter;
    /**
     * Set by handleData and read by the click handler. It stays null until the first bind, and
     * clicks before then are ignored.
     */
    private CourseChapter mChapter;

    public CourseChapterItemHolder(CourseChapterAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Values of chapter.liveStatus. Any other value matches no case in handleData, so the status
     * icon keeps whatever it showed for the chapter this view displayed before.
     */
    public static final int COURSE_STATUS_NOT_STARTED = 0;
    public static final int COURSE_STATUS_LIVING = 1;
    public static final int COURSE_STATUS_OVER = 2;


    @Override
    public int getLayoutResId() {
        return R.layout.item_chapter_list;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(CourseChapter chapter, int position) {
        mChapter = chapter;
        mTvCourseTitle.setText(chapter.name);
        ImageUtils.loadImage(chapter.image, mImageCourseBanner);
        //老师名称
        mTvCourseTeacher.setText(String.format("老师：%s", chapter.teacherName));
        //星级
        if (chapter.workScore > 0) {
            // A positive workScore shows the star image chosen from that score. Zero or below
            // hides it with GONE, so the row closes up.
            mStars.setVisibility(View.VISIBLE);
            mStars.setImageResource(UIUtils.getStarImageRes(chapter.workScore));
        } else {
            mStars.setVisibility(View.GONE);
        }
        //上传视频按钮
        mTvUpload.setVisibility(View.GONE);
        //观看讲评按钮
        mTvWatchReview.setVisibility(View.GONE);
        mTvShare.setVisibility(View.GONE);
        // All three action buttons were hidden just above, so each case only reveals what applies,
        // and a reused row cannot keep a previous chapter's buttons.
        switch (chapter.liveStatus) {
            case COURSE_STATUS_NOT_STARTED:
                mImageCourseStatus.setVisibility(View.VISIBLE);
                mImageCourseStatus.setImageResource(R.drawable.course_not_start);
                break;
            case COURSE_STATUS_LIVING:
                mImageCourseStatus.setVisibility(View.VISIBLE);
                mImageCourseStatus.setImageResource(R.drawable.course_live);
                break;
            case COURSE_STATUS_OVER:
                // For a finished course, studentWorkStatus 2 or 3 shows watch-review and share, 0
                // or 1 shows upload, and any other value leaves all three hidden. For example,
                // liveStatus 2 with studentWorkStatus 3 gives review and share but no upload.
                switch (chapter.studentWorkStatus) {
                    case 2:
                    case 3:
                        mTvWatchReview.setVisibility(View.VISIBLE);
                        mTvShare.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                    case 1:
                        mTvUpload.setVisibility(View.VISIBLE);
                        break;
                }
                mImageCourseStatus.setImageResource(R.drawable.course_live_over);
                break;
        }

        // For the first row this asks for index -1; the null check treats a missing previous item
        // as the start of a new group.
        CourseChapter lastCourse = mAdapter.getData(position - 1);
        // Rows sharing showIndexText show it once. With texts "A", "A", "B", row 1 gets an empty
        // time text and an INVISIBLE tag, while rows 0 and 2 show theirs. INVISIBLE keeps the
        // tag's space so grouped rows stay aligned, and TextUtils.equals also treats two null
        // texts as equal.
        if (lastCourse != null && TextUtils.equals(chapter.showIndexText, lastCourse.showIndexText)) {
            mTvCourseTime.setText("");
            mViewCourseTag.setVisibility(View.INVISIBLE);
        } else {
            mViewCourseTag.setVisibility(View.VISIBLE);
            mTvCourseTime.setText(chapter.showIndexText);
        }

    }

    @OnClick({R.id.tv_share, R.id.tv_watch_review, R.id.tv_upload, R.id.image_course_banner})
    public void onTextViewClicked(View view) {
        // Drops clicks that arrive before any chapter has been bound.
        if (mChapter == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.image_course_banner:
                CommonUtils.startFromMyCourse(mChapter);
                break;
            case R.id.tv_share:
                // Without share data the user gets a toast and nothing is shared.
                if (mChapter.shareView == null) {
                    ToastUtils.showToast("分享信息获取失败");
                    return;
                }
                ShareUtils.share(mChapter.shareView.shareContent, mChapter.shareView.shareTitle, mChapter.shareView.shareUrl, mChapter.shareView.sharePic, null, new CommonShareListener(mChapter.shareView));
                break;
            case R.id.tv_upload:
                Timber.d("Video_DAO : [-点击上传, 进入习作管理界面-]");
                // The current activity from MyActivityManager is the launch context, and
                // FragmentTitleActivity reads the string extra to know which fragment to host. The
                // three ids go under keys the receiving screen must read by the same names, so
                // renaming one here breaks that hand-off.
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
                // Carries the same three ids as the upload path, but hands them to
                // VideoPlayActivity together with the controller fragment class that plays the
                // review.
                Bundle reviewArgs = new Bundle();
                reviewArgs.putLong("chapter_homework_id", mChapter.studentWorkId);
                reviewArgs.putLong("course_id", mChapter.courseId);
                reviewArgs.putLong("chapter_id", mChapter.id);
                VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), reviewArgs, ReviewVideoControllerFragment.class);
                break;
        }
    }

}
