package com.nortevan.rainbow.utils;

import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion, from the application's display metrics.
 */
public class ScreenUtils {

    public static int dip2px(float dpValue) {
        float density = getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 is 15 px; 1 dp at 2.75
        // gives 3.25, so 3.
        return (int) (dpValue * density + 0.5f);
    }

    /** In pixels. */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /** In pixels. */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }
}
