// Stand-in for the Alibaba VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served by any registry here): the upload client, a small working replacement. startUpload() puts each queued file, on a thread of its own, with an HTTP PUT to endpoint/bucket/object (path-style, as OSS takes it at an address; when the app's setting, the system property rainbow.api.base, is set, it stands for the endpoint) and reports the progress, then the success or failure, to the callback on the main thread; stopUpload() stops it and withdraws the reports not yet given.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class VODUploadClient {

    private static final String API_BASE_PROPERTY = "rainbow.api.base";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Each queued file and the address it is put to. */
    private final Map<UploadFileInfo, String> mFiles = new LinkedHashMap<>();
    private VODUploadCallback mCallback;
    private volatile boolean mRunning;

    public VODUploadClient(Context context) {
    }

    /**
     * The access key pair is never used: the SDK signs its OSS requests with it, while this stub
     * puts each file unsigned.
     */
    public void init(String accessKeyId, String accessKeySecret, VODUploadCallback callback) {
        mCallback = callback;
    }

    public void addFile(String filePath, String endpoint, String bucket, String object) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        String base = System.getProperty(API_BASE_PROPERTY);
        mFiles.put(info, (base == null || base.isEmpty() ? endpoint : base) + "/" + bucket + "/" + object);
    }

    public void startUpload() {
        mRunning = true;
        final Map<UploadFileInfo, String> files = new LinkedHashMap<>(mFiles);
        mFiles.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<UploadFileInfo, String> file : files.entrySet()) {
                    put(file.getKey(), file.getValue());
                }
                report(new Runnable() {
                    @Override
                    public void run() {
                        mRunning = false;
                    }
                });
            }
        }, "vod-upload").start();
    }

    public void stopUpload() {
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isRunning() {
        return mRunning;
    }

    private void put(final UploadFileInfo info, String url) {
        File file = new File(info.getFilePath());
        final long total = file.length();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int n;
                while (mRunning && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long done = sent;
                    report(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onUploadProgress(info, done, total);
                        }
                    });
                }
            }
            final int code = connection.getResponseCode();
            connection.disconnect();
            report(new Runnable() {
                @Override
                public void run() {
                    if (code / 100 == 2) {
                        mCallback.onUploadSucceed(info);
                    } else {
                        mCallback.onUploadFailed(info, "UploadFailed", "HTTP " + code);
                    }
                }
            });
        } catch (final IOException e) {
            report(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUploadFailed(info, "UploadFailed", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /** On the main thread, unless the upload was stopped. */
    private void report(final Runnable event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRunning && mCallback != null) {
                    event.run();
                }
            }
        });
    }
}
