// Stand-in for the Umeng social share SDK (not served by any registry here): a video (by URL) attached to a share; it only holds the URL.
package com.umeng.socialize.media;

public class UMVideo {

    private final String mVideoUrl;

    public UMVideo(String videoUrl) {
        mVideoUrl = videoUrl;
    }
}
