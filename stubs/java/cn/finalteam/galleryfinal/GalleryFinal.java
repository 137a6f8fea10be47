// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): small working replacement, written from the app's callers.
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Photo picking without a picker screen: the gallery gives the newest image files of the
 * device's pictures folder (Environment.DIRECTORY_PICTURES on external storage, sub-folders
 * included), up to the count asked for; the camera gives the newest image in the take-photo
 * folder of the {@link CoreConfig}, where a camera saves its pictures, and there is no camera
 * here to take a new one. The result reaches the callback on the main thread, after the call
 * returns, as onHanlderSuccess with the files or onHanlderFailure with a message.
 */
public class GalleryFinal {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static CoreConfig sCoreConfig;

    private GalleryFinal() {
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /** Picks one photo. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    /** Picks up to maxSize photos, newest first. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        deliver(requestCode, newestImages(folder, maxSize), "no pictures found", callback);
    }

    /** Gives the photo the camera saved last in the take-photo folder. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        File folder = sCoreConfig == null ? null : sCoreConfig.getTakePhotoFolder();
        deliver(requestCode, newestImages(folder, 1), "no camera here", callback);
    }

    private static void deliver(final int requestCode, final List<PhotoInfo> photos,
                                final String failure, final OnHanlderResultCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, failure);
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }

    private static List<PhotoInfo> newestImages(File folder, int max) {
        List<File> files = new ArrayList<>();
        collectImages(folder, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        List<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < files.size() && i < max; i++) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(files.get(i).getAbsolutePath());
            photos.add(info);
        }
        return photos;
    }

    private static void collectImages(File folder, List<File> out) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collectImages(child, out);
            } else if (isImage(child) && child.length() > 0) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
