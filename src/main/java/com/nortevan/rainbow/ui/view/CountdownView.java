package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Time left until a live class starts, "N天 hh:mm:ss", counting down each second from start.
 */
public class CountdownView extends TextView {

    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down the given milliseconds; a time already past shows zero.
     */
    public void start(long millis) {
        stop();
        showTime(millis);
        if (millis <= 0) {
            return;
        }
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long days = seconds / 86400;
        seconds %= 86400;
        setText(String.format(Locale.CHINA, "%d天 %02d:%02d:%02d", days, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
