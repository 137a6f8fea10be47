package com.nortevan.rainbow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.base.BaseAppContext;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.UserAccount;

import cn.jpush.android.api.JPushInterface;

/**
 * App-wide helpers: the application context, the activity in front, starting screens, the signed-in
 * account, build facts and posting to the main thread.
 */
public class AppUtils {

    /** Sequence number handed to JPush with the alias request; the app sends one alias at a time. */
    private static final int JPUSH_ALIAS_SEQUENCE = 1;

    public static Context getAppContext() {
        return BaseAppContext.getContext();
    }

    public static Context getApplicationContext() {
        return BaseAppContext.getContext();
    }

    /**
     * The last resumed activity, as BaseAppContext's lifecycle callbacks record it in
     * MyActivityManager; null before the first activity resumes.
     */
    public static Activity getForegroundActivity() {
        return MyActivityManager.INSTANCE.getCurrentActivity();
    }

    /**
     * Starts from the activity in front so the new screen joins its task; with none (or one that is
     * finishing) the application context starts it in a new task.
     */
    public static void startActivity(Intent intent) {
        Activity activity = getForegroundActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        } else {
            // A context that is not an activity can only start an activity with
            // FLAG_ACTIVITY_NEW_TASK. Android throws otherwise.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(getAppContext(), cls));
    }

    /** Signed in means the current account carries the server's login flag. */
    public static boolean isLogin() {
        return getCurrentAccount().login;
    }

    public static UserAccount getCurrentAccount() {
        return AccountManager.getInstance().getCurrentAccount();
    }

    public static int getVersionCode() {
        Context context = getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is returned when the package can't be found. No real build uses it.
            return 0;
        }
    }

    public static boolean isDebug() {
        // This is true for debuggable builds, as set by the manifest or build type, not by a
        // BuildConfig flag.
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isRunInMainThread() {
        // This compares thread ids. BaseAppContext has to have recorded the main thread's tid
        // before this is called.
        return android.os.Process.myTid() == BaseAppContext.getMainThreadId();
    }

    /** Runs on the main thread through the application's main-thread handler. */
    public static void post(Runnable runnable) {
        // This queues the runnable even when called on the main thread. It runs after the current
        // work finishes, not inline.
        BaseAppContext.getContext().getMainThreadHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        BaseAppContext.getContext().getMainThreadHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Binds push messages to the account (the passport id); the alias is sent only when it differs
     * from the one last sent, which SharedPrefsManager keeps.
     */
    public static void setJPushAlias(String alias) {
        // TextUtils.equals treats two nulls as equal. So a null alias is sent once and then
        // skipped like any other repeat.
        if (TextUtils.equals(alias, SharedPrefsManager.getJPushAlias())) {
            return;
        }
        JPushInterface.setAlias(getAppContext(), JPUSH_ALIAS_SEQUENCE, alias);
        // This is saved right after the request is handed to JPush. If the request then fails, the
        // same alias won't be sent again.
        SharedPrefsManager.setJPushAlias(alias);
    }

    /**
     * Creates the fragment named by its class name through its public no-argument constructor and
     * gives it args; null when the class can't be made.
     */
    public static Object getFragmentInstance(String className, Bundle args) {
        try {
            Object fragment = Class.forName(className).newInstance();
            // Both fragment kinds take args. Any other class is returned as created, without them.
            if (fragment instanceof android.app.Fragment) {
                ((android.app.Fragment) fragment).setArguments(args);
            } else if (fragment instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) fragment).setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
