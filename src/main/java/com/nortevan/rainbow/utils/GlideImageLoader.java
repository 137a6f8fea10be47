package com.nortevan.rainbow.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's picker loads the photos on the device through Glide: the local file at its
 * requested size, the default drawable while loading or when it can't be read.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                // Local files need no copy in Glide's disk cache.
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The requested size is used only when both sides are positive. Otherwise Glide sizes the
        // image to the ImageView.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Only Glide's memory cache is cleared. Files on disk are not cached here.
        Glide.get(AppUtils.getAppContext()).clearMemory();
    }
}
