package com.nortevan.rainbow.utils;

import android.os.Handler;
import android.widget.ImageView;

/**
 * Animates a voice message's icon while it plays: the icon's alpha steps through three levels, one
 * step every 300 ms, on the given (main-thread) handler; stopping puts it back at full alpha.
 */
public class VoicePlayingBgUtil {

    private static final long STEP_MILLIS = 300;
    private static final float[] ALPHA_STEPS = {0.3f, 0.6f, 1f};

    private final Handler mHandler;
    private ImageView mImageView;
    private int mStep;
    private boolean mPlaying;

    private final Runnable mStepTask = new Runnable() {
        @Override
        public void run() {
            // A stopPlay between posting and running ends the chain here.
            if (!mPlaying || mImageView == null) {
                return;
            }
            // The modulo keeps the index in range however long it plays: steps 0, 1, 2, 3 give
            // 0.3, 0.6, 1, 0.3.
            mImageView.setAlpha(ALPHA_STEPS[mStep % ALPHA_STEPS.length]);
            mStep++;
            mHandler.postDelayed(this, STEP_MILLIS);
        }
    };

    public VoicePlayingBgUtil(Handler handler) {
        mHandler = handler;
    }

    /** A view that is replaced gets its full alpha back. */
    public void setImageView(ImageView imageView) {
        if (mImageView != null && mImageView != imageView) {
            mImageView.setAlpha(1f);
        }
        mImageView = imageView;
    }

    public void voicePlay() {
        // Removing any pending step first keeps a second voicePlay from running two chains that
        // step twice as fast.
        mHandler.removeCallbacks(mStepTask);
        mPlaying = true;
        mStep = 0;
        mHandler.post(mStepTask);
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mStepTask);
        if (mImageView != null) {
            mImageView.setAlpha(1f);
        }
    }
}
