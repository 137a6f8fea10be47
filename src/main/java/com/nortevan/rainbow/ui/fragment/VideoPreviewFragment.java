/*
 * Plays back a recorded homework video file passed in the extras and lets the user either discard
 * or keep it. init reads the File, wires both buttons and loads the video view from the file's
 * path. A playback error deletes the file and closes the activity. Cancel deletes the file and
 * closes. Save adds the file to the gallery, writes a HomeWorkVideo row to the local database from
 * the current account and the course, chapter and time extras, then closes.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.InteractionFragment;
import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.ui.view.MyRbVideoView;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPreviewFragment extends InteractionFragment
        implements View.OnClickListener {

    /**
     * Set in init from the "videoFile" extra and read by the error listener and by both buttons,
     * so init must run before any of them.
     */
    private File mVideoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_preview;
    }

    @Override
    protected String getPageTitle() {
        return "习作预览";
    }

    @Override
    protected void init() {
        // mExtras must hold a File under this key, because the log calls below dereference it
        // straight away.
        mVideoFile = (File) mExtras.getSerializable("videoFile");
        Timber.d("视频文件>>>相对路径: %s", mVideoFile.getPath());
        Timber.d("视频文件---绝对路径: %s", mVideoFile.getAbsolutePath());

        getViewById(R.id.btn_cancel).setOnClickListener(this);
        getViewById(R.id.btn_save).setOnClickListener(this);

        MyRbVideoView videoView = (MyRbVideoView) getViewById(R.id.video_view);
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                ToastUtils.showToast("视频录制错误1001");
                mVideoFile.delete();
                getActivity().finish();
                return true;
            }
        });

        videoView.setVideoPath(mVideoFile.getAbsolutePath());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_cancel:
                // A failed delete only shows a toast; the activity still finishes.
                if (!mVideoFile.delete())
                    ToastUtils.showToast("视频文件未删除");
                getActivity().finish();
                break;
            case R.id.btn_save:
                Timber.d("Video_DAO : [-点击保存, 将习作视频保存到数据库中, CourseID:%s, ChapterID:%s-]", mExtras.getLong("course_id"), mExtras.getLong("chapter_id"));
                UIUtils.galleryAddPic(mVideoFile.getAbsolutePath());  // 将视频文件添加到相册中
                // The record ties the file name and absolute path to the current account's
                // passportId and to the chapter, course and creation-time extras, with the commit
                // id set to -1.
                HomeWorkVideo onlyWorkVideo = new HomeWorkVideo();
                onlyWorkVideo.setPassportId(AccountManager.getInstance().getCurrentAccount().passportId);
                onlyWorkVideo.setFileName(mVideoFile.getName());
                onlyWorkVideo.setFilePath(mVideoFile.getAbsolutePath());
                onlyWorkVideo.setChapterId(mExtras.getLong("chapter_id"));
                onlyWorkVideo.setCourseId(mExtras.getLong("course_id"));
                onlyWorkVideo.setCreateTime(mExtras.getLong("video_create_time"));
                onlyWorkVideo.setCommitId(-1L);
                // 将视频添加到本地数据库
                long                  onlyVideoId         = DaoManager.addHomeWorkVideo(onlyWorkVideo);
                Timber.d("习作视频以保存, ID: %s", onlyVideoId);
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
