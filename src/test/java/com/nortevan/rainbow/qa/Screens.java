package com.nortevan.rainbow.qa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.UploadManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the Q&A, column, master-class and teacher tests. */
final class Screens {

    /**
     * Sign-in phone numbers for the stub server; signIn always uses the password 123456 with them.
     */
    static final String STUDENT = "13800000001";
    static final String TEACHER = "13800000002";

    /**
     * Every controller launch() builds, in launch order, so reset() can close what the test
     * opened.
     */
    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    private Screens() {
    }

    /** Signs in through the app's own AccountApi and keeps the account, as LoginActivity does. */
    static void signIn(String phone) {
        // The answer arrives in a callback, so it is held here and read only after the looper has
        // run.
        final AtomicReference<UserAccount> account = new AtomicReference<>();
        AccountApi.signIn(phone, "123456", new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount bean) {
                account.set(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // A refused sign-in fails the test from inside the callback.
                throw new AssertionError(errorMsg);
            }
        });
        // This runs the main looper until the answer arrives, for at most 10 s; without it
        // account.get() would still be null.
        assertTrue(StubServerRule.idleUntil(() -> account.get() != null, 10000));
        AccountManager.getInstance().updateAccount(account.get());
    }

    /**
     * The account manager, the foreground-activity record and EventBus outlive a test: close the
     * screens the test opened and start and end each test as a guest with no screen in front.
     */
    static void reset() {
        // Newest first, so a screen closes before the screen that opened it.
        for (int i = sOpened.size() - 1; i >= 0; i--) {
            try {
                // A screen the app already finished can throw here; that is ignored so the rest
                // still close.
                sOpened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed by the app
            }
        }
        sOpened.clear();
        AccountManager.getInstance().updateAccount(new UserAccount());
        // Otherwise the next test would see this test's destroyed activity as the one in front.
        MyActivityManager.INSTANCE.setCurrentActivity(null);
        // the upload client keeps the address of the server it was made for; each test has its own
        try {
            // The static field is cleared by name, so renaming it in UploadManager fails every
            // test here.
            Field oss = UploadManager.class.getDeclaredField("mOss");
            oss.setAccessible(true);
            // The first null is the target: the field is static.
            oss.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes a screen from the intent; reset() closes it. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        sOpened.add(controller);
        return controller;
    }

    /** Builds the next screen the app started, of the given class, from the app's own intent. */
    static <T extends Activity> ActivityController<T> openScreen(Class<T> screen) {
        Intent intent;
        // Started screens of other classes are taken off the queue and skipped; the test fails
        // when the queue runs out first.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not started", intent);
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return launch(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return openScreen(screen).get();
    }

    /** Runs the main looper until the screen shows the text. */
    static void waitFor(Activity activity, String text) {
        assertTrue("not shown: " + text, StubServerRule.idleUntil(() -> shows(activity, text), 10000));
    }

    static boolean shows(Activity activity, String text) {
        return StubServerRule.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The column screen's own ask bar (its Q&A page holds a hidden one with the same id). */
    static View askBar(Activity column) {
        // Only the direct children of the pager's parent are searched, because root.findViewById
        // could return the Q&A page's hidden bar.
        ViewGroup root = (ViewGroup) column.findViewById(R.id.vpMyViewPage).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.ln_put_question) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no ask bar");
    }

    /** The picture of a menu tile (home or union menu) by its caption: what the user taps. */
    static View tile(Activity activity, String caption) {
        View view = StubServerRule.find(activity.getWindow().getDecorView(), caption);
        assertNotNull("no tile " + caption, view);
        // The walk goes up from the caption to the first ancestor that holds a tile picture.
        while (view.findViewById(R.id.iv_perfesional) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.iv_perfesional);
    }

    /** The shown child of a list whose texts include the text. */
    static View rowWith(ViewGroup list, String text) {
        // Only the list's current children are searched, so a RecyclerView row must be bound on
        // screen to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StubServerRule.visibleTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }
}
