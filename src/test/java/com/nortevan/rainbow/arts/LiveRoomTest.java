/*
 * Drives the live room against the stub server. It signs in, asks the live controller to play live
 * 302, builds the video screen from the intent the app started, and waits for the toast that says
 * the chat group was joined. It then sends a chat message and reads the bullet-comment view's
 * private list by reflection to check the message shows exactly once. Last, it asks to link the
 * mic through the confirm dialog, then repeats the same request through LiveApi for the same user
 * to see the server refuse it.
 */
package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.fragment.LiveVideoControllerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/** The live room: joining its chat group, a chat message as a bullet comment, asking to link the mic. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void chatMessageBecomesABulletCommentAndTheMicRequestQueuesOnce() {
        ArtScreens.freshStart();
        // The passport id is kept because the mic request is sent again below under the user id
        // "u" plus this number.
        long passportId = ArtScreens.signIn("13800000001").passportId;
        Robolectric.buildActivity(MainActivity.class).setup();
        // play only asks for the video screen through an intent, so the test takes that intent and
        // builds the activity with it, keeping the extras the app put on it.
        LiveVideoControllerFragment.play(302);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the room can be paused, stopped and destroyed at the end.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        Activity room = controller.get();
        // The message is sent only after this toast, so it goes into a room whose chat group is
        // already joined.
        ArtScreens.waitForToast("加入消息群组成功，房间消息已畅通！");

        ((EditText) room.findViewById(R.id.danmu_ed)).setText("老师好！");
        room.findViewById(R.id.danmu_send_btn).performClick();
        DanmakuSurfaceView danmaku = (DanmakuSurfaceView) room.findViewById(R.id.sv_danmaku);
        assertTrue(StubServerRule.idleUntil(() -> texts(danmaku).contains("老师好！"), 10000));
        // The condition never holds, so the app runs for the full 1.5 s; a late second copy of the
        // message would arrive in that time and fail the next equality.
        StubServerRule.idleUntil(() -> false, 1500);
        assertEquals(List.of("老师好！"), texts(danmaku));

        TextView interact = (TextView) room.findViewById(R.id.interact);
        // The button reads "连麦" before a request and "取消" once the request is queued.
        assertEquals("连麦", interact.getText().toString());
        interact.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ArtScreens.waitForToast("您的连麦请求已提交，请等待管理员确认");
        assertEquals("取消", interact.getText().toString());
        AtomicReference<String> again = new AtomicReference<>();
        // Same room and user id as the click above; the server should fail with "in_queue", and a
        // success records "queued again: n" so the assertion fails.
        LiveApi.setLiveMic(302, "u" + passportId, new ResponseListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                again.set("queued again: " + data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                again.set(errorCode);
            }
        });
        assertTrue(StubServerRule.idleUntil(() -> again.get() != null, 10000));
        assertEquals("in_queue", again.get());
        // leaving stops the room's timers
        controller.pause().stop().destroy();
    }

    /** The texts of the bullet comments added to the view so far. */
    private static List<String> texts(DanmakuSurfaceView view) {
        // Reads the view's private field "mDanmakus" by name, so a rename of that field in the
        // library breaks the test here.
        List<String> texts = new ArrayList<>();
        try {
            Field field = DanmakuSurfaceView.class.getDeclaredField("mDanmakus");
            field.setAccessible(true);
            List<?> danmakus = (List<?>) field.get(view);
            // The list is copied while holding its own lock, so code that synchronizes on it
            // cannot change it mid-copy.
            synchronized (danmakus) {
                for (Object danmaku : danmakus) {
                    // String.valueOf makes a null text "null" rather than throwing.
                    texts.add(String.valueOf(((BaseDanmaku) danmaku).text));
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of needing a throws clause.
            throw new AssertionError(e);
        }
        return texts;
    }
}
