/*
 * Records a video through the device's capture intent, copies the result into the app's own
 * storage and then places VideoPreviewFragment in the container. mCaptureStarted is saved in
 * onSaveInstanceState and restored in onCreate, so the capture intent goes out at most once per
 * screen even across recreation. onActivityResult closes the screen on a cancel, a missing uri or
 * a failed copy. Otherwise it passes the copied file and one shared timestamp on to showPreview.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.VideoPreviewFragment;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a homework video with the device's camera app, then shows it in VideoPreviewFragment,
 * which deletes it or saves it for the upload list. The starter's extras (course_id, chapter_id)
 * are handed on to the fragment with the file ("videoFile") and its creation time
 * ("video_create_time").
 */
@NBSInstrumented
public class VideoRecordActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Request code that onActivityResult checks to pick out the camera's reply.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    private static final String KEY_CAPTURE_STARTED = "capture_started";

    /**
     * Set once the camera was asked for, so a recreated screen does not ask again.
     */
    private boolean mCaptureStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The flag is read before super.onCreate, so it is already in place whatever the base
            // class's onCreate goes on to run.
            mCaptureStarted = savedInstanceState.getBoolean(KEY_CAPTURE_STARTED);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initData() {
        if (mCaptureStarted) {
            return;
        }
        // The flag is set before the launch, so it is already true if state is saved while the
        // camera app is in front.
        mCaptureStarted = true;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // No app handles the capture intent, so the screen closes because there is nothing to
            // preview.
            ToastUtils.showSafeToast("未找到可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CAPTURE_STARTED, mCaptureStarted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO_CAPTURE) {
            return;
        }
        // A cancel, or a reply without a content uri, closes the screen without any message.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // One timestamp both names the file and goes to the fragment, so the two always agree.
        long createTime = System.currentTimeMillis();
        File videoFile = copyToVideoFile(data.getData(), createTime);
        if (videoFile == null) {
            ToastUtils.showSafeToast("视频录制错误");
            finish();
            return;
        }
        showPreview(videoFile, createTime);
    }

    /**
     * The camera app keeps the video where it likes; the app keeps its own copy of it.
     */
    private File copyToVideoFile(Uri uri, long createTime) {
        // Prefers the app's external movies folder. getExternalFilesDir returns null when external
        // storage is unavailable, and then an internal video folder is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "video");
        }
        // A null return tells the caller there is no file, and the caller then shows the recording
        // error.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // For example, a createTime of 1234 gives VID_1234.mp4. Two recordings in the same
        // millisecond would share one name.
        File file = new File(dir, "VID_" + createTime + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed so that no broken file is left in the folder.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void showPreview(File videoFile, long createTime) {
        // The starter's extras are copied into a new Bundle, so the intent's own extras stay
        // unchanged when the file and time are added.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        args.putSerializable("videoFile", videoFile);
        args.putLong("video_create_time", createTime);
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        fragment.setArguments(args);
        // Uses commitAllowingStateLoss because the result can arrive after state was saved, when a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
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
