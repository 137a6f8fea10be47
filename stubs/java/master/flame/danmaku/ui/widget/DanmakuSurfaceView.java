// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the bullet comment view. The renderer is not rebuilt: it is a plain SurfaceView that keeps the added danmaku in a list and a play clock; after prepare() it reports prepared() to its callback on the main thread.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuSurfaceView extends SurfaceView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private volatile boolean mPaused = true;
    private volatile long mClockBase;
    private volatile long mPausedAt;
    private boolean mDanmakuVisible = true;

    public DanmakuSurfaceView(Context context) {
        super(context);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * The parser and config are ignored here, so nothing is parsed.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mPrepared = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DrawHandler.Callback callback = mCallback;
                if (mPrepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * Starts the play clock from 0.
     */
    public void start() {
        mClockBase = SystemClock.uptimeMillis();
        mPaused = false;
    }

    public void pause() {
        if (!mPaused) {
            mPausedAt = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mClockBase = SystemClock.uptimeMillis() - mPausedAt;
            mPaused = false;
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Drops the danmaku shown so far and starts the clock again from 0.
     */
    public void restart() {
        synchronized (mDanmakus) {
            mDanmakus.clear();
        }
        start();
    }

    public void release() {
        mPrepared = false;
        mPaused = true;
        mPausedAt = 0;
        mCallback = null;
        synchronized (mDanmakus) {
            mDanmakus.clear();
        }
    }

    public void show() {
        mDanmakuVisible = true;
    }

    public void hide() {
        mDanmakuVisible = false;
    }

    /**
     * Whether the danmaku are shown (see show() and hide()) and the view itself is shown.
     */
    @Override
    public boolean isShown() {
        return mDanmakuVisible && super.isShown();
    }

    /**
     * This has no effect here, unlike the library, which draws a frame-rate counter over the view.
     */
    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * The danmaku is only kept in the list and is never drawn, unlike in the library.
     */
    public void addDanmaku(BaseDanmaku item) {
        synchronized (mDanmakus) {
            mDanmakus.add(item);
        }
    }

    /**
     * Milliseconds on the play clock; 0 before start().
     */
    public long getCurrentTime() {
        if (mPaused) {
            return mPausedAt;
        }
        return SystemClock.uptimeMillis() - mClockBase;
    }
}
