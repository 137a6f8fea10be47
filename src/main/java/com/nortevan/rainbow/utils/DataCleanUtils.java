package com.nortevan.rainbow.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache as "我的 → 清除缓存" shows and clears it: the internal cache dir and, when there is
 * one, the external cache dir.
 */
public class DataCleanUtils {

    /** The size of both cache dirs, e.g. "1.5MB". */
    public static String getInternalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable. getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return StringUtils.formatByteCount(size);
    }

    /** Deletes everything inside both cache dirs; the dirs themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it can't read, and that directory counts as
        // empty.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory has to be emptied first, because File.delete fails on a non-empty
                // one.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
