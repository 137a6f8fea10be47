// Stand-in for the AliVc media player SDK (not served by any registry here): holds the player's listener interfaces.
package com.alivc.player;

public interface MediaPlayer {

    interface MediaPlayerBufferingUpdateListener {
        void onBufferingUpdateListener(int percent);
    }

    interface MediaPlayerErrorListener {
        void onError(int what, int extra);
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerStopedListener {
        void onStopped();
    }
}
