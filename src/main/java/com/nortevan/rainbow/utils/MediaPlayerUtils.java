package com.nortevan.rainbow.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The one player for the accompaniment screens' demo (范唱) and accompaniment (伴奏) tracks; callers
 * stop, pause and restart it through mp.
 */
public class MediaPlayerUtils {

    public static MediaPlayer mp;

    /**
     * Replaces mp with a new player for path (a local file or a URL), prepares it and starts it.
     * The previous player is released. If the track can't be opened, mp is still the new (idle)
     * player, so callers can set listeners on it.
     */
    public static void createAudioPlayer(Context context, String path) {
        // Releasing the old player stops its track and frees it, so only one track ever plays at a
        // time.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(context, Uri.parse(path));
            // prepare() is synchronous: it returns only once the source is ready, so for a URL the
            // caller waits on the network.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showSafeToast("播放失败");
        }
    }
}
