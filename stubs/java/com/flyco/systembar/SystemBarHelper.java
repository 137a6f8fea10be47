// Stand-in for FlycoSystemBar (com.flyco.systembar, not served by any registry here): small working replacement, written from the app's callers.
package com.flyco.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers, done with the framework window API.
 */
public class SystemBarHelper {

    private SystemBarHelper() {
    }

    /**
     * Dark status bar mode: dark icons and text on a light status bar (Android 6.0 and later; no
     * effect before, where the framework cannot do it).
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
