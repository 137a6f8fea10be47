/*
 * Shows a student's homework videos in a RecyclerView and handles each row's actions: record,
 * preview, commit, withdraw, share and delete. A commit first asks the server for a VOD task, then
 * starts a thumbnail upload and a video upload at the same time. Whichever of the two finishes
 * second calls commitWorkVideoInfo, because each callback checks whether the other's result field
 * is already non-null. mThumbnailUrl, mVideoUrl and uploading are shared by these callbacks and
 * reset when the commit call answers. After a commit or a withdraw, the stored row is updated, the
 * item is redrawn and a StudyCenterFreshEvent is posted on EventBus.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.bumptech.glide.Glide;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.dao.HomeWorkVideo;
import com.nortevan.rainbow.event.StudyCenterFreshEvent;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.manager.UploadManager;
import com.nortevan.rainbow.manager.VODUploadManager;
import com.nortevan.rainbow.model.HomeWork;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.VODTask;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyWorkApi;
import com.nortevan.rainbow.net.api.StudentWorkApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.activity.VideoRecordActivity;
import com.nortevan.rainbow.ui.fragment.SimpleVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.UploadListFragment;
import com.nortevan.rainbow.ui.fragment.dialog.ConfirmDialogFragment;
import com.nortevan.rainbow.utils.DateUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class UploadWorkAdapter extends BaseRecyclerViewAdapter<HomeWorkVideo> {
    /**
     * Client for the running video upload. It is set to null on success, failure or token expiry,
     * and the dialog's cancel listener checks it.
     */
    private VODUploadClient vodClient;
    /**
     * Created anew for each attempt in showProgressDialog and dismissed by whichever callback ends
     * that attempt.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Handle of the thumbnail OSS upload, kept so that cancelling the dialog can also cancel it.
     */
    private OSSAsyncTask mUploadThumbnailTask;
    private OSSAsyncTask mUploadVideoTask;
    /**
     * The work already submitted for this chapter. Its id gates new commits, its shareView feeds
     * sharing, and its course and chapter ids go to the recorder. It is replaced by a successful
     * commit and its id is reset to 0 by a withdraw.
     */
    private HomeWork mCommittedWork;
    /**
     * Set by the thumbnail upload. Null means the upload has not finished. An empty string means
     * no thumbnail could be made or uploaded, which still counts as done.
     */
    private String mThumbnailUrl;
    /**
     * Set to a non-null marker once the video upload succeeds; the thumbnail callbacks read it to
     * decide whether to commit.
     */
    private String mVideoUrl;
    /**
     * Set before requesting a VOD task so repeated taps cannot start a second upload. Cleared when
     * task creation or the video upload fails or expires, or when the commit call answers.
     */
    private boolean uploading;

    public UploadWorkAdapter(Activity activity, List<HomeWorkVideo> dataList, HomeWork committedWork) {
        super(activity, dataList);
        mCommittedWork = committedWork;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_upload_work;
    }

    /**
     * Each listener is bound to one row's HomeWorkVideo and branches on the id of the clicked
     * view.
     */
    private class OnActionClickListener implements View.OnClickListener {
        private HomeWorkVideo workVideo;

        public OnActionClickListener(HomeWorkVideo workVideo) {
            this.workVideo = workVideo;
        }

        @Override
        public void onClick(View v) {
            // The trace enter and exit calls wrap the whole switch. Each case ends with break
            // rather than return, so the exit call below still runs.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.tv_commit:
                    // Only one work per chapter may be submitted: a commit is refused while
                    // mCommittedWork has a positive id, and withdrawing resets that id.
                    if (mCommittedWork != null && mCommittedWork.id > 0) {
                        ToastUtils.showToast("请先撤回已提交习作");
                        break;
                    }
                    // The flag is set before the async request, so more taps during the request or
                    // the uploads do nothing.
                    if (!uploading) {
                        uploading = true;
                        ToastUtils.showSafeToast("正在申请资源,请稍候");
                        MyWorkApi.createVODTask(workVideo.getCourseId(), workVideo.getChapterId(), new ResponseListener<VODTask>() {
                            @Override
                            public void onSuccess(VODTask data) {
                                // A thumbnail left from a failed attempt must not count for this
                                // one.
                                mThumbnailUrl = null;
                                // The dialog must exist before either upload starts, because their
                                // callbacks update and dismiss it.
                                showProgressDialog(workVideo.getFilePath());
                                // Both uploads start together; the callbacks make sure the commit
                                // follows whichever finishes last.
                                uploadThumbnail(workVideo, data);
                                uploadWorkVideo(workVideo, data);
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                uploading = false;
                                ToastUtils.showSafeToast("无法申请资源：" + errorMessage);
                            }
                        });
                    }
                    break;
                case R.id.tv_share:
                    // Sharing depends on share data sent with the committed work; without it the
                    // click only shows a toast.
                    if (mCommittedWork.shareView == null) {
                        ToastUtils.showToast("分享信息获取失败");
                        break;
                    }
                    ShareInfo shareInfo = new ShareInfo(mCommittedWork.shareView.sharePic, mCommittedWork.shareView.shareTitle,
                            mCommittedWork.shareView.shareUrl, mCommittedWork.shareView.shareContent);
                    ShareUtils.share(mCommittedWork.shareView.shareContent, mCommittedWork.shareView.shareTitle, mCommittedWork.shareView.shareUrl,
                            mCommittedWork.shareView.sharePic, null, new CommonShareListener(shareInfo));
                    break;
                case R.id.image_banner:
                    Bundle videoBundle = new Bundle();
                    // A local file is played in preference to the remote URL; when the row has
                    // neither, nothing opens.
                    if (workVideo.getFilePath() != null) {
                        videoBundle.putParcelable("video_uri", Uri.fromFile(new File(workVideo.getFilePath())));
                    } else if (workVideo.getVideoUrl() != null) {
                        videoBundle.putString("video_url", workVideo.getVideoUrl());
                    } else {
                        break;
                    }
                    VideoPlayActivity.startVideoPlayActivity(mActivity, videoBundle, SimpleVideoControllerFragment.class);
                    break;
                case R.id.tv_capture_video:
                    captureVideo();
                    break;
                case R.id.tv_withdraw:
                    // Withdraw and delete run only after the user confirms; cancelling the dialog
                    // does nothing.
                    ConfirmDialogFragment.getInstance("确定要撤回已提交习作吗?", null, "撤回")
                            .show(mActivity.getFragmentManager(), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog, int which) {
                                    withdrawWork(workVideo);
                                }

                                @Override
                                public void onCancel(DialogInterface dialog, int which) {

                                }
                            });
                    break;
                case R.id.tv_delete:
                    ConfirmDialogFragment.getInstance("确定要删除该习作吗？该操作会同时删除本地习作视频文件。",
                            null, "删除").show(mActivity.getFragmentManager(), new ConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog, int which) {
                            deleteWork(workVideo);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog, int which) {

                        }
                    });
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    protected void setItem(BaseHolder holder, HomeWorkVideo workVideo, int position) {
        // A listener already held by the holder is kept; a new one, bound to this row's workVideo,
        // is made only when the holder has none.
        View.OnClickListener listener = holder.getConvertListener();
        if (listener == null) {
            listener = new OnActionClickListener(workVideo);
        }
        // Every action is hidden first, so a recycled row keeps no buttons from its previous item;
        // the branches below show only the ones for this state.
        hideAllActions(holder);
        // A passportId of -1 marks a row with no video, so only the record action is offered. The
        // banner is INVISIBLE rather than GONE, so it still takes up space.
        if (workVideo.getPassportId() == -1) {
            holder.setVisibility(R.id.tv_no_video, View.VISIBLE);
            holder.setVisibility(R.id.tv_commited, View.GONE);
            holder.setVisibility(R.id.image_banner, View.INVISIBLE);
            holder.setVisibility(R.id.tv_capture_video, View.VISIBLE).setOnClickListener(listener);
        } else {
            holder.setVisibility(R.id.tv_no_video, View.GONE);
            // A positive commitId means the work is submitted, so withdraw and share are offered;
            // otherwise delete and commit are.
            if (workVideo.getCommitId() > 0) {
                holder.setVisibility(R.id.tv_commited, View.VISIBLE);
                holder.setVisibility(R.id.tv_withdraw, View.VISIBLE).setOnClickListener(listener);
                holder.setVisibility(R.id.tv_share, View.VISIBLE).setOnClickListener(listener);
            } else {
                holder.setVisibility(R.id.tv_commited, View.GONE);
                holder.setVisibility(R.id.tv_delete, View.VISIBLE).setOnClickListener(listener);
                holder.setVisibility(R.id.tv_commit, View.VISIBLE).setOnClickListener(listener);
            }
            ImageView workBanner = (ImageView) holder.getView(R.id.image_banner);
            workBanner.setVisibility(View.VISIBLE);
            workBanner.setOnClickListener(listener);
            // The uploaded thumbnail is used when there is one; otherwise Glide is given the local
            // video path.
            Glide.with(mActivity)
                    .load(workVideo.getThumbnailUrl() == null ? workVideo.getFilePath() : workVideo.getThumbnailUrl())
                    .into(workBanner);
            // The formatted time is split at a space into date and time. Reading index 1 needs the
            // formatted string to contain at least one space.
            String videoCreateTime[] = DateUtils.getFormatTime(workVideo.getCreateTime()).split(" ");
            holder.setText(R.id.tv_create_date, videoCreateTime[0]);
            holder.setText(R.id.tv_create_time, videoCreateTime[1]);
            LogUtil.e("---上传习作展示----", workVideo.getCreateTime() + "---------" + videoCreateTime[1]);
        }
    }

    /**
     * Hides every action button so setItem can show only those that fit the row's state.
     */
    private void hideAllActions(BaseHolder holder) {
        holder.setVisibility(R.id.tv_capture_video, View.GONE);
        holder.setVisibility(R.id.tv_commit, View.GONE);
        holder.setVisibility(R.id.tv_withdraw, View.GONE);
        holder.setVisibility(R.id.tv_share, View.GONE);
        holder.setVisibility(R.id.tv_delete, View.GONE);
    }

    private void showProgressDialog(String filePath) {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The title shows the size of the local video file, and progress is a percentage from 0 to
        // 100.
        mProgressDialog.setTitle("正在上传(文件大小：" + StringUtils.formatByteCount(new File(filePath).length()) + ")");
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        // Stops whichever uploads are still running; the null and isRunning checks skip those that
        // already ended or never started.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mUploadThumbnailTask != null) {
                    mUploadThumbnailTask.cancel();
                }
                if (mUploadVideoTask != null) {
                    mUploadVideoTask.cancel();
                }
                if (vodClient != null && vodClient.isRunning()) {
                    vodClient.stopUpload();
                }
            }
        });
        // Together with setCanceledOnTouchOutside(false), this keeps the dialog open until an
        // upload or commit callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void uploadWorkVideo(final HomeWorkVideo workVideo, final VODTask data) {
        System.out.println("workVideo.getFileName:" + workVideo.getFileName());
        System.out.println("workVideo.getFilePath:" + workVideo.getFilePath());
        // The task's objectName decides where the video is stored. The returned client is kept so
        // the upload can be stopped.
        vodClient = VODUploadManager.uploadStudentWork(workVideo.getFilePath(), data.objectName, new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                mProgressDialog.dismiss();
                vodClient = null;
                // Any non-null value marks the video as done. This marker is what
                // commitWorkVideoInfo receives as videoUrl.
                mVideoUrl = "success";
                ToastUtils.showSafeToast("上传成功");
                // If the thumbnail is already settled, whether uploaded or given up, the commit
                // happens here; otherwise the thumbnail callback commits once it settles.
                if (mThumbnailUrl != null) {
                    commitWorkVideoInfo(workVideo, data.id, mVideoUrl, mThumbnailUrl);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                mProgressDialog.dismiss();
                vodClient = null;
                mVideoUrl = null;
                // Clearing the flag lets commit be tapped again. A thumbnail that settles later
                // will not commit, because mVideoUrl is now null.
                uploading = false;
                ToastUtils.showSafeToast(code + "：" + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long currentSize, long totalSize) {
                // Computed in double before the int cast, so the fraction is not lost to integer
                // division. For example, 3,000,000 of 12,000,000 bytes gives 100.0 * 3,000,000 /
                // 12,000,000 = 25.
                mProgressDialog.setProgress((int) (100.0 * currentSize / totalSize));
            }

            @Override
            public void onUploadTokenExpired() {
                // Expiry ends the attempt like a failure, but without a toast.
                mProgressDialog.dismiss();
                uploading = false;
                vodClient = null;
                mVideoUrl = null;
            }
        });
    }

    /**
     * Makes a JPEG frame of the video in the cache directory and uploads it. If the frame cannot
     * be made, the thumbnail counts as settled right away, just like a failed upload, so a missing
     * thumbnail does not hold back the commit.
     */
    private void uploadThumbnail(final HomeWorkVideo workVideo, final VODTask data) {
        File thumbnailFile;
        File outFile = mActivity.getCacheDir();
        try {
            // createTempFile adds a unique part to the name, so repeated attempts do not write
            // over each other's files.
            thumbnailFile = File.createTempFile("thumbnail", "jpg", outFile);

            // createVideoThumbnail returns null when it cannot read a frame; that case is handled
            // below like an IOException.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(workVideo.getFilePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                // Compressed at JPEG quality 70 straight into the temp file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(thumbnailFile));
            } else {
                thumbnailFile = null;
            }
        } catch (IOException e) {
            thumbnailFile = null;
            e.printStackTrace();
        }
        if (thumbnailFile == null) {
            mThumbnailUrl = "";
        } else {
            // Each upload gets a new random object name under "image", so earlier thumbnails are
            // never overwritten.
            mUploadThumbnailTask = UploadManager.upload("image", "IMG_" + UUID.randomUUID() + ".png", thumbnailFile.getAbsolutePath(),
                    new UploadManager.OnOssUploadResultListener() {
                        @Override
                        public void onSuccess(String fileUrl) {
                            mThumbnailUrl = fileUrl;
                            // Commits only if the video has already finished; otherwise the video
                            // callback commits.
                            if (mVideoUrl != null) {
                                commitWorkVideoInfo(workVideo, data.id, mVideoUrl, mThumbnailUrl);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A failed thumbnail upload still settles the thumbnail, so the work
                            // is committed without one.
                            mThumbnailUrl = "";
                            if (mVideoUrl != null) {
                                commitWorkVideoInfo(workVideo, data.id, mVideoUrl, mThumbnailUrl);
                            }
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }
                    });
        }
    }

    /**
     * Reached from whichever upload settles second, with the task id from createVODTask. Both
     * outcomes clear the shared upload state and close the dialog, so the next attempt starts
     * clean.
     */
    private void commitWorkVideoInfo(final HomeWorkVideo workVideo, long taskId, String videoUrl, String thumbnailUrl) {
        StudentWorkApi.createWork(workVideo.getCourseId(), workVideo.getChapterId(), videoUrl, thumbnailUrl, taskId, new
                ResponseListener<HomeWork>() {
                    @Override
                    public void onSuccess(HomeWork data) {
                        mVideoUrl = null;
                        mThumbnailUrl = null;
                        uploading = false;
                        mProgressDialog.dismiss();
                        // The server's record becomes the committed work, which blocks further
                        // commits and gives share data for the share action.
                        mCommittedWork = data;
                        workVideo.setCommitId(data.id);
                        // Only rows backed by a local file are written back to the database.
                        if (workVideo.getFilePath() != null) {
                            DaoManager.updateHomeWorkVideo(workVideo);
                        }
                        // The row is found again by indexOf, then redrawn in its committed state.
                        notifyItemChanged(mDataList.indexOf(workVideo));
                        EventBus.getDefault().post(new StudyCenterFreshEvent());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        mVideoUrl = null;
                        mThumbnailUrl = null;
                        uploading = false;
                        mProgressDialog.dismiss();
                        ToastUtils.showToast("上传失败:%s", errorMessage);
                    }
                });
    }

    /**
     * The database row and the list entry are removed only after the file has been deleted. The
     * position is read before the list entry is removed, because removal shifts the list.
     */
    private void deleteWork(HomeWorkVideo workVideo) {
        File workFile = new File(workVideo.getFilePath());
        if (workFile.delete()) {
            int position = mDataList.indexOf(workVideo);
            DaoManager.deleteHomeWorkVideo(workVideo);
            mDataList.remove(workVideo);
            notifyItemRemoved(position);
        } else {
            ToastUtils.showToast("删除文件失败");
        }
    }

    private void withdrawWork(final HomeWorkVideo workVideo) {
        StudentWorkApi.withdraw(workVideo.getCommitId(), new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showToast("已撤回");
                // Resetting the id lets this chapter be committed again.
                mCommittedWork.id = 0L;
                int index = mDataList.indexOf(workVideo);
                // A row with a local file stays and goes back to uncommitted. A row that exists
                // only on the server has nothing left to show, so it is removed.
                if (workVideo.getFilePath() != null) {
                    workVideo.setCommitId(0L);
                    DaoManager.updateHomeWorkVideo(workVideo);
                    notifyItemChanged(index);
                } else {
                    mDataList.remove(workVideo);
                    notifyItemRemoved(index);
                    notifyDataSetChanged();
                }
                EventBus.getDefault().post(new StudyCenterFreshEvent());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showToast("撤回失败:%s", errorMessage);
            }
        });
    }

    /**
     * Opens the recorder hosting UploadListFragment and passes the chapter and course ids taken
     * from mCommittedWork, so mCommittedWork must be non-null here.
     */
    private void captureVideo() {
        Intent intent = new Intent(mActivity, VideoRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FragmentTitleActivity.extra.fragment.name", UploadListFragment.class.getName());
        bundle.putLong("chapter_id", mCommittedWork.chapterId);
        bundle.putLong("course_id", mCommittedWork.courseId);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }
}
