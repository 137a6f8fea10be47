package com.nortevan.rainbow.utils;

/**
 * Key/value writes into the app's one preferences file, through SharedPrefsUtils.
 */
public class SPUtil {

    /** Integers and booleans keep their type; any other value is stored as its text. */
    public static void put(String key, Object value) {
        if (value instanceof Integer) {
            SharedPrefsUtils.setIntPrefrences(key, (Integer) value);
        } else if (value instanceof Boolean) {
            SharedPrefsUtils.setBooleanPreferences(key, (Boolean) value);
        } else {
            // A null value is stored as null, not "null"; a Long or Float becomes text, so 5L is
            // read back as the string "5".
            SharedPrefsUtils.setStringPrefrences(key, value == null ? null : String.valueOf(value));
        }
    }
}
