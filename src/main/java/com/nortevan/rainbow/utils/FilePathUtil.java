package com.nortevan.rainbow.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FilePathUtil {

    /** Deletes the file at path; true only when a file was there and is now gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A directory or a missing path returns false and is left alone.
        return file.isFile() && file.delete();
    }
}
