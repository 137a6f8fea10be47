/*
 * Starts a one-file video upload and relays its progress and outcome to the caller. Each call
 * builds a new upload client. It wraps the caller's callback in one that logs every event under
 * TAG and then forwards it unchanged. It registers that wrapper through init, queues the local
 * file under the given title, starts the upload and returns the running client.
 */
package com.nortevan.rainbow.manager;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.nortevan.rainbow.utils.AppUtils;

public class VODUploadManager {

    public static final String TAG = "VODUploadManager";

    /**
     * callback must be non-null, because every event is forwarded to it directly. title becomes
     * the name of the uploaded object.
     */
    public static VODUploadClient uploadStudentWork(String path, String title, VODUploadCallback callback) {
        VODUploadClient uploader = new VODUploadClient(AppUtils.getAppContext());
        VODUploadCallback cb = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Log.d(TAG, "onUploadSucceed: " + info.getFilePath());
                callback.onUploadSucceed(info);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.d(TAG, "onUploadFailed: " + info.getFilePath() + ",code:" + code + ",message:" + message);
                callback.onUploadFailed(info, code, message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Multiplying before dividing keeps a whole-number percentage: 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                Log.d(TAG, "onUploadProgress: " + info.getFilePath() + ", progress:" + (100 * uploadedSize / totalSize));
                callback.onUploadProgress(info, uploadedSize, totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                Log.d(TAG, "onUploadTokenExpired: ");
                callback.onUploadTokenExpired();
            }
        };
        // 初始化，设置AccessKeyId和AccessKeySecret
        uploader.init("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", cb);
        // 添加待上传文件：本地路径、OSS endpoint、bucket、对象名
        uploader.addFile(path, "https://oss-cn-hangzhou.aliyuncs.com", "rainbow-vi", title);
        uploader.startUpload();
        // The client is returned so the caller keeps hold of the upload that was started above.
        return uploader;
    }
}
