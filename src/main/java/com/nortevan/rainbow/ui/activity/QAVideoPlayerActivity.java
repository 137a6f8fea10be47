package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;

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
 * Plays the video of a question or an answer. The screen closes when the video ends
 * (QAVideoPlayerActivity$1) and warns when the network turns to mobile data or goes away
 * (QAVideoPlayerActivity$2). It holds no inner classes of its own: those two listeners are its
 * $1 and $2.
 */
@NBSInstrumented
public class QAVideoPlayerActivity extends BaseActivity implements TraceFieldInterface {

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
        mnViderPlayer.setOnCompletionListener(new QAVideoPlayerActivity$1(this));
        mnViderPlayer.setOnNetChangeListener(new QAVideoPlayerActivity$2(this));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(VIDEO_URL);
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
        mnViderPlayer.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        mnViderPlayer.destroyVideo();
        super.onDestroy();
    }

    public static void start(String videoUrl) {
        Intent intent = new Intent(AppUtils.getAppContext(), QAVideoPlayerActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
