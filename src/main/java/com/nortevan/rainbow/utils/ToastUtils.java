/*
 * Shows short, long or centred toasts through one Toast held in a static field. The first show
 * call creates it from the application context, and later calls only swap its text and show it
 * again, so a new message replaces the one on screen instead of queueing behind it. cancelToast
 * hides it and clears the field so the next call builds a fresh one. showSafeToast moves calls
 * made off the main thread onto it through AppUtils.post.
 */
package com.nortevan.rainbow.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Locale;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * The toast shared by every show method; it is null until the first successful show and again
     * after cancelToast.
     */
    private static Toast mToast;

    /**
     * 显示Toast
     */
    public static void showToast(String message, Object... args) {
        // A null or empty message shows nothing and leaves the shared toast untouched.
        if (!TextUtils.isEmpty(message)) {
            // The replacement runs before formatting, so "no data: %d" with argument 3 becomes the
            // fixed Chinese phrase followed by ": 3".
            message = message.replace("no data", "没有更多数据");
            // The message is used as a format string only when args are given.
            if (args != null && args.length > 0) {
                // Locale.CHINA fixes how numbers and dates in the arguments are rendered, whatever
                // the device locale.
                message = String.format(Locale.CHINA, message, args);
            }

            if (mToast == null) {
                Context context = AppUtils.getApplicationContext();
                // Without a context no toast is created and the message is dropped silently.
                if (context != null) {
                    mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                }
            }
            if (mToast != null) {
                // setText is needed on reuse, because makeText only applied the text when the
                // toast was first built.
                mToast.setText(message);
                mToast.show();
            }
        }
    }

    public static void centerToast(String message, Object... args) {
        if (!TextUtils.isEmpty(message)) {
            message = message.replace("no data", "没有更多数据");
            if (args != null && args.length > 0) {
                message = String.format(Locale.CHINA, message, args);
            }

            if (mToast == null) {
                Context context = AppUtils.getApplicationContext();
                if (context != null) {
                    mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                }
            }
            if (mToast != null) {
                // Centres the toast with zero x and y offsets.
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setText(message);
                mToast.show();
            }
        }
    }

    /**
     * 取消弹出Toast
     */
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            // Clearing the field makes the next show call rebuild the toast from the context.
            mToast = null;
        }
    }

    /**
     * 显示Toast
     */
    public static void showLongToast(String message, Object... args) {
        if (!TextUtils.isEmpty(message)) {
            message = message.replace("no data", "没有更多数据");
            if (args != null && args.length > 0) {
                message = String.format(Locale.CHINA, message, args);
            }

            if (mToast == null) {
                Context context = AppUtils.getApplicationContext();
                if (context != null) {
                    mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                }
            }
            if (mToast != null) {
                mToast.setText(message);
                mToast.show();
            }
        }
    }

    /**
     * 保证在主线程中运行Toast
     */
    public static void showSafeToast(final String message) {
        //判断是否在主线程中
        if (AppUtils.isRunInMainThread()) {
            showToast(message);
        } else {
            // Off the main thread the message is posted to run later; it is final so the anonymous
            // Runnable can capture it.
            AppUtils.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        }
    }

    public static void showToastSafe(int id) {
        // Resolves the string resource id, then takes the same main-thread check as showSafeToast.
        showSafeToast(UIUtils.getString(id));
    }
}
