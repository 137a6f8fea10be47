/*
 * Opens a downloaded APK in the system's installer: a view intent carries the file's URI and the
 * package-archive MIME type, and it runs in a new task.
 */
package com.nortevan.rainbow.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded update to the system's package installer.
 */
public class UpdateTools {

    public void installApk(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
