package com.nortevan.rainbow.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Shared steps of the union, training, payment and study-centre tests. */
final class Screens {

    private Screens() {
    }

    /** Signs in through the app's own AccountApi and makes the answer the current account. */
    static UserAccount signIn(String phone) {
        // Sign-in goes through the same request the app makes.
        UserAccount account = await(listener -> AccountApi.signIn(phone, "123456", listener));
        AccountManager.getInstance().updateAccount(account);
        return account;
    }

    /** Calls one of the app's Api methods and waits for its answer. */
    static <T> T await(Consumer<ResponseListener<T>> call) {
        // Either reference being set ends the wait.
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        call.accept(new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failure.set(errorMessage);
            }
        });
        assertTrue(StubServerRule.idleUntil(() -> answer.get() != null || failure.get() != null, 20000));
        // When the call failed, the server's error text becomes the assertion message.
        assertNotNull(failure.get(), answer.get());
        return answer.get();
    }

    /** No one signed in (the account lives in a static, so a former test's may linger). */
    static void signOut() {
        UserAccount guest = new UserAccount();
        // The guest carries an empty CourseInfoBean rather than none.
        guest.courseInfo = new UserAccount.CourseInfoBean();
        // The access token is cleared along with the account.
        AccountManager.getInstance().setAccessToken("");
        AccountManager.getInstance().updateAccount(guest);
    }

    /** Starts the screen that the app asks for next, which must be of the given class. */
    static <T extends Activity> T follow(Class<T> expected) {
        // Only intents that were asked for are launched, so the screen is built from the app's own
        // extras.
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    /** Waits for the app's next start of a screen, which must be of the given class. */
    static Intent started(Class<? extends Activity> expected) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        // Only the next started screen is taken and checked. Unlike the qa openScreen, other
        // classes are not skipped.
        StubServerRule.idleUntil(() -> {
            intent.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return intent.get() != null;
        }, 20000);
        // A timeout in idleUntil is reported here as "no screen started".
        assertNotNull("no screen started", intent.get());
        assertEquals(expected.getName(), intent.get().getComponent().getClassName());
        return intent.get();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shows(Activity activity, String text) {
        return shows(root(activity), text);
    }

    static boolean shows(View root, String text) {
        return StubServerRule.visibleTexts(root).contains(text);
    }

    /** Waits (running the main looper) until the screen shows the text. */
    static void waitFor(Activity activity, String text) {
        waitFor(root(activity), text);
    }

    static void waitFor(View root, String text) {
        assertTrue("not shown: " + text + " in " + StubServerRule.visibleTexts(root),
                StubServerRule.idleUntil(() -> shows(root, text), 20000));
    }

    /** The view of a ViewPager's page (its neighbours are laid out too, so look only here). */
    static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        StubServerRule.idleUntil(() -> true, 0);
        // The cast requires a FragmentPagerItemAdapter, and the page's view is read from its
        // fragment.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView();
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        return StubServerRule.find(view, text);
    }

    /** Clicks the view with this id in the same list item (or other parent) as the text. */
    static void clickBeside(Activity activity, String text, int id) {
        clickBeside(root(activity), text, id);
    }

    static void clickBeside(View root, String text, int id) {
        TextView label = find(root, text);
        assertNotNull("not shown: " + text, label);
        // The walk goes up from the label until an ancestor holds the id, so the click lands in
        // the label's own list item.
        View parent = (View) label.getParent();
        while (parent.findViewById(id) == null) {
            parent = (View) parent.getParent();
        }
        // performClick is true only if a click listener ran, so a dead view fails the test.
        assertTrue(parent.findViewById(id).performClick());
        StubServerRule.idleUntil(() -> true, 0);
    }

    /** Clicks the shown text itself, or the nearest clickable parent that holds it. */
    static void click(Activity activity, String text) {
        click(root(activity), text);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        // The walk stops at the first clickable ancestor, which is the view that handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        StubServerRule.idleUntil(() -> true, 0);
    }
}
