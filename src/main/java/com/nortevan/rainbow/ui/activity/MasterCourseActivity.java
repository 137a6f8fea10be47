/*
 * Shows a master-course chapter on the BaseDetailActivity layout. iniDataByIntent reads course_id
 * and chapter_id, requests the video and builds the three-page pager. The response goes to
 * setVideo, which fills the header, price, purchase state, favorite button and pager pages. It
 * also stores the chapter id, favorites id, purchase flags and video URL that the click handlers
 * read later. setVideo uses contentAdapter, which iniViewPager assigns right after the request is
 * sent. start puts the ids into the Intent that iniDataByIntent reads.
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
import com.nortevan.rainbow.ui.adapter.MasterCourseAdapter;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class MasterCourseActivity extends BaseDetailActivity implements TraceFieldInterface {
    String mUrl;
    long mCourseId, mChapterId, mVedioId;
    boolean chapterIsBuy;
    private long mFavoritesId;
    private boolean courseIsBuy;
    boolean isFavorite;
    ContentPagerAdapter contentAdapter;

    @Override
    protected void auditionClick() {
        // Passes both the course/chapter pair and mVedioId to the player, one call after the
        // other.
        AuditionVideoControllerFragment.play(mCourseId, mChapterId);
        AuditionVideoControllerFragment.play(mVedioId);
    }

    @Override
    protected void previewClick() {
        AuditionVideoControllerFragment.play(mCourseId, mChapterId);
        AuditionVideoControllerFragment.play(mVedioId);
        // The preview plays mUrl only when the response marked the chapter as bought; otherwise,
        // and before any response, the dialog from getDiaLog is shown.
        if (chapterIsBuy) {
            AuditionVideoControllerFragment.play(mUrl, 0);
        } else {
            getDiaLog().show();
        }
    }

    @Override
    protected void initData() {
        mIvBuy.setVisibility(View.GONE);
        iniDataByIntent(getIntent());
    }

    @Override
    protected void iniDataByIntent(Intent intent) {
        mCourseId = getLongByIntent(intent, "course_id");
        mChapterId = getLongByIntent(intent, "chapter_id");
        // mVedioId is read from the chapter_id extra, so it starts equal to mChapterId; setVideo
        // later updates mChapterId but not mVedioId.
        mVedioId = getLongByIntent(intent, "chapter_id");
        requestVideo(mCourseId, mChapterId);
        vRbKnow.setChecked(true);
        // The pager and its adapter are created synchronously here, after the request has been
        // sent but before setVideo uses contentAdapter.
        iniViewPager();
        vRgTabs.setOnCheckedChangeListener(this);
    }

    private void requestVideo(long courseId, long chapterId) {
        LiveApi.getVideo(courseId, chapterId, new CommonResponseListener<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo data) {
                setVideo(data);
            }
        });
    }

    private void setVideo(final VideoInfo videoInfo) {

        // The chapter id from the response replaces the one from the Intent, so the clicks that
        // follow use the server's value.
        mChapterId = videoInfo.chapterId;
        mFavoritesId = videoInfo.favoritesId;
        chapterIsBuy = videoInfo.chapterIsBuy;
        courseIsBuy = videoInfo.courseIsBuy;

        //按章节是否已购买设置购买界面
        setBuyUI(chapterIsBuy);

       //收藏按钮的状态
        isFavorite = videoInfo.courseIsFavorites;
        setFavoriteImg(isFavorite);

        ImageUtils.loadCircleImage(this, videoInfo.teacherAvatar, vIvAvatar);
        ImageUtils.loadImage(this, videoInfo.image, vIvPreview);
        vTvCourse.setText(videoInfo.courseName);
        vTvName.setText(videoInfo.teacherName);
        vTvTitle.setText(videoInfo.teacherTitle);
        // A price of 0 shows the free label; any other value shows the number with a yuan suffix,
        // for example 30 becomes "30元".
        if (videoInfo.videoPrice == 0) {
            mTvMasterPrice.setText("免费");
        } else {
            mTvMasterPrice.setText(videoInfo.videoPrice + "元");
        }

        //课时列表
        contentAdapter.recyclerViewLoadData(1, new MasterCourseAdapter(this, videoInfo.chapters, courseIsBuy, videoInfo.chapterId));
        //知识点
        contentAdapter.knowledgeLoadData(videoInfo.chapterName, videoInfo.summany,0);

        //老师介绍
        contentAdapter.teacherLoadData(videoInfo.teacherId, videoInfo.teacherAvatar, videoInfo.teacherIntroduce, 2);
        mUrl = videoInfo.url;
        mIvShare.setOnClickListener(getShareClickListener(videoInfo.shareView, null));
        // This listener keeps the course and chapter ids from this response, so each new response
        // installs a fresh listener.
        mIvCollect.setOnClickListener(getFavoriteListener(videoInfo.courseId, videoInfo.chapterId));
        vIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TeacherDetailsActivity.start(videoInfo.teacherId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Sets the collect button to its favorited state with the label "已收藏", or to its normal state
     * with "收藏".
     */
    public void setFavoriteImg(boolean favorite) {
        String word = "收藏";
        if (favorite) {
            word = "已收藏";
        }
        setBtnImg(mIvCollect, favorite, word);
    }

    private View.OnClickListener getFavoriteListener(final long courseId, final long chapterId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The branch follows the current isFavorite. Cancelling uses mFavoritesId, and
                // adding stores the new favorite's id so that a later cancel targets it. The flag
                // and the button change only in a success callback, so a failed call leaves both
                // as they were.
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

    private void iniViewPager() {
        viewList = new ArrayList<>();
        viewList.add(getViewByInflater(R.layout.item_text));
        viewList.add(getViewByInflater(R.layout.item_recycler));
        viewList.add(getViewByInflater(R.layout.item_teacher_intro));
        // The second tab is relabeled to match the chapter-list page at index 1.
        vRbReview.setText("课时列表");
        contentAdapter = new ContentPagerAdapter(this, viewList);
        vContentPager.setAdapter(contentAdapter);
        vContentPager.addOnPageChangeListener(this);
    }

    /**
     * The extra keys must match the ones iniDataByIntent reads, and the Intent is built from the
     * current activity.
     */
    public static void start(long courseId, long chapterId) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), MasterCourseActivity.class);
        intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId);
        AppUtils.startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
