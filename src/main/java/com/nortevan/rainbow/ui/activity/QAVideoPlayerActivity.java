/*
 * Plays one video whose URL arrives as the videoUrl extra put there by start. initView wires the
 * player view and its listeners, and initData relies on mnViderPlayer already being set when it
 * reads the extra and either plays it or closes at once. The player is paused on every onPause and
 * destroyed in onDestroy before the base class tears down. The last four overrides report each
 * lifecycle step to the NBS tracing classes before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Toast;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.view.mnviderplayer.MNViderPlayer;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Plays the video of a question or an answer. The screen closes when the video ends and warns
 * when the network turns to mobile data or goes away; initView sets both listeners as anonymous
 * classes.
 */
@NBSInstrumented
public class QAVideoPlayerActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Extra key written by start and read by initData; both must use this same constant.
     */
    private static final String VIDEO_URL = "videoUrl";

    MNViderPlayer mnViderPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_video_player;
    }

    @Override
    protected boolean isSystemBar() {
        return false;
    }

    @Override
    protected void initView() {
        mnViderPlayer = (MNViderPlayer) findViewById(R.id.mn_videoplayer);
        mnViderPlayer.setOnCompletionListener(new MNViderPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Finishing here leads to onDestroy, which releases the player, so a finished
                // video never stays on screen.
                QAVideoPlayerActivity.this.finish();
            }
        });
        mnViderPlayer.setOnNetChangeListener(new MNViderPlayer.OnNetChangeListener() {
            // A switch to Wi-Fi is silent; only the mobile-data and no-network cases show a long
            // toast.
            public void onWifi(MediaPlayer mediaPlayer) {
            }

            public void onMobile(MediaPlayer mediaPlayer) {
                Toast.makeText(QAVideoPlayerActivity.this, "请注意,当前网络状态切换为3G/4G网络", Toast.LENGTH_LONG).show();
            }

            public void onNoAvailable(MediaPlayer mediaPlayer) {
                Toast.makeText(QAVideoPlayerActivity.this, "当前网络不可用,检查网络设置", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(VIDEO_URL);
        // When StringUtils.isEmpty reports the extra as empty, a toast says there is no video and
        // the screen closes without calling playVideo.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showSafeToast("暂无视频");
            finish();
            return;
        }
        mnViderPlayer.playVideo(url, "视频");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every onPause, so playback stops whenever the screen is covered or left.
        mnViderPlayer.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the base class's own onDestroy runs.
        mnViderPlayer.destroyVideo();
        super.onDestroy();
    }

    public static void start(String videoUrl) {
        // Built from AppUtils.getAppContext(), so callers pass only the URL and need no Context of
        // their own.
        Intent intent = new Intent(AppUtils.getAppContext(), QAVideoPlayerActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Sends the event under the simple class name before the framework handles it;
        // onPostResume, onStart and onStop follow the same pattern.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
