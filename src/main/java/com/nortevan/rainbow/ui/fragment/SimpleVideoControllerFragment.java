/*
 * Plays one video chosen from the fragment arguments: a "video_url" string wins, a "video_uri"
 * Parcelable is the fallback, and with neither a toast is shown.
 */
package com.nortevan.rainbow.ui.fragment;

import android.net.Uri;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.ToastUtils;

public class SimpleVideoControllerFragment extends VideoControllerFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_video_controller;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        String videoUrl = getArguments().getString("video_url");
        Uri videoUri = getArguments().getParcelable("video_uri");
        if (videoUrl != null) {
            setVideoUrl(videoUrl);
        } else if (videoUri != null) {
            setVideoUri(videoUri);
        } else {
            ToastUtils.showToast("视频地址为空");
        }
    }

    @Override
    protected void getTime(int startTime, int stopTime) {

    }

    @Override
    public void test(long duration) {

    }
}
