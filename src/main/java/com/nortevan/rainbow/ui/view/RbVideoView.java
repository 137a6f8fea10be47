package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's video surface: plays a path or URL through android.media.MediaPlayer and is driven by
 * the video controller fragments (start, pause, position, the player's listeners).
 */
public class RbVideoView extends VideoView {

    public RbVideoView(Context context) {
        super(context);
    }

    public RbVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RbVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
