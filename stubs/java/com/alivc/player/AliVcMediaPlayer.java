// Stand-in for the AliVc media player SDK (not served by any registry here): the stream player that draws on a SurfaceView. No decoder is rebuilt here: prepareAndPlay() reports onPrepared and stop() reports onStopped to their listeners (on the main thread), and destroy() drops the listeners; nothing is drawn.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {

    private MediaPlayerBufferingUpdateListener mBufferingUpdateListener;
    private MediaPlayerErrorListener mErrorListener;
    private MediaPlayerCompletedListener mCompletedListener;
    private MediaPlayerInfoListener mInfoListener;
    private MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayerStopedListener mStopedListener;

    /**
     * Does nothing in this stub, so no SDK setup or key callback happens.
     */
    public static void init(Context context, String businessId, AccessKeyCallback callback) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void setTimeout(int timeout) {
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        mErrorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        mCompletedListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        mInfoListener = listener;
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        mStopedListener = listener;
    }

    /**
     * The url is ignored and onPrepared is posted at once, with nothing loaded or decoded, whereas
     * the real player loads the stream before it reports that it is prepared.
     */
    public void prepareAndPlay(String url) {
        final MediaPlayerPreparedListener listener = mPreparedListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPrepared();
                }
            });
        }
    }

    public void stop() {
        final MediaPlayerStopedListener listener = mStopedListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStopped();
                }
            });
        }
    }

    public void destroy() {
        mBufferingUpdateListener = null;
        mErrorListener = null;
        mCompletedListener = null;
        mInfoListener = null;
        mPreparedListener = null;
        mStopedListener = null;
    }
}
