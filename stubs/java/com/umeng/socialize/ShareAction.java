// Stand-in for the Umeng social share SDK (not served by any registry here): collects the share content; open() has no share panel or platform client to hand it to, so it reports the share as done to the listener with the first offered platform, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mImage;
    private UMVideo mVideo;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        mVideo = video;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        final UMShareListener listener = mListener;
        // With no callback set, nothing happens. The text, title, URL and media are never read or
        // sent anywhere, unlike the library, which passes them to the chosen platform.
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = mDisplayList.length > 0 ? mDisplayList[0] : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
