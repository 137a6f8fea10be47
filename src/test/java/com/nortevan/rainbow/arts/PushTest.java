/*
 * Delivers push messages the way JPush would, by broadcasting its message-received action to the
 * app's own package with a category, JSON extras and a title. It then reads back the notification
 * the app posted, through the shadow NotificationManager, and the intent saved in its
 * PendingIntent. The Before step clears the front screen, sets MainActivity.isActive to false and
 * signs in. The first test keeps that state, while the second builds MainActivity first.
 * Notifications are looked up by the GlobalValue id for each kind, or by -1 where they open the
 * main screen.
 */
package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.constants.GlobalValue;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterClassActivity;
import com.nortevan.rainbow.ui.activity.MessageActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push messages as JPush delivers them: kept in the inbox, posted as a notification with its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Question 701 from "小明"; the inbox shows it as "小明向您提问" and "提问内容: …", and the notification
     * sent while the app runs carries 701 as question_id.
     */
    private static final String QUESTION = "{\"qid\":701,\"qname\":\"小明\",\"qdescription\":\"孩子五岁，适合开始学钢琴吗？\"}";

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void newProcess() {
        ArtScreens.freshStart();
        // A static flag that outlives a test, so it is reset here to start from a closed app.
        MainActivity.isActive = false;
        ArtScreens.signIn("13800000001");
    }

    @Test
    public void aQuestionIsKeptInTheInboxAndOpensTheStudyTabWhileTheAppIsClosed() {
        push("question", QUESTION);
        // With the app closed, the question's notification is posted under -1 and opens
        // MainActivity on tab 2; a missing extra would read 0 and fail.
        Intent target = target(-1);
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(2, target.getIntExtra(MainActivity.TAB_INDEX, 0));

        // opening the notification is only logged
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Lets the main looper run the receiver, so the null check below sees any screen it would
        // start.
        StubServerRule.idleUntil(() -> true, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The inbox is opened through its own start method, and its list shows only once the
        // server answers, hence the wait.
        MessageActivity.start();
        Activity inbox = ArtScreens.follow(MessageActivity.class);
        ArtScreens.waitFor(inbox, "小明向您提问");
        assertTrue(ArtScreens.shows(inbox, "提问内容: 孩子五岁，适合开始学钢琴吗？"));
    }

    @Test
    public void whileTheAppRunsEachPushOpensItsOwnScreen() {
        // Building the main screen makes the app count as running, which changes where each
        // notification leads.
        Robolectric.buildActivity(MainActivity.class).setup();
        push("question", QUESTION);
        assertEquals(MessageActivity.class.getName(), target(GlobalValue.NOTIFICATION_ID_QUESTION).getComponent().getClassName());
        assertEquals(701L, target(GlobalValue.NOTIFICATION_ID_QUESTION).getLongExtra("question_id", 0));

        // Type "2" opens the course page, with dataId 101 passed as a long course_id.
        push("DataDetailMessage", "{\"dataType\":\"2\",\"dataId\":\"101\"}");
        assertEquals(StudyMusicActivity.class.getName(), target(GlobalValue.NOTIFICATION_ID_DATA_DETAIL).getComponent().getClassName());
        assertEquals(101L, target(GlobalValue.NOTIFICATION_ID_DATA_DETAIL).getLongExtra("course_id", 0));

        // a package: the screen depends on the server's answer whether it is bought (it is not)
        push("DataDetailMessage", "{\"dataType\":\"3\",\"dataId\":\"401\"}");
        // Type "3" reuses the data-detail id, so the earlier course notification is still there;
        // the wait ends only once it has been replaced by one that opens MasterClassActivity.
        assertTrue(StubServerRule.idleUntil(() -> target(GlobalValue.NOTIFICATION_ID_DATA_DETAIL) != null
                && MasterClassActivity.class.getName().equals(target(GlobalValue.NOTIFICATION_ID_DATA_DETAIL).getComponent().getClassName()), 10000));
        // package_id is read as an int, while course_id above is a long.
        assertEquals(401, target(GlobalValue.NOTIFICATION_ID_DATA_DETAIL).getIntExtra("package_id", 0));

        // no category: the main screen
        push(null, "{\"title\":\"彩虹通知\"}");
        // With no category, the notification under -1 opens MainActivity.
        assertEquals(MainActivity.class.getName(), target(-1).getComponent().getClassName());
    }

    private static void push(String category, String extras) {
        // setPackage keeps the broadcast within the app's own receivers; the title is always "彩虹".
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, category)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_TITLE, "彩虹");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Lets the main looper run the receiver and whatever it posted.
        StubServerRule.idleUntil(() -> true, 0);
    }

    /** The screen that the notification with this id opens. */
    private static Intent target(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        // Null when no notification has this id; otherwise the intent wrapped by its content
        // PendingIntent.
        return notification == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }
}
