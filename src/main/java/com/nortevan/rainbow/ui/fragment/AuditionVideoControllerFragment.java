/*
 * Plays a video inside VideoPlayActivity with a trial limit: while the content is not bought,
 * playback pauses and a dialog that cannot be cancelled appears once progress passes
 * mPauseOnSecond seconds. The static play methods pack ids, a URL and a PurchaseType into a
 * Bundle. initData reads them back and either plays a given URL directly or fetches the URL and
 * purchase state from the package-video, course-chapter or live API. Each fetch sets mVideoType,
 * the ids, bought and mPauseOnSecond, and setTimeEvent then fills one shared TimeEvent that is
 * posted as a sticky EventBus event. getTime posts that event again with a watched interval, whose
 * end is capped at the trial length when not bought.
 */
package com.nortevan.rainbow.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.event.TimeEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.model.MasterVideoDetailBean;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.sina.weibo.sdk.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AuditionVideoControllerFragment extends VideoControllerFragment {

    public static final int TIME_RATE = 1000;
    /**
     * When false, onVideoTimeChanged enforces the trial limit. It comes from pause_on_second for
     * direct URLs and from the API response otherwise.
     */
    boolean bought;
    int mPurchaseType;
    /**
     * Course and chapter ids, or the live id, taken from the fetch responses and copied into
     * timeEvent by setTimeEvent.
     */
    long mId1;
    long mId2;

    int mVideoId;
    long mPackageId;
    /**
     * Set to 3 for a package video and 2 for a course chapter, or taken from the live response; it
     * selects which ids setTimeEvent writes.
     */
    private int mVideoType;
    Dialog mDialog;
    private int mDataType;
    /**
     * Created on first use by setTimeEvent and then reused for every post.
     */
    TimeEvent timeEvent;


    @Override
    public void test(long time) {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_controller;
    }

    @Override
    protected void initView() {
        Button vOpenSwitch = (Button) getViewById(R.id.open_notes);
        Button vHintSwitch = (Button) getViewById(R.id.close_notes);
        vOpenSwitch.setVisibility(View.GONE);
        vHintSwitch.setVisibility(View.GONE);
        mDialog = getDiaLog();
    }

    @Override
    protected void initData() {

        // play(String, int) and play(int) store no PurchaseType, so getInt returns 0 and both take
        // the direct-URL branch.
        mPurchaseType = getArguments().getInt("PurchaseType");

        mVideoId = getArguments().getInt("vedio_id");
        mPackageId = getArguments().getLong("package_id");

        Log.e("--------PurchaseType", "      " + mPurchaseType);


        if (mPurchaseType == 0) {
            String url = getArguments().getString("video_url");
            mPauseOnSecond = getArguments().getInt("pause_on_second");
            // Example: pause_on_second 0 marks the video bought with no limit; 30 gives a
            // 30-second trial.
            bought = mPauseOnSecond == 0;
            setVideoUrl(url);
        } else if (mPurchaseType == 12) {
            // Type 12 and every other non-zero type take the same id-based path.
            startPlayByIds();
        } else {
            // id 获取课程 url 和购买信息
            startPlayByIds();
        }
    }


    @Override
    protected void getTime(int start1, int stop) {

        // Equal start and stop would give an empty interval, so nothing is posted.
        if (start1==stop) {
            Log.e("-------------", "时间相同不请求了");
        } else {

           // Refreshes the ids and mDataType before the interval is written, so the event matches
           // the video now playing.
           setTimeEvent();

            timeEvent.setmStart(start1);
            Log.e("--------", bought + "：：：：是否购买" + mPauseOnSecond + "    ");

            //是否购买
            if (!bought) {
                //未购买时结束时间不超过试看时长
                if (mPauseOnSecond < stop) {
                    // Example: with a trial of 30 and stop 45 the interval ends at 30, and with
                    // stop 20 it ends at 20.
                    timeEvent.setmEnd(mPauseOnSecond);
                } else {
                    timeEvent.setmEnd(stop);
                }
            }else{

                timeEvent.setmEnd(stop);
            }


            timeEvent.setmDataType(mDataType);
            timeEvent.isBuy(bought);
            timeEvent.setPauseOnSecond(mPauseOnSecond);
            timeEvent.setList();

            // A sticky post keeps the latest event so that subscribers registering later still
            // receive it.
            EventBus.getDefault().postSticky(timeEvent);

        }
    }

    public void setTimeEvent() {

        if (timeEvent == null) {
            timeEvent = new TimeEvent();
        }
        // Type 0, the field default, gives data type 2 with mId1; type 1 changes nothing; type 2
        // gives data type 1 with both ids; type 3 gives data type 3 with mVideoId. Only the type 3
        // branch writes the data type into the event here, so callers set it for the other types.
        if (mVideoType == 0) {
            mDataType = 2;
            // The long ids are narrowed to int; values above Integer.MAX_VALUE wrap.
            timeEvent.setmDataId((int) mId1);
            timeEvent.setmDataId2(0);
            timeEvent.setmPackageId((int) mPackageId);

        } else if (mVideoType != 1) {
            if (mVideoType == 2) {
                mDataType = 1;
                timeEvent.setmDataId((int) mId1);
                timeEvent.setmDataId2((int) mId2);
                timeEvent.setmPackageId((int) mPackageId);

            } else if (mVideoType == 3) {
                mDataType = 3;
                timeEvent.setmDataId(mVideoId);
                timeEvent.setmDataId2(0);
                timeEvent.setmDataType(mDataType);
                timeEvent.setmPackageId((int) mPackageId);
            }
        }

    }

    private void startPlayByIds() {
        long firstID = getArguments().getLong("first_id");
        long secondID = getArguments().getLong("second_id");

        // A missing second_id reads as 0. Then a non-zero vedio_id selects the package video, and
        // otherwise first_id is treated as a live id. A non-zero second_id selects a course
        // chapter.
        if (secondID == 0) {
            int mVedioId = getArguments().getInt("vedio_id");
            String url = getArguments().getString("video_url");
            if (mVedioId != 0) {

                iniVideoData(mVedioId, mPackageId, url);

            } else {

                LogUtil.e("-------------secondID", "      直播     ");
                iniLiveData(firstID);
            }
        } else {
            LogUtil.e("-------------secondID", "     视频      " + firstID + "    " + secondID);
            // These long arguments select the three-long overload. package_id reads as 0 when the
            // bundle lacks it.
            iniVideoData(firstID, secondID, mPackageId);
        }
    }

    private void iniVideoData(int mVedioId, long mPackageId, String url) {
        mVideoType = 3;
        // The response body is not read: success alone marks the video bought with no trial and
        // plays the URL passed in the arguments.
        MasterPackageApi.getMasterVideo((int) mPackageId, mVedioId, new ResponseListener<MasterVideoDetailBean>() {
            @Override
            public void onSuccess(MasterVideoDetailBean data) {
                bought = true;
                mPauseOnSecond = 0;
                setVideoUrl(url);
                setTimeEvent();
                timeEvent.isBuy(bought);
                timeEvent.setPauseOnSecond(mPauseOnSecond);
                EventBus.getDefault().postSticky(timeEvent);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    private void iniVideoData(long mNumberId, long mNumberId2, long mPackageId) {

        mVideoType = 2;


        LiveApi.getVideo2(mNumberId, mNumberId2, mPackageId, new CommonResponseListener<VideoInfo>() {

            @Override
            public void onSuccess(VideoInfo data) {

                mId1 = data.courseId;
                mId2 = data.chapterId;

                // The video counts as bought if either the course or the chapter is bought.
                bought = data.courseIsBuy;
                if (!bought) {
                    bought = data.chapterIsBuy;
                }
                mPauseOnSecond = data.pauseOnSecond;

                MyWatchApi.setWatch(mId1, mId2, 0L);
                setVideoUrl(data.url);
                LogUtil.e("---------点播", mId1+"  "+mId2+"======");

                setTimeEvent();
                timeEvent.isBuy(bought);
                timeEvent.setPauseOnSecond(mPauseOnSecond);
                timeEvent.setmDataType(mDataType);
                EventBus.getDefault().postSticky(timeEvent);
            }
        });
    }

    private void iniLiveData(long mLiveId) {

        LiveApi.getLive(mLiveId, new CommonResponseListener<LiveInfo>() {

            @Override
            public void onSuccess(LiveInfo data) {

                // The live response decides the video type, and so which branch setTimeEvent
                // takes.
                mVideoType = data.videoType;
                mId1 = data.id;

                mPauseOnSecond = data.auditionSecond;
                bought = data.liveIsBuy;
                setVideoUrl(data.videoUrl);
                setTimeEvent();
                timeEvent.isBuy(bought);
                timeEvent.setPauseOnSecond(mPauseOnSecond);
                timeEvent.setmDataType(mDataType);
                EventBus.getDefault().postSticky(timeEvent);
            }
        });
    }

    private Dialog getDiaLog() {
        // Being non-cancellable, the dialog cannot be dismissed by back or an outside touch; its
        // one button leaves through onBackPressed.
        return new AlertDialog.Builder(getActivity()).setTitle("试看结束").
                setMessage("试听时间已结束，需要购买后才能观看和回看。").setCancelable(false).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();

                    }
                }).create();
    }

    @Override
    protected void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);

    }

    @Override
    protected void onVideoTimeChanged(int progress) {

        // When bought is true, nothing here runs, including the super call.
        if (!bought) {
            // Progress is compared in milliseconds: with mPauseOnSecond 30, playback pauses once
            // progress exceeds 30000, and every later update past that pauses it and shows the
            // dialog again.
            if ((progress) > mPauseOnSecond * 1000) {
                pause();
                mDialog.show();
                // TODO 回调接口
            }
            super.onVideoTimeChanged(progress);
        }
    }


    /**
     * 开始播放
     *
     * @param videoUrl      视频地址
     * @param pauseOnSecond 试看秒数，0 表示不限制
     */
    public static void play(String videoUrl, int pauseOnSecond) {

        // No PurchaseType is stored, so initData plays this URL directly with the given trial
        // length.
        Bundle bundle = new Bundle();
        bundle.putString("video_url", videoUrl);

        bundle.putInt("pause_on_second", pauseOnSecond);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);
    }

    //根据直播id播放视频
    public static void play(long liveId) {

        Bundle bundle = new Bundle();
        bundle.putLong("first_id", liveId);
        // Type 5 goes to startPlayByIds, and with no second_id or vedio_id the first_id is loaded
        // as a live.
        bundle.putInt("PurchaseType", 5);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);

    }

    //根据课程id 播放视频
    public static void play(long mNumberId, long mNumberId2) {

        Bundle bundle = new Bundle();
        bundle.putLong("first_id", mNumberId);
        bundle.putLong("second_id", mNumberId2);
        // No package_id is stored, so startPlayByIds sends 0 as the package id.
        bundle.putInt("PurchaseType", 2);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);
    }

    //根据课程 及包 id播放视频
    public static void playAndPacket(long mNumberId, long mNumberId2, long mPackageId) {
        Log.e("------------2","包 id"+mPackageId);
        Bundle bundle = new Bundle();
        bundle.putLong("first_id", mNumberId);
        bundle.putLong("second_id", mNumberId2);
        bundle.putInt("PurchaseType", 2);
        bundle.putLong("package_id", mPackageId);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);
    }

    //直接播放视频
    public static void play(String mChapterUrl, long mPackageIds, int mVedioId) {

        Bundle bundle = new Bundle();
        bundle.putString("video_url", mChapterUrl);
        bundle.putLong("package_id", mPackageIds);
        bundle.putInt("vedio_id", mVedioId);

        // second_id is absent, so startPlayByIds takes the package-video path with this vedio_id
        // whenever it is non-zero.
        bundle.putInt("PurchaseType", 12);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);
    }

    public static void play(int mVedioId) {

        // Only vedio_id is stored, so initData takes the direct-URL branch with a null URL and
        // pause_on_second 0, which marks the video bought.
        Bundle bundle = new Bundle();
        bundle.putInt("vedio_id", mVedioId);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(),
                bundle, AuditionVideoControllerFragment.class);

    }

}
