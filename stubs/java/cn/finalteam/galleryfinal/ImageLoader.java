// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): small working replacement, written from the app's callers.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * How the picker loads its images; the app gives one built on Glide.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache();
}
