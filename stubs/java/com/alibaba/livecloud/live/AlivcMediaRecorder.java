// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): the camera recorder that pushes to a stream server. There is no camera encoder or stream server here: prepare() reports the device and then the session as attached to the status listener (on the main thread), which is what the code waits on before it starts recording; the other calls do nothing.
package com.alibaba.livecloud.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Map;

public class AlivcMediaRecorder {

    private final AlivcRecordReporter mRecordReporter = new AlivcRecordReporter();
    private OnRecordStatusListener mRecordStatusListener;
    private OnNetworkStatusListener mNetworkStatusListener;
    private OnLiveRecordErrorListener mRecordErrorListener;

    AlivcMediaRecorder() {
    }

    public void init(Context context) {
    }

    public AlivcRecordReporter getRecordReporter() {
        return mRecordReporter;
    }

    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        mRecordStatusListener = listener;
    }

    public void setOnNetworkStatusListener(OnNetworkStatusListener listener) {
        mNetworkStatusListener = listener;
    }

    public void setOnRecordErrorListener(OnLiveRecordErrorListener listener) {
        mRecordErrorListener = listener;
    }

    public void prepare(Map<String, Object> params, Surface surface) {
        final OnRecordStatusListener listener = mRecordStatusListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceAttach();
                listener.onSessionAttach();
            }
        });
    }

    public void addFlag(int flag) {
    }

    public void setPreviewSize(int width, int height) {
    }

    public void startRecord(String pushUrl) {
    }

    public void stopRecord() {
    }

    public void reset() {
    }

    public void release() {
    }

    public void focusing(float xRatio, float yRatio) {
    }

    /**
     * The code passes no callback (null), so its type is left open.
     */
    public void setZoom(float scaleFactor, Object callback) {
    }
}
