package com.nortevan.rainbow;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevan.rainbow.net.VolleyRequestSingleton;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in REST server on a loopback port and points the app at it through the
 * setting (system property rainbow.api.base); helpers to wait for Volley's answers, read what a
 * screen shows and save a picture of it.
 */
public class StubServerRule extends ExternalResource {

    private StubServer mServer;

    @Override
    protected void before() throws Exception {
        // Each test gets a new app and main looper, but Volley's queue is a static of the process.
        // An answer that an earlier test's looper dropped never finishes its request, and Volley
        // holds every later GET of the same URL behind it; so each test starts with a new queue.
        Field queue = VolleyRequestSingleton.class.getDeclaredField("mInstance");
        // This relies on the field's name; if it changes, getDeclaredField throws and every test
        // fails in its setup.
        queue.setAccessible(true);
        queue.set(null, null);
        // Port 0 lets the system choose a free port; getBaseUrl carries the port it chose.
        mServer = StubServer.start(0);
        // Set only once the server is up, so the app never reads an address with nothing listening
        // on it.
        System.setProperty(StubServer.API_BASE_PROPERTY, mServer.getBaseUrl());
    }

    @Override
    protected void after() {
        // Lets ButterKnife re-enable its click guard and pending answers land before the server goes.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that no later test reads this server's address.
        System.clearProperty(StubServer.API_BASE_PROPERTY);
        mServer.stop();
    }

    public StubServer server() {
        return mServer;
    }

    /** Runs the main looper, where Volley delivers, until the condition holds or time runs out. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // System.currentTimeMillis is the real clock, so the timeout is real time whatever
        // Robolectric's clock does.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The looper runs once before the first check, so a condition that already holds
            // returns after one pass.
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            SystemClock.sleep(20);
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown TextView under the view whose text is exactly this (trimmed), or null. */
    public static TextView find(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return null;
        }
        // Only the view's text is trimmed, not the argument; the first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank labels are left out, so they leave no empty entries in the list.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays the view out at the given size and writes it as a PNG (needs native graphics). */
    public static void screenshot(View view, int width, int height, File file) throws IOException {
        // EXACTLY forces this size on the view, which also lays a live window's decor view out
        // again at the picture size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/screens before the first picture is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
