/*
 * Enum singleton that remembers the most recently set Activity through a WeakReference, so it does
 * not keep that Activity from being collected. getCurrentActivity returns null before any set or
 * once the Activity has been collected.
 */
package com.nortevan.rainbow.manager;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

public enum  MyActivityManager {
    INSTANCE;

    private WeakReference<Activity> mCurrentActivityRef;

    @Nullable
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (mCurrentActivityRef != null) {
            activity = mCurrentActivityRef.get();
        }
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivityRef = new WeakReference<>(activity);
    }
}
