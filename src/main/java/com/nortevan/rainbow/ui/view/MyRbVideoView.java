package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view of the promo and preview players. Its listeners take ijkplayer's types; playback goes
 * through android.media.MediaPlayer, so their IMediaPlayer argument is always null. The volume can
 * be set at any time and applies once the video is ready.
 */
public class MyRbVideoView extends RbVideoView {

    private MediaPlayer mMediaPlayer;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;

    public MyRbVideoView(Context context) {
        this(context, null);
    }

    public MyRbVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRbVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                mp.setVolume(mLeftVolume, mRightVolume);
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * 0 mutes a channel, 1 plays it at full volume.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setVolume(leftVolume, rightVolume);
            } catch (IllegalStateException e) {
                // The player was released with the last video; the next one gets the volume.
                mMediaPlayer = null;
            }
        }
    }

    @Override
    public void stopPlayback() {
        mMediaPlayer = null;
        super.stopPlayback();
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(null);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(null, what, extra);
            }
        });
    }
}
