package com.nortevan.rainbow.arts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the art performance, vote, live room, push and share tests. */
final class ArtScreens {

    private ArtScreens() {
    }

    /** As after a new start of the process: no screen in front (a former test's may linger). */
    static void freshStart() {
        // Otherwise a current activity left by a former test would be taken as the screen in
        // front.
        MyActivityManager.INSTANCE.setCurrentActivity(null);
    }

    /** Signs in through the app's own AccountApi and makes the answer the current account. */
    static UserAccount signIn(String phone) {
        // The listener sets the account, and the main looper is run until it does.
        AtomicReference<UserAccount> account = new AtomicReference<>();
        AccountApi.signIn(phone, "123456", new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                account.set(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A refused sign-in fails the test with the server's message.
                throw new AssertionError(errorMessage);
            }
        });
        // Gives up after 10000 ms of idling.
        assertTrue(StubServerRule.idleUntil(() -> account.get() != null, 10000));
        // Made the current account so the screens opened next act as signed in.
        AccountManager.getInstance().updateAccount(account.get());
        return account.get();
    }

    /** Starts the screen that the app asked for last, which must be of the given class. */
    static <T extends Activity> T follow(Class<T> expected) {
        // Read from the application, so starts made by static helpers with no activity at hand are
        // seen too. The intent is taken, so a second call gets the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the intent the app built.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static boolean shows(Activity activity, String text) {
        return StubServerRule.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits (running the main looper) until the screen shows the text. */
    static void waitFor(Activity activity, String text) {
        // On failure the message lists what is shown instead.
        assertTrue("not shown: " + text + " in " + StubServerRule.visibleTexts(activity.getWindow().getDecorView()),
                StubServerRule.idleUntil(() -> shows(activity, text), 10000));
    }

    static void waitForToast(String text) {
        assertTrue("no toast " + text + ", last " + ShadowToast.getTextOfLatestToast(),
                StubServerRule.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        return StubServerRule.find(view, text);
    }

    /** The view with this id in the same list item (or other parent) as the text. */
    static <V extends View> V beside(Activity activity, String text, int id) {
        TextView label = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, label);
        // The nearest ancestor holding the id wins, so a list row's own button is found and not
        // the same id in another row.
        View parent = (View) label.getParent();
        while (parent.findViewById(id) == null) {
            parent = (View) parent.getParent();
        }
        return (V) parent.findViewById(id);
    }

    static void clickBeside(Activity activity, String text, int id) {
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails here.
        assertTrue(beside(activity, text, id).performClick());
        // Lets what the click posted run before the next step.
        StubServerRule.idleUntil(() -> true, 0);
    }
}
