/*
 * Covers homework videos against the stub server with a student signed in. The first test opens
 * the upload list from course 101's chapter row and records a clip through a camera result the
 * test supplies. It saves the clip to the local HomeWorkVideo store, submits it, then finds it in
 * my works from the main screen opened at TAB_INDEX 3 and plays back the same bytes. The second
 * test opens a reviewed work's player and checks that a teacher's remark shows at its position. It
 * also checks that the hint text is unchanged after the remark switch is toggled and playback
 * jumps ahead.
 */
package com.nortevan.rainbow.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.ui.activity.CourseChapterActivity;
import com.nortevan.rainbow.ui.activity.FragmentTitleActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MyWorksActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.activity.VideoRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Homework: recording a video, submitting it and finding it in my works, and watching a teacher's review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeworkTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CourseScreens.freshApp();
        CourseScreens.signInStudent();
    }

    @Test
    public void aRecordedVideoIsSubmittedAndListedInMyWorks() throws IOException {
        server.server().markPaid(10001, 2, 101);
        CourseChapterActivity.start(101);
        // The chapter row labelled with the lesson name holds the upload button, which opens the
        // upload list inside FragmentTitleActivity.
        CourseScreens.clickInRow(CourseScreens.next(CourseChapterActivity.class), "认识键盘", R.id.tv_upload);
        ActivityController<FragmentTitleActivity> list = CourseScreens.nextController(FragmentTitleActivity.class);
        CourseScreens.waitFor(list.get(), "上传习作");
        // The row shown while no video is recorded holds the capture button.
        CourseScreens.clickInRow(list.get(), "暂无视频", R.id.tv_capture_video);

        VideoRecordActivity record = CourseScreens.next(VideoRecordActivity.class);
        // VideoRecordActivity asks for a camera capture for a result as soon as it starts, and the
        // test reads that request back here.
        ShadowActivity.IntentForResult camera = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // A 4096-byte stream registered for the content URI is what the activity copies when it
        // saves, and the file size is checked against that count below.
        shadowOf(record.getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(new byte[4096]));
        // Delivers RESULT_OK with the clip URI as the camera's answer to the captured request.
        shadowOf(record).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(clip));
        CourseScreens.waitFor(record, "保存");
        CourseScreens.click(record, R.id.btn_save);
        assertTrue(record.isFinishing());

        // Resuming the list makes it reload, so the saved recording now shows its submit button.
        list.pause().resume();
        CourseScreens.waitFor(list.get(), "提交");
        List<HomeWorkVideo> saved = new ArrayList<>();
        for (HomeWorkVideo video : DaoManager.getHomeWorkVideoDao().loadAll()) {
            // Only rows for student 10001 and chapter 10101 are kept, so exactly one stored
            // recording is expected.
            if (video.getPassportId() == 10001 && video.getChapterId() == 10101) {
                saved.add(video);
            }
        }
        assertEquals(1, saved.size());
        String path = saved.get(0).getFilePath();
        // The stored file must hold every one of the 4096 bytes read from the content stream.
        assertEquals(4096, new File(path).length());

        // what the device reads of the recorded clip: its size, length and the frame for the thumbnail
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is registered at 1000000 microseconds, which is one second and half of the
        // 2000 ms duration, for the thumbnail read made on submit.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        CourseScreens.clickInRow(list.get(), "提交", R.id.tv_commit);
        CourseScreens.waitFor(list.get(), "已提交");

        SharedPrefsManager.setIsShowPrivacyPolicy(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.TAB_INDEX, 3)).setup().get();
        // The count of 2 is the server's already reviewed work plus the one just submitted.
        CourseScreens.waitFor(main, "我的习作（2）");
        CourseScreens.click(main, R.id.tv_my_works);
        MyWorksActivity works = CourseScreens.next(MyWorksActivity.class);
        CourseScreens.waitFor(works, "认识键盘");
        assertTrue(CourseScreens.texts(works).contains("少儿钢琴启蒙"));
        // the seed's reviewed work wears the badge, the new one does not
        View decor = works.getWindow().getDecorView();
        assertNotNull(CourseScreens.find(CourseScreens.row(decor, "弹奏《小星星》", R.id.tv_reviewed), "已点评"));
        assertNull(CourseScreens.find(CourseScreens.row(decor, "认识键盘", R.id.tv_reviewed), "已点评"));
        CourseScreens.clickInRow(works, "认识键盘", R.id.image);
        VideoView video = CourseScreens.playTo(CourseScreens.next(VideoPlayActivity.class), 0);
        // Played from position 0, the video path opened as a URL must yield the same 4096 bytes
        // that were recorded.
        assertEquals(4096, new URL(shadowOf(video).getVideoPath()).openStream().readAllBytes().length);
    }

    @Test
    public void aTeachersReviewShowsEachRemarkWhenThePlayerReachesIt() {
        server.server().markPaid(10001, 2, 101);
        CourseChapterActivity.start(101);
        CourseScreens.clickInRow(CourseScreens.next(CourseChapterActivity.class), "弹奏《小星星》", R.id.tv_watch_review);
        VideoPlayActivity player = CourseScreens.next(VideoPlayActivity.class);

        // By 6000 ms the player has reached the first remark, so its text sits in the hint view.
        VideoView video = CourseScreens.playTo(player, 6000);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/w1904.mp4"));
        assertEquals("起音前先抬好手指", CourseScreens.text(player, R.id.tv_error_hint));
        CourseScreens.click(player, R.id.btn_hint_switch);
        assertEquals("打开点评", CourseScreens.text(player, R.id.btn_hint_switch));
        // After seeking to 20000 ms and idling a second, the hint view must still hold the same
        // remark text.
        video.seekTo(20000);
        StubServerRule.idleUntil(() -> false, 1000);
        assertEquals("起音前先抬好手指", CourseScreens.text(player, R.id.tv_error_hint));
    }
}
