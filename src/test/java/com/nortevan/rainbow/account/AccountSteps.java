package com.nortevan.rainbow.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.utils.OnMultiClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the account tests share: a guest or signed-in start, the My tab, the next screen, waits. */
final class AccountSteps {

    /**
     * The tests sign in with both phones and PASSWORD, and expect the server to accept them.
     */
    static final String STUDENT = "13800000001";
    static final String TEACHER = "13800000002";
    static final String PASSWORD = "123456";

    private AccountSteps() {
    }

    /**
     * A fresh guest token from the server, as the app gets one on its very first start, and no
     * screen in front (an earlier test's screen would start the next screens in its own app).
     */
    static void startAsGuest() {
        MyActivityManager.INSTANCE.setCurrentActivity(null);
        // Turned off so that no privacy-policy dialog covers the screens that follow.
        SharedPrefsManager.setIsShowPrivacyPolicy(false);
        // The token is emptied first, so the wait below can pass only on a token set after this
        // point.
        AccountManager.getInstance().setAccessToken("");
        AccountManager.getInstance().initAccessToken();
        // A token alone is not enough: the account must also be a guest, not signed in.
        assertTrue(waitFor(() -> !TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())
                && !AccountManager.getInstance().getCurrentAccount().login));
    }

    /** Signs in through the app's own call and keeps the account, as the login screen does. */
    static UserAccount signIn(String phone, String password) {
        startAsGuest();
        UserAccount account = serverAccount(phone, password);
        assertNotNull(account);
        AccountManager.getInstance().updateAccount(account);
        return account;
    }

    /** The account the server answers for this phone and password now; null when it refuses. */
    static UserAccount serverAccount(String phone, String password) {
        // The callback leaves a UserAccount on success and the refusal's text on failure. A
        // refusal with a null message leaves the slot empty, and the wait fails.
        final Object[] answer = new Object[1];
        AccountApi.signIn(phone, password, new ResponseListener<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                answer[0] = data;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                answer[0] = errorMessage;
            }
        });
        // Waits up to 10 s for either answer.
        assertTrue(waitFor(() -> answer[0] != null));
        return answer[0] instanceof UserAccount ? (UserAccount) answer[0] : null;
    }

    /** The launcher on its 我的 tab, as a push or the tab bar brings it up. */
    static MainActivity openMyTab() {
        SharedPrefsManager.setIsShowPrivacyPolicy(false);
        // Index 3 is the fourth tab, 我的.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_INDEX, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The wait's result is not checked; a missing view fails the caller's own assertions
        // instead.
        waitFor(() -> main.findViewById(R.id.tv_not_signed) != null);
        return main;
    }

    /** Starts the screen that the last click asked for, once asked (other requests are passed over). */
    static <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /** As next, but gives the screen's controller, for a test that moves it through its lifecycle. */
    static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent[] intent = new Intent[1];
        // The lambda keeps the intent it found, since started() consumes intents and a second call
        // would miss this one.
        assertTrue("no " + type.getSimpleName() + " was started", waitFor(() -> (intent[0] = started(type)) != null));
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** The intent of the next started screen of that type, or null. */
    static Intent started(Class<?> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // dropped for good.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Matched by class name, the component that the intent names.
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static boolean waitFor(BooleanSupplier condition) {
        // All waits share one 10 s limit.
        return StubServerRule.idleUntil(condition, 10000);
    }

    static List<String> texts(Activity activity) {
        return StubServerRule.visibleTexts(activity.getWindow().getDecorView());
    }

    /** What the dialog shows; nothing when there is none. */
    static List<String> texts(Dialog dialog) {
        return dialog == null ? Collections.<String>emptyList() : StubServerRule.visibleTexts(dialog.getWindow().getDecorView());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main thread run, as time passes between two taps. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Without this idle, ButterKnife's click guard stays closed and the next tap is ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OnMultiClickListener keeps one time stamp per process; a new app starts with none. */
    static void forgetLastGuardedClick() {
        try {
            // A static field (hence the null target): the stamp survives from one test's app to
            // the next.
            Field field = OnMultiClickListener.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            // Zero makes any next guarded click count as the first, however soon it comes.
            field.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
