/*
 * Records microphone audio as AAC in an MPEG-4 .m4a file and shows the running time. The record
 * button chooses between startRecordWithPermission and stopRecord by whether mMediaRecorder is
 * null, and a permission request resumes through onRequestPermissionsResult. mMediaRecorder,
 * mRecordFile, mStartTime and mRecordSeconds are shared by startRecord, stopRecord, reset, publish
 * and onDestroy, and each path that ends a recording also removes mTimeTicker from the main-thread
 * handler. publish clears mRecordFile after handing the path back, so no later delete touches the
 * caller's clip.
 */
package com.nortevan.rainbow.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 我的录音: records one voice clip with the microphone. The record button starts and stops it,
 * "again" throws the clip away, and "publish" hands the finished clip back to the caller
 * (extras record_path and record_time, in seconds) and closes.
 */
@NBSInstrumented
public class RecordMyActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bt_record)
    TextView btRecord;
    @Bind(R.id.bt_again)
    TextView btAgain;
    @Bind(R.id.bt_publish)
    TextView btPublish;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_record)
    TextView tvRecord;

    /**
     * Request code checked in onRequestPermissionsResult; results with any other code go only to
     * super.
     */
    private static final int REQUEST_RECORD_AUDIO = 1;

    /**
     * Bound to the main looper, so mTimeTicker runs on the UI thread and may update tvTime
     * directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after a successful start and nulled by stopRecord, reset and onDestroy, so it is
     * non-null exactly while a recording runs.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * File of the current or last recording; null after deleteRecordFile or once publish has
     * handed it to the caller.
     */
    private File mRecordFile;
    /**
     * Wall-clock start of the recording in milliseconds, the basis for both the ticker and the
     * final length.
     */
    private long mStartTime;
    /**
     * Length of the finished clip in seconds.
     */
    private int mRecordSeconds;

    /**
     * Shows elapsed whole seconds and reposts itself every second until removeCallbacks stops it;
     * for example 65,400 ms elapsed gives 65 and "01:05".
     */
    private final Runnable mTimeTicker = new Runnable() {
        @Override
        public void run() {
            showTime((int) ((System.currentTimeMillis() - mStartTime) / 1000));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_my;
    }

    @Override
    protected void initData() {
        tvTitle.setText("录音");
        btRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A running recorder means this tap ends the recording; otherwise it starts a new
                // one, after a permission check.
                if (mMediaRecorder != null) {
                    stopRecord();
                } else {
                    startRecordWithPermission();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Puts the screen in its start state: time 00:00, with again and publish disabled.
        reset();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_again:
                reset();
                break;
            case R.id.bt_publish:
                publish();
                break;
            default:
                break;
        }
    }

    private void startRecordWithPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns without recording; startRecord is called later from
            // onRequestPermissionsResult if the user grants the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        startRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            ToastUtils.showSafeToast("需要录音权限才能录音");
        }
    }

    private void startRecord() {
        // A new recording replaces the clip recorded before.
        deleteRecordFile();
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // cache directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        mRecordFile = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder must be configured in this order (source, format, encoder, output,
            // prepare, start); an out-of-order call or a busy microphone throws, and the catch
            // below handles it.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mRecordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed start releases the recorder and deletes the file; mMediaRecorder stays
            // null, so the next tap tries to start again.
            recorder.release();
            deleteRecordFile();
            ToastUtils.showSafeToast("录音失败");
            return;
        }
        // Assigned only after start() succeeded, which keeps mMediaRecorder's null test equal to
        // "not recording".
        mMediaRecorder = recorder;
        mStartTime = System.currentTimeMillis();
        mRecordSeconds = 0;
        btRecord.setText("结束录音");
        tvRecord.setText("正在录音，点击结束");
        // Again stays usable during a recording because reset stops it; publish waits until
        // stopRecord produces a clip.
        btAgain.setEnabled(true);
        btPublish.setEnabled(false);
        // Removing first guarantees a single ticker chain even if one was still queued.
        mHandler.removeCallbacks(mTimeTicker);
        mHandler.post(mTimeTicker);
    }

    private void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        // Stopping the ticker first means it cannot overwrite the final time shown below.
        mHandler.removeCallbacks(mTimeTicker);
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid clip.
            ok = false;
        }
        // Released on both the success and the failure path, then nulled so the button goes back
        // to starting.
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (!ok) {
            deleteRecordFile();
            reset();
            ToastUtils.showSafeToast("录音时间太短");
            return;
        }
        // Rounds down to whole seconds with a floor of 1: 2,999 ms gives 2, and a valid 800 ms
        // clip gives 1, so publish's zero check does not reject it.
        mRecordSeconds = Math.max(1, (int) ((System.currentTimeMillis() - mStartTime) / 1000));
        showTime(mRecordSeconds);
        btRecord.setText("重新录音");
        tvRecord.setText("录音完成");
        btPublish.setEnabled(true);
    }

    /**
     * Drops the clip (stopping a running recording) and shows the start state.
     */
    private void reset() {
        if (mMediaRecorder != null) {
            mHandler.removeCallbacks(mTimeTicker);
            try {
                // stop() can throw when nothing valid was captured; the clip is discarded anyway,
                // so the error is ignored.
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        deleteRecordFile();
        mRecordSeconds = 0;
        showTime(0);
        btRecord.setText("开始录音");
        tvRecord.setText("点击开始录音");
        btAgain.setEnabled(false);
        btPublish.setEnabled(false);
    }

    private void publish() {
        // Publishing during a recording ends it first; if that stop fails, stopRecord resets,
        // mRecordSeconds is 0, and the check below refuses to publish.
        if (mMediaRecorder != null) {
            stopRecord();
        }
        if (mRecordFile == null || !mRecordFile.exists() || mRecordSeconds == 0) {
            ToastUtils.showSafeToast("请先录音");
            return;
        }
        Intent data = new Intent();
        data.putExtra("record_path", mRecordFile.getAbsolutePath());
        data.putExtra("record_time", mRecordSeconds);
        setResult(RESULT_OK, data);
        // The caller owns the clip now.
        mRecordFile = null;
        finish();
    }

    private void deleteRecordFile() {
        if (mRecordFile != null) {
            // The result of delete() is not checked; the field is cleared either way.
            mRecordFile.delete();
            mRecordFile = null;
        }
    }

    private void showTime(int seconds) {
        // Minutes are not capped at 59: 125 shows "02:05" and 6000 shows "100:00".
        tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDestroy() {
        // Removed so the ticker cannot touch views after the activity is gone.
        mHandler.removeCallbacks(mTimeTicker);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Only an interrupted recording is deleted here; a clip that was already stopped keeps
            // its file.
            deleteRecordFile();
        }
        super.onDestroy();
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Sends the event under the simple class name before the framework handles it; the other
        // three overrides follow the same pattern.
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
