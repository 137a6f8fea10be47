/*
 * Stores and reads typed values in one private preferences file, keyed by the caller's name. Every
 * getter and setter reopens that file through getSharedPreferences, and each setter writes through
 * its own editor with apply, so the change is visible in memory at once while the disk write is
 * queued.
 */
package com.nortevan.rainbow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * android.content.SharedPreferences 工具类
 */
public class SharedPrefsUtils {
    private static SharedPreferences getSharedPreferences() {
        return AppUtils.getAppContext().getSharedPreferences(
                "com.nortevan.rblibrary.PREFERENCE_FILE_KEY",
                Context.MODE_PRIVATE
        );
    }

    /**
     * Each setter gets a fresh editor, so consecutive set calls are separate commits rather than
     * one batched edit.
     */
    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static void setStringPrefrences(String prefName, String Value) {
        getEditor().putString(prefName, Value).apply();
    }

    public static void setIntPrefrences(String prefName, int Value) {
        getEditor().putInt(prefName, Value).apply();
    }

    /**
     * A key that was never stored reads as 0.
     */
    public static int getIntPreferences(String prefName) {
        return getSharedPreferences().getInt(prefName, 0);
    }

    /**
     * A missing key reads as the empty string, never null.
     */
    public static String getStringPreferences(String prefName) {
        return getSharedPreferences().getString(prefName, "");
    }

    /**
     * A missing key reads as true, so a flag that was never set counts as on.
     */
    public static boolean getBooleanPreferences(String prefName) {
        return getSharedPreferences().getBoolean(prefName, true);
    }

    public static void setBooleanPreferences(String prefName, boolean value) {
        getEditor().putBoolean(prefName, value).apply();
    }

    /**
     * A missing key yields a new empty HashSet rather than null.
     */
    public static Set<String> getStringSetPreferences(String prefName) {
        return getSharedPreferences().getStringSet(prefName, new HashSet<String>());
    }

    public static void setStringSetPreferences(String prefName, Set<String> stringSet) {
        getEditor().putStringSet(prefName, stringSet).apply();
    }


}
