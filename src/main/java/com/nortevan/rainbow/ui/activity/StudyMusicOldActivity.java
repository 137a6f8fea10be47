/*
 * Shows the detail screen for one course or chapter video, with its price, a paged content area,
 * and buy, favorite, share and teacher actions. iniDataByIntent reads the ids from the Intent,
 * starts the LiveApi request and builds the pager. When the reply arrives, setVideo fills the
 * header, price, lesson list and text pages, and wires the click handlers. It also stores
 * mChapterId, mUrl, courseIsBuy, isFavorite and mFavoritesId, which the click handlers read later.
 * The lifecycle overrides report each event to the NBS agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.Favorite;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.adapter.StudyMusicAdapter;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class StudyMusicOldActivity extends BaseDetailActivity implements TraceFieldInterface {
    /**
     * Read from the "course_id" extra; both start methods refuse 0, so it is nonzero when the
     * screen is opened through them.
     */
    long mCourseId;
    /**
     * 0 means the whole course was requested; setVideo then replaces it with the chapter the
     * server returns.
     */
    long mChapterId;
    /**
     * Selects whether the first text page shows chapter or course text; it stays false when the
     * extra is absent, as with the two-argument start.
     */
    boolean ischapter;
    /**
     * Belongs to this instance and is created in iniViewPager. setVideo fills this screen's own
     * adapter.
     */
    ContentPagerAdapter contentAdapter;

    /**
     * Video address from the last reply; previewClick passes it to play only when the course is
     * bought.
     */
    String mUrl;
    /**
     * Server id of the favorite record, later replaced by the id setFavorites returns;
     * cancelFavorites needs it.
     */
    private long mFavoritesId;
    /**
     * Flipped only inside success callbacks, so it changes only after the server accepts the
     * change.
     */
    boolean isFavorite;
    /**
     * Stays false until the first reply arrives, so a preview tap before then shows the dialog.
     */
    boolean courseIsBuy;

    @Override
    protected void auditionClick() {
        // Before the reply arrives mChapterId may still be 0, the value for a whole course.
        AuditionVideoControllerFragment.play(mCourseId, mChapterId);
    }

    @Override
    protected void previewClick() {
        // Runs on every tap; if the course is bought, play is also called with mUrl and position
        // 0, otherwise the dialog from getDiaLog is shown.
        AuditionVideoControllerFragment.play(mCourseId, mChapterId);

        if (courseIsBuy)
            AuditionVideoControllerFragment.play(mUrl, 0);
        else {
            getDiaLog().show();
        }
    }


    @Override
    protected void iniDataByIntent(Intent intent) {
        mIvCollect.setVisibility(View.VISIBLE);
        mCourseId = getLongByIntent(intent, "course_id");
        mChapterId = getLongByIntent(intent, "chapter_id");
        ischapter = intent.getBooleanExtra("ischapter", false);
        // The request is started before the pager exists, and setVideo writes into contentAdapter,
        // so the reply must arrive after iniViewPager below has run.
        requestVideo(mCourseId, mChapterId, ischapter);
        vRbKnow.setChecked(true);
        iniViewPager();
        vRgTabs.setOnCheckedChangeListener(this);
    }

    /**
     * 获取视频数据
     */
    private void requestVideo(long courseID, long chapterID, final Boolean ischapter) {
        // Only onSuccess is overridden, so this class changes nothing on screen when the request
        // fails.
        LiveApi.getVideo(courseID, chapterID, new CommonResponseListener<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo data) {
                setVideo(data, ischapter);
            }
        });
    }

    private void setVideo(final VideoInfo videoInfo, Boolean ischapter) {
        // Example: the screen is opened with chapter 0 and the server returns chapterId 57;
        // mChapterId becomes 57, and auditionClick and freePay use 57 from then on.
        if (mChapterId == 0L)//如果是课程 自动播第一课 如果是课时 就当前课时
            mChapterId = videoInfo.chapterId;
        mTitle.setText(videoInfo.courseName);
        courseIsBuy = videoInfo.courseIsBuy;
        mFavoritesId = videoInfo.favoritesId;
        isFavorite = videoInfo.courseIsFavorites;
        setFavoriteImg(isFavorite);
        setBuyUI(courseIsBuy);

        // A bought course shows the intro tab as "作业要求" and appends a third text page, which the
        // knowledgeLoadData call with index 2 below fills.
        if (courseIsBuy) {
            vRbIntro.setText("作业要求");
            vRbIntro.setVisibility(View.VISIBLE);
            viewList.add(getViewByInflater(R.layout.item_text));
        } else {
            vRbIntro.setVisibility(View.GONE);
        }

        ImageUtils.loadCircleImage(this, videoInfo.teacherAvatar, vIvAvatar);
        ImageUtils.loadImage(this, videoInfo.image, vIvPreview);
        vTvCourse.setText(videoInfo.courseName);
        vTvTitle.setText(videoInfo.teacherTitle);
        vTvName.setText(videoInfo.teacherName);
        // A price of 0 shows "免费"; otherwise the number gets the suffix, e.g. 30 becomes "30元".
        if (videoInfo.coursePrice == 0) {
            mTvMasterPrice.setText("免费");
        } else {
            mTvMasterPrice.setText(videoInfo.coursePrice + "元");
        }

        // Index 1 is the recycler page added second in iniViewPager; it gets the chapters, the
        // purchase flag and the returned chapterId.
        contentAdapter.recyclerViewLoadData(1, new StudyMusicAdapter(this, videoInfo.chapters, courseIsBuy, videoInfo.chapterId));
        // Index 0 is the first text page: it shows the chapter name and summany for a chapter, or
        // the course name and introduction for a course.
        if (ischapter) {
            contentAdapter.knowledgeLoadData(videoInfo.chapterName, videoInfo.summany, 0);
        } else {
            contentAdapter.knowledgeLoadData(videoInfo.courseName, videoInfo.courseIntroduce, 0);
        }

        if (courseIsBuy) {
            contentAdapter.knowledgeLoadData(videoInfo.workTitle, videoInfo.workDescription, 2);
        }

        mUrl = videoInfo.url;
        // The share and favorite listeners are rebuilt on each reply; the favorite one takes its
        // ids from videoInfo, not from mChapterId.
        mIvShare.setOnClickListener(getShareClickListener(videoInfo.shareView, null));
        mIvCollect.setOnClickListener(getFavoriteListener(videoInfo.courseId, videoInfo.chapterId));

        mIvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // courseIsBuy is read when the tap happens, so it reflects the latest reply. A
                // free course goes to freePay with the resolved mChapterId; a paid one opens
                // showPay.
                if (courseIsBuy)
                    ToastUtils.showSafeToast("您已购买本课程");
                else if (videoInfo.coursePrice == 0) {
                    PayUtils.freePay(mCourseId, mChapterId, 2);
                } else {
                    PayUtils.showPay(mCourseId, 2, getFragmentManager());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        vIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the teacher page with the id from this reply.
                TeacherDetailsActivity.start(videoInfo.teacherId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds two pages: 0 is a text page and 1 is a recycler. The intro tab stays hidden unless
     * setVideo finds the course bought.
     */
    private void iniViewPager() {
        viewList = new ArrayList<>();
        viewList.add(getViewByInflater(R.layout.item_text));
        viewList.add(getViewByInflater(R.layout.item_recycler));
        vRbIntro.setVisibility(View.GONE);
        vRbReview.setText("课时列表");
        contentAdapter = new ContentPagerAdapter(this, viewList);
        vContentPager.setAdapter(contentAdapter);
        vContentPager.addOnPageChangeListener(this);
    }

    /**
     * 收藏
     */
    private View.OnClickListener getFavoriteListener(final long courseId, final long chapterId) {
        // Chooses between cancelling and adding from the current isFavorite. Until a reply arrives
        // the flag is unchanged, so another tap sends the same request again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isFavorite) {
                    MyWatchApi.cancelFavorites(mFavoritesId, new CommonResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            ToastUtils.showSafeToast("取消收藏成功");
                            isFavorite = !isFavorite;
                            setFavoriteImg(isFavorite);
                        }
                    });
                } else {
                    MyWatchApi.setFavorites(courseId, chapterId, 0L, new CommonResponseListener<Favorite>() {
                        @Override
                        public void onSuccess(Favorite data) {
                            ToastUtils.showSafeToast("收藏成功");
                            // The new record id is stored so that a later cancel targets this
                            // record.
                            mFavoritesId = data.id;
                            isFavorite = !isFavorite;
                            setFavoriteImg(isFavorite);
                        }
                    });
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    public void setFavoriteImg(boolean isCollect) {
        // The label follows the state: "已收藏" when collected, "收藏" otherwise.
        String text = isCollect ? "已收藏" : "收藏";
        setBtnImg(mIvCollect, isCollect, text);
    }

    /**
     * 跳转到本界面
     */
    public static void start(long courseId, long chapterId) {
        // A course id of 0 is rejected with a toast, but chapter 0 is allowed; setVideo treats it
        // as the whole course.
        if (courseId == 0L) {
            ToastUtils.showSafeToast("课程ID为 0 ");
            return;
        }
        // The Intent is built from the activity MyActivityManager reports as current. This
        // overload leaves "ischapter" out, so the screen reads it as false.
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicOldActivity.class);
        intent.putExtra("course_id", courseId)
                .putExtra("chapter_id", chapterId);
        AppUtils.startActivity(intent);
    }

    /**
     * Same checks as above, and also passes the chapter flag to iniDataByIntent.
     */
    public static void start(long courseId, long chapterId, Boolean ischapter) {
        if (courseId == 0L) {
            ToastUtils.showSafeToast("课程ID为 0 ");
            return;
        }
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicOldActivity.class);
        intent.putExtra("course_id", courseId)
                .putExtra("chapter_id", chapterId)
                .putExtra("ischapter", ischapter);
        AppUtils.startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The NBS event is reported before super, so the trace starts before the base class
        // handles the event.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Tells the NBS state monitor this activity started, then lets the base class run onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Tells the NBS state monitor this activity stopped, then lets the base class run onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
