package com.nortevan.rainbow.ui.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.nortevan.rainbow.ui.view.mnviderplayer.MNViderPlayer;

/**
 * Network-change listener for the player that warns the user with long toasts.
 */
class QAVideoPlayerActivity$2 implements MNViderPlayer.OnNetChangeListener {
    final QAVideoPlayerActivity activity;

    QAVideoPlayerActivity$2(com.nortevan.rainbow.ui.activity.QAVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Switching to wifi is deliberately silent and needs no warning.
     */
    public void onWifi(MediaPlayer mediaPlayer) {
    }

    public void onMobile(MediaPlayer mediaPlayer) {
        // The last argument 1 equals Toast.LENGTH_LONG, so the message stays up longer.
        Toast.makeText(this.activity, "请注意,当前网络状态切换为3G/4G网络", 1).show();
    }

    /**
     * Only warns the user here; playback is not stopped by this listener.
     */
    public void onNoAvailable(MediaPlayer mediaPlayer) {
        Toast.makeText(this.activity, "当前网络不可用,检查网络设置", 1).show();
    }
}
