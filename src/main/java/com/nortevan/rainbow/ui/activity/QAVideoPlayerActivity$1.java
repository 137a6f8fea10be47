package com.nortevan.rainbow.ui.activity;

import android.media.MediaPlayer;

import com.nortevan.rainbow.ui.view.mnviderplayer.MNViderPlayer;

/**
 * Completion listener that closes the player screen once playback ends.
 */
class QAVideoPlayerActivity$1 implements MNViderPlayer.OnCompletionListener {
    final QAVideoPlayerActivity activity;

    QAVideoPlayerActivity$1(com.nortevan.rainbow.ui.activity.QAVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing here means playback cannot restart or replay within the same screen.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.finish();
    }
}
