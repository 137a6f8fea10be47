package com.nortevan.rainbow.utils;

import com.nortevan.rainbow.model.CourseChapter;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.fragment.StudyVideoControllerFragment;

/**
 * Opening a chapter of one of the user's courses, or a live lesson, on the screen that fits its state.
 */
public class CommonUtils {

    /** CourseChapter.type of a recorded (录播) chapter; 0 is a live chapter (直播, watched back as 回放). */
    private static final int CHAPTER_TYPE_VIDEO = 1;
    /** liveStatus of a live that has not begun; 1 is live now, 2 is over (CourseChapterItemHolder). */
    private static final int LIVE_STATUS_NOT_STARTED = 0;

    public static void startFromMyCourse(CourseChapter chapter) {
        startFromMyCourse(chapter.courseId, chapter.id, chapter.type, chapter.liveStatus, chapter.packageId);
    }

    /**
     * Plays the chapter in VideoPlayActivity with StudyVideoControllerFragment, the my-course player
     * (mycourse/getVideo for a recorded chapter, mycourse/getLive for a live one):
     * - type 1 (recorded): the video;
     * - any other type (live): liveStatus 0 has nothing to play yet, so only a toast says so;
     *   live now or over plays the live's stream / recording.
     */
    public static void startFromMyCourse(long courseId, long chapterId, int type, int liveStatus, long packageId) {
        // The type is checked first. A recorded chapter plays whatever its liveStatus says.
        if (type == CHAPTER_TYPE_VIDEO) {
            StudyVideoControllerFragment.playVideo(courseId, chapterId, packageId);
        } else if (liveStatus == LIVE_STATUS_NOT_STARTED) {
            ToastUtils.showSafeToast("直播尚未开始");
        } else {
            StudyVideoControllerFragment.playLive(courseId, chapterId, packageId);
        }
    }

    /**
     * As JPushReceiver and UnionHomeActivity do: a live that has not begun (status 0) opens its
     * booking page, MasterBespeakActivity; live now or over opens MasterLiveActivity.
     */
    public static void startFromLiveCourse(long liveId, int liveStatus) {
        // Only status 0 opens the booking page. Every other value, including unknown ones, opens
        // MasterLiveActivity.
        if (liveStatus == LIVE_STATUS_NOT_STARTED) {
            MasterBespeakActivity.start(liveId);
        } else {
            MasterLiveActivity.start(liveId);
        }
    }
}
