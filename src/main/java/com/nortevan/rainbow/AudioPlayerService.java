package com.nortevan.rainbow;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one voice or accompaniment URL at a time through a single process-wide MediaPlayer.
 * Screens bind to it, but also drive the shared player through plain instances
 * (new AudioPlayerService().setMediaPlayerSource(url)), so all state is static.
 */
public class AudioPlayerService extends Service {

    private static final String TAG = "AudioPlayerService";

    /**
     * The shared player; null until the first voice is played and after onDestroy.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * 0 playing (or about to play), 1 paused or stopped.
     */
    public static int playStatus = 1;

    /**
     * What a bound client can do with the player.
     */
    public interface IAddOp {
        void setMediaPlayerSource(String url);

        void setStart();

        void setStop();
    }

    /**
     * Every bind gets a new binder, but all of them drive the same static player, so all clients
     * share one voice.
     */
    private class AudioBinder extends Binder implements IAddOp {
        @Override
        public void setMediaPlayerSource(String url) {
            AudioPlayerService.this.setMediaPlayerSource(url);
        }

        @Override
        public void setStart() {
            AudioPlayerService.this.setStart();
        }

        @Override
        public void setStop() {
            AudioPlayerService.this.setStop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    /**
     * Replaces whatever the player holds with the url and starts it as soon as it is prepared.
     */
    public void setMediaPlayerSource(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset must come before setDataSource, because MediaPlayer accepts a data source only
            // in its idle state. It also drops the previous voice and listeners.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A pause or stop asked for while preparing wins over the automatic start.
                    if (playStatus == 0) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playStatus = 1;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "play error " + what + "/" + extra);
                    playStatus = 1;
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener. The status is cleared here instead.
                    return true;
                }
            });
            // Must be set before prepareAsync: onPrepared starts the voice only while this is
            // still 0.
            playStatus = 0;
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + url, e);
            // Nothing was prepared, so the player stays idle until the next url.
            playStatus = 1;
        }
    }

    /**
     * Resumes the paused voice.
     */
    public void setStart() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.start();
            // Set only after start returns, so a failed resume leaves the status as it was.
            playStatus = 0;
        } catch (IllegalStateException e) {
            Log.e(TAG, "cannot resume", e);
        }
    }

    /**
     * Pauses the voice; setStart resumes it where it stopped.
     */
    public void setStop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            Log.e(TAG, "cannot pause", e);
        }
        // Cleared even when pause fails, so a voice that is still preparing will not start on its
        // own.
        playStatus = 1;
    }

    /**
     * Releases the shared player; the next voice creates a new one.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so the next setMediaPlayerSource builds a new player instead of touching the
            // released one.
            mediaPlayer = null;
        }
        playStatus = 1;
        super.onDestroy();
    }
}
