package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.VideoView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.CourseChapterActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Playing a lesson: a free one and a trial of an unbought course from its page, a bought one from my course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoLessonTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
    }

    @Test
    public void aTrialOfAnUnboughtLessonStopsWhenItsTrialTimeIsUp() {
        // opened as from a web link: no token yet, so the server refuses the watch record
        StudyMusicActivity.start(101, 0);
        StudyMusicActivity detail = CourseScreens.next(StudyMusicActivity.class);
        CourseScreens.click(detail, R.id.rb_review);
        // the rows' link to a lesson's details reads as such, not as a placeholder
        CourseScreens.waitFor(detail, "认识键盘");
        assertNull(CourseScreens.shown(detail, "第1节"));
        // a free lesson of the unbought course plays on past its first seconds
        CourseScreens.clickInRow(detail, "认识键盘", R.id.tv_course_name);
        VideoView free = CourseScreens.playTo(CourseScreens.next(VideoPlayActivity.class), 5000);
        assertTrue(free.isPlaying());
        assertNull(ShadowDialog.getLatestDialog());

        CourseScreens.clickInRow(detail, "正确的手型", R.id.tv_course_name);

        VideoPlayActivity player = CourseScreens.next(VideoPlayActivity.class);
        VideoView video = CourseScreens.playTo(player, 59000);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/10102.mp4"));
        assertTrue(video.isPlaying());

        video.seekTo(61000);
        CourseScreens.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(StubServerRule.visibleTexts(end.getWindow().getDecorView()).contains("试听时间已结束，需要购买后才能观看和回看。"));
        assertFalse(video.isPlaying());
    }

    @Test
    public void aBoughtLessonPlaysFromMyCourseAndIsRecordedAsWatched() {
        CourseScreens.signInStudent();
        server.server().markPaid(10001, 2, 101);
        CourseChapterActivity.start(101);
        CourseChapterActivity chapters = CourseScreens.next(CourseChapterActivity.class);
        CourseScreens.clickInRow(chapters, "正确的手型", R.id.image_course_banner);

        VideoPlayActivity player = CourseScreens.next(VideoPlayActivity.class);
        VideoView video = CourseScreens.playTo(player, 0);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/10102.mp4"));
        // the lesson waits on its info panel until the class begins
        CourseScreens.until(() -> CourseScreens.texts(player).contains("录制一段完整弹奏《小星星》的视频上传。"));
        assertFalse(video.isPlaying());
        CourseScreens.clickInRow(player, "上课", R.id.iv_btn);
        assertTrue(video.isPlaying());
        // the player sends the record without waiting for it
        List<CourseWatch> watched = CourseScreens.answer(MyWatchApi::getWatch);
        for (int i = 0; watched.isEmpty() && i < 20; i++) {
            StubServerRule.idleUntil(() -> false, 100);
            watched = CourseScreens.answer(MyWatchApi::getWatch);
        }
        assertEquals(10102, watched.get(0).chapterId);
    }
}
