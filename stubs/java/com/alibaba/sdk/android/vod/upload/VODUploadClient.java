// Stand-in for the Alibaba VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served by any registry here): the upload client. No VOD upload service exists here, so startUpload() reports each queued file to the callback as failed ("no upload service here"), on the main thread; stopUpload() before that report withdraws it.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClient {

    private static final String CODE_NO_SERVICE = "NoUploadService";
    private static final String MESSAGE_NO_SERVICE = "no upload service here";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private VODUploadCallback mCallback;
    private boolean mRunning;

    public VODUploadClient(Context context) {
    }

    public void init(String accessKeyId, String accessKeySecret, VODUploadCallback callback) {
        mCallback = callback;
    }

    public void addFile(String filePath, String endpoint, String bucket, String object) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        mFiles.add(info);
    }

    public void startUpload() {
        mRunning = true;
        mHandler.post(mReportFailures);
    }

    public void stopUpload() {
        mRunning = false;
        mHandler.removeCallbacks(mReportFailures);
    }

    public boolean isRunning() {
        return mRunning;
    }

    private final Runnable mReportFailures = new Runnable() {
        @Override
        public void run() {
            mRunning = false;
            List<UploadFileInfo> files = new ArrayList<>(mFiles);
            mFiles.clear();
            if (mCallback == null) {
                return;
            }
            for (UploadFileInfo info : files) {
                mCallback.onUploadFailed(info, CODE_NO_SERVICE, MESSAGE_NO_SERVICE);
            }
        }
    };
}
