package com.nortevan.rainbow.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nortevan.rainbow.net.VolleyRequestSingleton;
import com.nortevan.rainbow.utils.AppUtils;

/**
 * Uploads a local file (e.g. a work's thumbnail) to Aliyun OSS, under a folder named by its type.
 */
public class UploadManager {

    public static final String TAG = "UploadManager";

    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET = "rainbow-vi";

    private static OSS mOss;

    /**
     * Starts the upload at once; the listener hears the progress and the end on the SDK's
     * threads. The returned task can be cancelled.
     *
     * @param type       folder of the object, e.g. "image"
     * @param objectName file name of the object in that folder
     * @param localPath  the file to upload
     */
    public static OSSAsyncTask upload(String type, String objectName, String localPath,
                                      final OnOssUploadResultListener listener) {
        final String objectKey = type + "/" + objectName;
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onProgress(currentSize, totalSize);
            }
        });
        return getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object's plain (unsigned) URL is the address handed on to the server.
                String fileUrl = getOss().presignPublicObjectURL(BUCKET, objectKey);
                Log.d(TAG, "onSuccess: " + fileUrl);
                listener.onSuccess(fileUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d(TAG, "onFailure: " + objectKey + ", client:" + clientException + ", service:" + serviceException);
                listener.onFailure();
            }
        });
    }

    private static synchronized OSS getOss() {
        if (mOss == null) {
            // 明文设置AccessKeyId/AccessKeySecret的方式
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            // The setting that points the app's calls at another server takes the uploads there too.
            String base = System.getProperty(VolleyRequestSingleton.PROPERTY_API_BASE);
            mOss = new OSSClient(AppUtils.getAppContext(), TextUtils.isEmpty(base) ? ENDPOINT : base, credentialProvider);
        }
        return mOss;
    }

    public interface OnOssUploadResultListener {
        void onSuccess(String fileUrl);

        void onFailure();

        void onProgress(long currentSize, long totalSize);
    }
}
