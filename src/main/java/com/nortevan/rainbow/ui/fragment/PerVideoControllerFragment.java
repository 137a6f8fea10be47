/*
 * Plays one video inside the shared controller and stops it when a free trial runs out. The
 * arguments pick the source: with purchase type 0 the URL and trial length come straight from the
 * bundle, otherwise the first and second ids are looked up as a live stream or as a course
 * chapter. Each path fills the same fields, bought and mPauseOnSecond, before handing a URL to
 * setVideoUrl. On each time update an unbought video is paused once playback passes the trial
 * limit, and a dialog whose only action closes the activity is shown.
 */
package com.nortevan.rainbow.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.event.TimeEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.sina.weibo.sdk.utils.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PerVideoControllerFragment extends VideoControllerFragment {

    public static final int TIME_RATE = 1000;
    /**
     * Whether the viewer may watch past the trial; read on every time update.
     */
    boolean bought;
    TimeEvent timeEvent;
    /**
     * 0 means play the URL given in the arguments; any other value looks the video up by id.
     */
    int mPurchaseType;
    int mVideoId;
    Dialog mDialog;
    /**
     * Ids returned by the server: course id and chapter id for a video, only the live id for a
     * live stream.
     */
    long mId1;
    long mId2;
    private int mVideoType;
    private int mDataType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_controller;
    }

    @Override
    protected void initView() {
        Button openSwitch = (Button) getViewById(R.id.open_notes);
        Button closeSwitch = (Button) getViewById(R.id.close_notes);
        openSwitch.setVisibility(View.GONE);
        closeSwitch.setVisibility(View.GONE);
        // Built once here so onVideoTimeChanged can show it without creating a new dialog on each
        // tick.
        mDialog = getDiaLog();
    }

    @Override
    protected void initData() {
        mPurchaseType = getArguments().getInt("PurchaseType");
        mVideoId = getArguments().getInt("vedio_id");
        if (mPurchaseType == 0) {
            String url = getArguments().getString("video_url");
            mPauseOnSecond = getArguments().getInt("pause_on_second");
            // A trial length of 0 counts as bought, so no limit applies. play() never sets
            // PurchaseType, and Bundle.getInt gives 0 for a missing key, so videos started by
            // play() always take this branch.
            bought = mPauseOnSecond == 0;
            setVideoUrl(url);
        } else {
            startPlayByIds();
        }
    }

    @Override
    protected void getTime(int time, int duration) {
    }

    private void startPlayByIds() {
        long firstID = getArguments().getLong("first_id");
        long secondID = getArguments().getLong("second_id");
        // A second id of 0 selects a live stream; any other value selects a chapter of a course.
        if (secondID == 0) {
            LogUtil.e("-------------secondID", "      直播     ");
            iniLiveData(firstID);

        } else {
            LogUtil.e("-------------secondID", "     视频      " + firstID + "    " + secondID);
            iniVideoData(firstID, secondID);
        }
    }

    private void iniVideoData(long courseId, long chapterId) {
        // Set before the request is sent, not from the response as the live path does.
        mVideoType = 2;
        LiveApi.getVideo(courseId, chapterId, new CommonResponseListener<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo data) {
                mId1 = data.courseId;
                mId2 = data.chapterId;
                // Buying either the whole course or just this chapter unlocks playback.
                bought = data.courseIsBuy;
                if (!bought) {
                    bought = data.chapterIsBuy;
                }
                mPauseOnSecond = data.pauseOnSecond;
                MyWatchApi.setWatch(mId1, mId2, 0);
                setVideoUrl(data.url);
                LogUtil.e("---------点播", mId1 + "  " + mId2 + "======");

            }
        });
    }

    private void iniLiveData(long id) {
        LiveApi.getLive(id, new CommonResponseListener<LiveInfo>() {
            @Override
            public void onSuccess(LiveInfo data) {
                // The live response supplies its own video type, and its trial length comes from
                // auditionSecond.
                mVideoType = data.videoType;
                mId1 = data.id;
                mPauseOnSecond = data.auditionSecond;
                bought = data.liveIsBuy;
                setVideoUrl(data.videoUrl);
            }
        });
    }

    private Dialog getDiaLog() {
        // Not cancelable, so back presses and outside taps leave it open; the single button
        // finishes the hosting activity.
        return new AlertDialog.Builder(getActivity())
                .setTitle("试看结束")
                .setMessage("试听时间已结束，需要购买后才能观看和回看。")
                .setCancelable(false)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();

                    }
                })
                .create();
    }

    @Override
    protected void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
    }

    @Override
    protected void onVideoTimeChanged(int time) {
        if (!bought) {
            // The trial limit in seconds is multiplied by 1000 before the comparison: with
            // mPauseOnSecond 30 the video pauses once time exceeds 30000.
            if ((mPauseOnSecond * 1000) < time) {
                pause();
                mDialog.show();
            }
            super.onVideoTimeChanged(time);
        }
    }

    @Override
    public void test(long time) {
    }

    /**
     * Opens VideoPlayActivity from the current activity with this fragment and a bundle holding
     * only the URL and trial seconds; passing 0 seconds gives unrestricted playback.
     */
    public static void play(final String fileUrl, final int pauseOnSecond) {
        Bundle bundle = new Bundle();
        bundle.putString("video_url", fileUrl);
        bundle.putInt("pause_on_second", pauseOnSecond);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), bundle, PerVideoControllerFragment.class);
    }
}
