package com.nortevan.rainbow.ui.view.mnviderplayer;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen and time helpers of the video player.
 */
public class PlayerUtils {

    /**
     * Width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String converLongTimeToStr(long millis) {
        // Negative input is clamped to 0 and shows as "00:00". Examples: 65000 gives "01:05", and
        // 3725000 gives "1:02:05". Below one hour the minutes are at most 59, so they need no
        // wrap.
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
