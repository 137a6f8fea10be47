package com.nortevan.rainbow.ui.TXIM;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences store of the live-chat (TIM) module, opened once when the application starts.
 */
public class SharedPreferencesHelper {

    private static final String PREFERENCES_NAME = "txim";

    private static SharedPreferences mPreferences;

    /**
     * Must run before any read. Calling it again rebinds to the same "txim" file.
     */
    public static void init(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
