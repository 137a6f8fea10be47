// Stand-in for the Umeng social share SDK (not served by any registry here): an image (by URL) attached to a share; it only holds the URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mImageUrl;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }
}
