package com.nortevan.rainbow.course;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the course-area tests share: following the app from screen to screen and reading them. */
final class CourseScreens {

    /** How long to wait for the server's answer to reach the screen; the machine may be busy. */
    private static final long WAIT = 20000;

    private CourseScreens() {
    }

    /**
     * A fresh start of the app: no screen in front and nobody signed in (the screen and the
     * account are kept in singletons that outlive one test).
     */
    static void freshApp() {
        // Both singletons outlive a test, so each must be reset before the next test starts
        // screens or signs in.
        MyActivityManager.INSTANCE.setCurrentActivity(null);
        UserAccount nobody = new UserAccount();
        // The signed-out account still carries an empty course info object rather than none.
        nobody.courseInfo = new UserAccount.CourseInfoBean();
        AccountManager.getInstance().setAccessToken("");
        AccountManager.getInstance().updateAccount(nobody);
    }

    /** Signs the seed student in through the app's own call, as LoginActivity does. */
    static void signInStudent() {
        UserAccount account = answer(l -> AccountApi.signIn("13800000001", "123456", l));
        AccountManager.getInstance().updateAccount(account);
    }

    /** Makes one of the app's own Api calls and waits for the server's answer. */
    @SuppressWarnings("unchecked")
    static <T> T answer(Consumer<ResponseListener<T>> call) {
        // The listener is an anonymous class and can only capture effectively final locals, so it
        // hands back its answer through one-element arrays.
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        call.accept(new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // A failure never sets done. If the throw does not end the test where the app
                // delivers it, the wait below fails after WAIT.
                throw new AssertionError(code + " " + errorMsg);
            }
        });
        until(() -> done[0]);
        // The cast is unchecked. If onSuccess is called with null, done is still set and null is
        // returned.
        return (T) result[0];
    }

    /** The next screen of the class the app started, brought up with the app's own intent. */
    static <T extends Activity> T next(Class<T> cls) {
        return nextController(cls).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        // setup() takes the screen through create, start and resume, so it is in front as after a
        // real launch.
        return Robolectric.buildActivity(cls, started(cls)).setup();
    }

    /** The intent of the next screen of the class the app started (others are passed over). */
    static Intent started(Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        StubServerRule.idleUntil(() -> {
            Intent intent;
            // getNextStartedActivity removes each intent it returns. Intents of other classes are
            // dropped here and cannot be found by a later call.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Every intent the app starts must name a component, or this line throws.
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, WAIT);
        // The idle result is not checked, so a miss is reported here with the class name.
        assertNotNull("not started: " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    /** Runs the app until the condition holds. */
    static void until(BooleanSupplier condition) {
        // WAIT is 20000 ms. The condition is polled while the app runs until it holds or time runs
        // out.
        assertTrue(StubServerRule.idleUntil(condition, WAIT));
    }

    /** Waits until the screen shows the text. */
    static void waitFor(Activity activity, String text) {
        waitFor(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the part of a screen shows the text. */
    static void waitFor(View root, String text) {
        assertTrue("not shown: " + text, StubServerRule.idleUntil(() -> find(root, text) != null, WAIT));
    }

    /** Clicks the view and lets the main looper run what it posted. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition never holds and the limit is 0, so this only runs what is already due. The
        // false result is ignored.
        StubServerRule.idleUntil(() -> false, 0);
    }

    /** The text of the view with the id. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The video screen's player: waits for the controller to give it the lesson's address, lets
     * it get ready and play, and moves playback to the given millisecond.
     */
    static VideoView playTo(Activity videoScreen, int millis) {
        VideoView video = (VideoView) videoScreen.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        until(() -> player.getVideoPath() != null);
        // Under Robolectric the view does not prepare itself, so the app's prepared listener is
        // called by hand to start playback.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        video.seekTo(millis);
        // The 1500 ms let code driven by the play position react to the seek before the caller
        // checks the screen.
        StubServerRule.idleUntil(() -> false, 1500);
        return video;
    }

    /**
     * This is the list's string form, so contains() also matches part of one text.
     */
    static String texts(Activity activity) {
        return StubServerRule.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        return StubServerRule.find(view, text);
    }

    /** Clicks the view with the id in the row (nearest parent holding it) that shows the text. */
    static void clickInRow(Activity activity, String text, int id) {
        clickInRow(activity.getWindow().getDecorView(), text, id);
    }

    /** The same, within one part of the screen (a list). */
    static void clickInRow(View root, String text, int id) {
        View target = row(root, text, id).findViewById(id);
        // isShown also requires every ancestor to be visible, so a row hidden inside a collapsed
        // list fails here.
        assertTrue("not shown in the row of " + text, target.isShown());
        // performClick returns false when no click listener is set, so this checks that the view
        // is wired up.
        assertTrue(target.performClick());
        StubServerRule.idleUntil(() -> false, 0);
    }

    /** The row (nearest parent holding a view with the id) that shows the text. */
    static View row(View root, String text, int id) {
        waitFor(root, text);
        View view = find(root, text);
        // findViewById includes the view itself. The text must sit inside a row holding the id, or
        // the climb passes the root and the cast fails.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
