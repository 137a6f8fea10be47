/*
 * Shows a course detail screen. iniDataByIntent reads the course, chapter and package ids and the
 * tab flags from the launching intent, builds a three-page pager and requests the course through
 * LiveApi.getVideo2, and onResume requests it again. Each response goes to setVideo, which fills
 * the header, the pager pages and the purchase, favorite, share and teacher click handlers. It
 * also stores purchase, favorite and preview-URL state that the audition and click handlers read
 * later. The static start and startAndPacket helpers put the extras that iniDataByIntent reads.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.Favorite;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.adapter.StudyMusic2Adapter;
import com.nortevan.rainbow.ui.adapter.StudyMusicAdapter;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * The purchase, favorite-id, favorite-flag and preview-URL fields are overwritten by every video
 * response, so handlers that read them at click time see the most recently loaded state.
 */
@NBSInstrumented
public class StudyMusicActivity extends BaseDetailActivity {

    /**
     * Belongs to this instance of the activity. iniViewPager creates it, and setVideo writes to
     * the adapter of the same instance.
     */
    ContentPagerAdapter contentAdapter;
    long mPackageId;//套餐ID
    long mCourseId;
    /**
     * When the intent gives 0, setVideo takes the chapter id from the response, and the buy
     * handler's free-pay call then uses that id.
     */
    long mChapterId;
    private long mFavoritesId;//收藏ID
    /**
     * Only auditionPlayClick plays this URL, and only when the course is bought.
     */
    String mUrl;
    boolean courseIsBuy;
    /**
     * Flipped only inside the success callbacks of the favorite requests, so a failed request
     * leaves the icon and flag unchanged.
     */
    boolean isFavorite;
    /**
     * Read only when the response's groupType is 0.
     */
    public boolean ischapter = false;//跳转tab

    /**
     * Read only when groupType is 1: 0 shows the course intro, 1 the current lecture, 2 the
     * chapter, and any other value leaves page 0 unfilled.
     */
    public int isTag = 0;   //精品课tab
    private int isPlay;//为1时切换到课时列表

    @Override
    protected void auditionClick() {
        AuditionVideoControllerFragment.playAndPacket(mCourseId, mChapterId, mPackageId);
    }

    @Override
    protected void auditionPlayClick() {
        // Both branches register the course, chapter and package with the audition fragment, and
        // only a bought course also starts mUrl at position 0.
        if (courseIsBuy) {
            AuditionVideoControllerFragment.playAndPacket(mCourseId, mChapterId, mPackageId);
            AuditionVideoControllerFragment.play(mUrl, 0);
        } else {
            AuditionVideoControllerFragment.playAndPacket(mCourseId, mChapterId, mPackageId);
        }
    }

    @Override
    protected void iniDataByIntent(Intent intent) {
        mIvCollect.setVisibility(View.VISIBLE);

        mCourseId = getLongByIntent(intent, "course_id");
        mChapterId = getLongByIntent(intent, "chapter_id");
        mPackageId = getLongByIntent(intent, "package_id");
        ischapter = intent.getBooleanExtra("ischapter", false);
        isTag = intent.getIntExtra("isTag", 0);
        isPlay = intent.getIntExtra("isPlay", 0);

        requestVideo(mCourseId, mChapterId, mPackageId);

        // The first tab is checked before the listener is attached, so this selection does not
        // reach onCheckedChanged.
        vRbKnow.setChecked(true);
        iniViewPager();
        vRgTabs.setOnCheckedChangeListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches again, so the purchase state, favorite state and lists are rebuilt
        // from the newest response.
        requestVideo(mCourseId, mChapterId, mPackageId);
    }

    private void requestVideo(long courseId, long chapterId, long packageId) {
        vRbIntro.setText("作业要求");
        LiveApi.getVideo2(courseId, chapterId, packageId, new CommonResponseListener<VideoInfo>() {
            @Override
            public void onSuccess(final VideoInfo videoInfo) {
                setVideo(videoInfo);
            }
        });
    }

    private void setVideo(final VideoInfo videoInfo) {
        // A nonzero chapter id from the intent is kept, and only a zero one is replaced from the
        // response.
        if (mChapterId == 0) {
            mChapterId = videoInfo.chapterId;
        }
        //进入页面展示的实体参数
        if (videoInfo.name == null || "".equals(videoInfo.name)) {
            mTitle.setText("课程详情");
        } else if (videoInfo.name.length() > 12) {
            String string = videoInfo.name.substring(0, 12);
            mTitle.setText(string + "…");
        } else {
            mTitle.setText(videoInfo.name);
        }

        courseIsBuy = videoInfo.courseIsBuy;
        mFavoritesId = videoInfo.favoritesId;
        isFavorite = videoInfo.courseIsFavorites;
        setFavoriteImg(isFavorite);
        setBuyUI(courseIsBuy);

        //设置view实体
        ImageUtils.loadCircleImage(this, videoInfo.teacherAvatar, vIvAvatar);
        ImageUtils.loadImage(this, videoInfo.image, vIvPreview);
        vTvCourse.setText(videoInfo.courseName);
        vTvTitle.setText(videoInfo.teacherTitle);
        vTvName.setText(videoInfo.teacherName);
        // A price of 0 shows the free label, and any other value is shown with the unit suffix
        // appended, e.g. 99 becomes "99元".
        if (videoInfo.coursePrice == 0) {
            mTvMasterPrice.setText("免费");
        } else {
            mTvMasterPrice.setText(videoInfo.coursePrice + "元");
        }


        //设置课时/讲时列表
        if (videoInfo.groupType == 0) {
            if (videoInfo.chapters != null && videoInfo.chapters.size() > 0) {
                contentAdapter.recyclerViewLoadData(1, new StudyMusicAdapter(this, videoInfo.chapters, courseIsBuy, videoInfo.chapterId));
            }
        } else if (videoInfo.groupType == 1) {
            if (videoInfo.lectures != null && videoInfo.lectures.size() > 0 && videoInfo.chapterId != 0) {
                contentAdapter.recyclerViewLoadData(1, new StudyMusic2Adapter(this, videoInfo.lectures, courseIsBuy, videoInfo.chapterId));
            }
        }


        //——————选项卡选项设置————————//
        //文艺/综合课程默认课程介绍布局
        if (videoInfo.groupType == 0) {
            if (ischapter) {
                contentAdapter.knowledgeLoadData(videoInfo.chapterName, videoInfo.summany, 0);
                // isPlay 1 switches the pager to page 1, the list.
                if (isPlay == 1) {
                    vContentPager.setCurrentItem(1);
                }

            } else {
                contentAdapter.knowledgeLoadData(videoInfo.courseName, videoInfo.courseIntroduce, 0);
            }
        }

        //精品课默认课程介绍布局
        else if (videoInfo.groupType == 1) {
            if (isTag == 0) {
                contentAdapter.knowledgeLoadData(videoInfo.courseName, videoInfo.courseIntroduce, 0);
            } else if (isTag == 1) {
                contentAdapter.knowledgeLoadData(videoInfo.currLectureTitle, videoInfo.currLectureSummany, 0);
            } else if (isTag == 2) {
                contentAdapter.knowledgeLoadData(videoInfo.chapterName, videoInfo.summany, 0);
                if (isPlay == 1) {
                    vContentPager.setCurrentItem(1);
                }
            }
        }

        //——————作业要求布局————————//
        if (courseIsBuy) {
            contentAdapter.knowledgeLoadData(videoInfo.workTitle, videoInfo.workDescription, 2);
        } else {
            contentAdapter.knowledgeLoadData(videoInfo.workTitle, "暂无作业要求", 2);
        }


        //预览视频
        mUrl = videoInfo.url;

        //分享控制
        mIvShare.setOnClickListener(getShareClickListener(videoInfo.shareView, null));

        //收藏控制
        mIvCollect.setOnClickListener(getFavoriteListener(videoInfo.courseId, videoInfo.chapterId));

        //购买控制
        mIvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls wrap the click body, matching the other click
                // handlers.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // courseIsBuy is read from the field when clicked, while coursePrice comes from
                // the captured response. Free courses go straight to freePay, and paid ones open
                // the payment dialog.
                if (courseIsBuy) {
                    ToastUtils.showSafeToast("您已购买本课程");
                } else {
                    if (videoInfo.coursePrice == 0) {
                        PayUtils.freePay(mCourseId, mChapterId, 2);
                    } else {
                        PayUtils.showPay(mCourseId, 2, getFragmentManager());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //老师详情
        vIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TeacherDetailsActivity.start(videoInfo.teacherId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void iniViewPager() {
        // setVideo fills pages by index, so this order of text, list and text must match indexes
        // 0, 1 and 2.
        viewList = new ArrayList<>();
        viewList.add(getViewByInflater(R.layout.item_text));
        viewList.add(getViewByInflater(R.layout.item_recycler));
        viewList.add(getViewByInflater(R.layout.item_text));
        vRbReview.setText("课时列表");
        contentAdapter = new ContentPagerAdapter(this, viewList);
        vContentPager.setAdapter(contentAdapter);
        // The activity itself listens for page changes.
        vContentPager.addOnPageChangeListener(this);
    }


    public static void start(long courseId, long chapterId) {
        // A course id of 0 only shows a toast and starts nothing, while a chapter id of 0 is
        // allowed.
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            // This overload builds the intent from the application context, and the other helpers
            // use the current activity.
            Intent intent = new Intent(AppUtils.getAppContext(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId);
            AppUtils.startActivity(intent);
        }
    }

    public static void startAndPacket(long courseId, long chapterId, long packageId) {
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId).putExtra("package_id", packageId);
            AppUtils.startActivity(intent);
        }
    }

    /**
     * ischapter is unboxed when put into the intent, so it must not be null.
     */
    public static void start(long courseId, long chapterId, Boolean ischapter, int isPlay) {
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId).putExtra("ischapter", ischapter).putExtra("isPlay", isPlay);
            AppUtils.startActivity(intent);
        }
    }

    public static void startAndPacket(long courseId, long chapterId, long packageId, Boolean ischapter, int isPlay) {
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId).putExtra("package_id", packageId)
                    .putExtra("ischapter", ischapter).putExtra("isPlay", isPlay);
            AppUtils.startActivity(intent);
        }
    }

    /**
     * Sets isTag instead of ischapter and is meant for courses with groupType 1.
     */
    public static void start(long courseId, long chapterId, int isTag, int isPlay) {
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId).putExtra("isTag", isTag).putExtra("isPlay", isPlay);
            AppUtils.startActivity(intent);
        }
    }

    public static void startAndPacket(long courseId, long chapterId, long packageId, int isTag, int isPlay) {
        if (courseId == 0) {
            ToastUtils.showSafeToast("课程ID为 0 ");
        } else {
            Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), StudyMusicActivity.class);
            intent.putExtra("course_id", courseId).putExtra("chapter_id", chapterId).putExtra("package_id", packageId)
                    .putExtra("isTag", isTag).putExtra("isPlay", isPlay);
            AppUtils.startActivity(intent);
        }
    }


    private View.OnClickListener getFavoriteListener(final long courseId, final long chapterId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Cancelling uses the stored favorite id. Adding stores the id returned by the
                // server, so a following cancel can send it.
                if (isFavorite) {
                    MyWatchApi.cancelFavorites(mFavoritesId, new CommonResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            ToastUtils.showSafeToast("取消收藏成功");
                            isFavorite = !isFavorite;
                            setFavoriteImg(isFavorite);
                        }
                    });
                } else {
                    MyWatchApi.setFavorites(courseId, chapterId, 0, new CommonResponseListener<Favorite>() {
                        @Override
                        public void onSuccess(Favorite favorite) {
                            ToastUtils.showSafeToast("收藏成功");
                            mFavoritesId = favorite.id;
                            isFavorite = !isFavorite;
                            setFavoriteImg(isFavorite);
                        }
                    });

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * The label switches between the favorited and unfavorited text, and the base class's
     * setBtnImg applies it together with the flag.
     */
    public void setFavoriteImg(boolean favorite) {
        String collection = "收藏";
        if (favorite) {
            collection = "已收藏";
        }
        setBtnImg(mIvCollect, favorite, collection);
    }


    @Override
    public void onBackPressed() {
        // When the screen was opened from the web, the flag is cleared and the main screen is
        // started before finishing, so back returns to the main screen.
        if (SharedPrefsManager.getOpenForWeb()) {
            SharedPrefsManager.setOpenForWeb(false);
            MainActivity.start();
        }
        finish();
        super.onBackPressed();
    }
    @Override
    public void  onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the monitoring agent under the class's
        // simple name before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
