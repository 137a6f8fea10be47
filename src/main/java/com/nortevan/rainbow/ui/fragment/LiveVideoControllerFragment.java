/*
 * Plays either a live stream or a directly passed video inside the video controller, and limits
 * how long viewers who have not bought the live can watch. initData either plays a URL taken from
 * the arguments, or fetches the live info, rebuilds its pull address, joins the live and starts
 * playback. startPlay then arms a one-second timer whose task posts checks to mHandler. Player
 * callbacks and the periodic check share the loadingViewVisible flag and the lastPlayTime and
 * lastBufferPositionTime timestamps, and a stall longer than bufferWaitTime restarts playback.
 * Unbought viewers are paused and shown a purchase dialog once previewTime has passed, and their
 * watched time is saved on destroy.
 */
package com.nortevan.rainbow.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseAppContext;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.SharedPrefsUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveVideoControllerFragment extends VideoControllerFragment
{

    /**
     * Pull address built in initData; initPlayerHandler restarts playback from this value, so it
     * stays empty when playback began from a passed video_url.
     */
    private String mPullUrl = "";
    BarrageFragment mBarrageFragment;
    FragmentManager mFragmentManager;
    int playTimes = 0;

    private LiveInfo mLiveInfo;
    private String previewTime;
    private Dialog diaLog;
    private Timer roomTimer;
    private boolean isfrist = true;
    long mPassportId = 0;
    /**
     * Static, so every instance shares one value and getLiveId reports the id of the most recently
     * initialized fragment.
     */
    static long mLiveId;
    /**
     * Time of the last sign of progress; RoomTimerTask restarts playback once more than
     * bufferWaitTime ms have passed since it.
     */
    long lastPlayTime = 0;
    int lastBufferPosition;
    /**
     * Set by startPlay and by each 902 info event; checkPlayerStatusHandler treats a gap of more
     * than 3000 ms as no progress.
     */
    long lastBufferPositionTime = 0;
    /**
     * Milliseconds without progress before the watchdog reloads the stream.
     */
    int bufferWaitTime = 8000;
    boolean playing = false;
    /**
     * One flag written by the player callbacks and the periodic check, and read only by
     * loadingViewHandler.
     */
    boolean loadingViewVisible = true;

    /**
     * Taken when the fragment is constructed; the Timer thread posts every Runnable below through
     * this handler.
     */
    private Handler mHandler = getHandler();

    /**
     * Runs on each tick while playing. A buffer-position update within the last 3000 ms, together
     * with a positive buffer percent, counts as progress and refreshes lastPlayTime, which holds
     * off the restart in RoomTimerTask.
     */
    Runnable checkPlayerStatusHandler = new Runnable()
    {
        public void run()
        {
            if ( playing )
            {
                if ( mVideoView != null )
                {
                    long now = new Date().getTime();
                    long _dif = now - lastBufferPositionTime;

                    if ( _dif > 3000 )
                    {
                        loadingViewVisible = true;
                    }
                    else
                    {
                        if ( _Buffer_Percent > 0 )
                        {
                            lastPlayTime = new Date().getTime();
                            loadingViewVisible = false;
                        }
                        else
                        {
                            loadingViewVisible = true;
                        }
                    }
                }
                else
                {
                    // With no video view there is nothing to wait for, so the loading view is
                    // hidden.
                    loadingViewVisible = false;
                }

            }
        }
    };

    /**
     * Restarts playback from mPullUrl; posted on timeouts, I/O errors and stalls.
     */
    Runnable initPlayerHandler = new Runnable()
    {
        public void run()
        {
            startPlay(mPullUrl);
        }
    };

    Runnable loadingViewHandler = new Runnable()
    {
        public void run()
        {
            if ( loadingViewVisible )
            {
                showLoadingProgress();
            }
            else
            {
                hideLoadingProgress();
            }
        }
    };

    int _Buffer_Percent = 0;
    int _Download_Rate = 0;

    // 观看的开始时间。
    long startTime;
    // 观看总时长。
    int watchedTime;
    // 是否已购买。
    boolean bought;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_live_video_controller;
    }

    @Override
    protected void initView()
    {
        // Both play variants build this Bundle, but the direct-URL one stores no live_id, so
        // getLong yields its default of 0 there.
        mLiveId = ( ( Bundle ) getArguments() ).getLong("live_id");
        mBarrageFragment = new BarrageFragment();
        mFragmentManager = ((android.support.v4.app.FragmentActivity) getActivity()).getSupportFragmentManager();
        // The barrage fragment is added to the activity's manager; onResume and onDestroy forward
        // to it by hand.
        mFragmentManager.beginTransaction().replace(R.id.video_info_container,mBarrageFragment).commit();
    }

    @Override
    protected void initData()
    {
        mPassportId = AppUtils.getCurrentAccount().passportId;
        System.out.println("mPassportId-------->" + mPassportId);

        showLoadingProgress();
        // A video_url argument means play(url, pauseTime) opened the screen; that path skips the
        // live lookup and treats a pause second of 0 as already bought.
        String url = ( ( Bundle ) getArguments() ).getString("video_url");
        if(!StringUtils.isEmpty(url)){
            mPauseOnSecond = ( ( Bundle ) getArguments() ).getInt("pause_on_second");
            bought = mPauseOnSecond == 0;
            startPlay(url);
        }else{
            mLiveId = ( ( Bundle ) getArguments() ).getLong("live_id");

            // 读取试听时间。
            watchedTime = SharedPrefsUtils.getIntPreferences("audition_" + mLiveId);

            // The stored audition value is in seconds, because onDestroy writes watchedTime /
            // 1000, and it is subtracted from auditionSecond in the response below.
            LiveApi.getLive(mLiveId, new ResponseListener<LiveInfo>()
            {
                @Override
                public void onSuccess(final LiveInfo data)
                {
                    Timber.e("=========直播拉流地址======" + data.pullUrl);
                    // A pull address without a query string is used as is; otherwise the query is
                    // rebuilt into a single auth_key parameter.
                    if ( !data.pullUrl.contains("?") )
                    {
                        mPullUrl = data.pullUrl;
                    }
                    else
                    {
                        String[] split1 = data.pullUrl.split("\\?");

                        Timber.e(split1[1] + "-----------------split1------" + split1[0]);
                        int i = data.pullUrl.indexOf("?");
                        // The substring keeps the '?', so pullStr[0] reads like ?r=42, yet its
                        // value after '=' is still 42. At least two key=value parameters are
                        // expected; fewer make the index reads below throw.
                        String substring = data.pullUrl.substring(i);
                        String[] pullStr = substring.split("&");
                        String[] rnd = pullStr[0].split("=");
                        String[] authKey = pullStr[1].split("=");

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        String nowTime = simpleDateFormat.format(new Date());
                        // 重新拼接带 auth_key 的拉流地址
                        mPullUrl = split1[0] + "?auth_key=" + rnd[1] + "-" + nowTime + "-" + data.id + "-" + authKey[1];
                    }
                    mLiveInfo = data;
                    // From here bought follows the server flag, and an unbought viewer gets the
                    // remaining preview; e.g. auditionSecond 300 with 120 seconds already stored
                    // gives a pause at 180.
                    bought = data.liveIsBuy;
                    previewTime = data.previewTime;
                    if ( !bought )
                    {
                        mPauseOnSecond = data.auditionSecond - watchedTime;
                    }
                    if ( !StringUtils.isEmpty(mPullUrl) )
                    {
                        startPlay(mPullUrl);
                        // initLiveInfo goes through the handler, so it runs on the handler's
                        // thread whatever thread delivers this response.
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run() {
                                mBarrageFragment.initLiveInfo(data);
                            }
                        });
                        // The join result is only logged; playback does not wait for it.
                        LiveApi.join(data.id, data.imGroupId, data.imUserAccount, new ResponseListener<Integer>()
                        {
                            @Override
                            public void onSuccess(Integer data)
                            {
                                System.out.println("LiveApi.join------->success---->" + data);
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage)
                            {
                                System.out.println("LiveApi.join------->fail---->" + errorMessage);
                            }
                        });
                    }
                    else
                    {
                        // Without a usable address the screen is closed.
                        ToastUtils.showSafeToast("视频地址不存在");
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage)
                {
                    ToastUtils.showSafeToast("直播信息不存在：" + errorMessage);
                    getActivity().finish();
                }
            });
        }


    }

    protected void getTime(int startTime, int stopTime)
    {

    }

    void startPlay(String url)
    {
        // The old timer is cancelled first and both timestamps are reset to now, so the new stream
        // gets a full bufferWaitTime before the watchdog can restart it.
        clearTimer();
        playing = false;
        setVideoUrl(url);
        lastPlayTime = lastBufferPositionTime = new Date().getTime();
        playing = true;
        prepareTimer();

        if ( playTimes > 0 )
        {
        }
        playTimes++;
    }

    void getLiveUrl()
    {

    }

    void prepareTimer()
    {
        clearTimer();

        // Daemon timer that ticks at once and then every 1000 ms; clearing first keeps only one
        // task running.
        roomTimer = new Timer(true);
        roomTimer.schedule(new RoomTimerTask(), 0, 1000);
    }

    void clearTimer()
    {
        // The null check lets startPlay, prepareTimer and onDestroy all call this, repeatedly if
        // needed.
        if ( roomTimer != null )
        {
            roomTimer.cancel();
            roomTimer = null;
        }
    }

    @Override
    public void test(long l)
    {

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent)
    {
        super.onBufferingUpdate(mp, percent);
        // checkPlayerStatusHandler needs this percent above 0 before it accepts a recent update as
        // progress.
        _Buffer_Percent = percent;
        if ( percent == 0 )
        {
            loadingViewVisible = true;
        }
        else
        {
            loadingViewVisible = false;
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra)
    {
        // Always returns false after updating the shared state.
        switch ( what )
        {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingViewVisible = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Buffering end hides the loading view only when extra is non-zero.
                if ( extra != 0 )
                {
                    loadingViewVisible = false;
                }
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                ToastUtils.showSafeToast("视频连接超时");
                loadingViewVisible = true;
                getLiveUrl();
                // Restarts at once from mPullUrl through the handler, without waiting for the
                // watchdog.
                mHandler.post(initPlayerHandler);
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                ToastUtils.showSafeToast("视频I/O错误");
                loadingViewVisible = true;
                getLiveUrl();
                mHandler.post(initPlayerHandler);
                break;
            // extra is kept as a buffer position; the rate is the position gained per elapsed
            // second, then divided by 8. E.g. 80000 gained over 1000 ms gives 80000, stored as
            // 10000.
            case 902:
                long now = new Date().getTime();
                long _dif = now - lastBufferPositionTime;

                int _dif_p = extra - lastBufferPosition;
                int _download_rate = 0;
                // When two events fall in the same millisecond, the rate stays 0 instead of
                // dividing by zero.
                if ( _dif > 0 )
                {
                    _download_rate = _dif_p * 1000 / (int) _dif;
                }
                _download_rate = _download_rate / 8;
                lastBufferPosition = extra;
                // This timestamp is what checkPlayerStatusHandler reads as recent progress.
                lastBufferPositionTime = now;
                _Download_Rate = _download_rate;
                break;
            case 901:
                // 901 gives the rate directly in extra; a positive rate hides the loading view.
                _Download_Rate = extra;
                if ( _Download_Rate > 0 )
                {
                    loadingViewVisible = false;
                }
                else
                {
                    loadingViewVisible = true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra)
    {
        return super.onError(mp, what, extra);
    }

    @Override
    protected void onVideoTimeChanged(int currentTime)
    {
        super.onVideoTimeChanged(currentTime);
        // Only unbought viewers are timed and limited.
        if(!bought){
            if ( startTime == 0 )
            {
                startTime = System.currentTimeMillis();
            }

            // Elapsed milliseconds since the first time callback in this fragment; onDestroy
            // stores it divided by 1000.
            watchedTime = ( int ) (System.currentTimeMillis() - startTime);

            //处理试听结束后判断
            long[] twoDay = getTwoDay(previewTime);
            // A passed deadline makes the parts negative, because Java division truncates toward
            // zero and keeps the sign. Being less than one second late gives all zeros, so the
            // pause comes about a second after previewTime.
            if ( ( twoDay[0] < 0 || twoDay[1] < 0 || twoDay[2] < 0 || twoDay[3] < 0 ) )
            {
                pause();
                // The dialog is built only once; later callbacks still pause but show no second
                // dialog.
                if ( diaLog == null )
                {
                    diaLog = getDiaLog();
                    diaLog.show();
                }
            }

        }
    }

    /**
     * Splits the time from now until a yyyy-MM-dd HH:mm:ss moment into days, hours, minutes and
     * seconds; e.g. 90061000 ms gives 1, 1, 1, 1. If parsing throws, the exception is caught and
     * all four stay 0, which onVideoTimeChanged treats as not expired.
     */
    public long[] getTwoDay(String startTime)
    {
        long[] times = new long[4];
        try
        {
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");/*
																					  * 年
																					  * -
																					  * 月
																					  * -
																					  * 日
																					  * 时
																					  * ：
																					  * 分
																					  * ：
																					  * 秒
																					  */
            long endTime = myFormatter.parse(startTime).getTime();
            long nowTime = new Date().getTime();/* 毫秒 */
            long diff = endTime - nowTime;
            long day = diff / ( 1000 * 60 * 60 * 24 );
            long hour = ( diff - day * ( 1000 * 60 * 60 * 24 ) ) / ( 1000 * 60 * 60 );
            long min = ( diff - day * ( 1000 * 60 * 60 * 24 ) - hour * ( 1000 * 60 * 60 ) ) / ( 1000 * 60 );
            long second = ( diff - day * ( 1000 * 60 * 60 * 24 ) - hour * ( 1000 * 60 * 60 ) - min * ( 1000 * 60 ) ) / 1000;

            times[0] = day;// 天
            times[1] = hour;// 小时
            times[2] = min;// 分钟
            times[3] = second;// 秒钟
        }
        catch ( Exception e )
        {

        }
        return times;
    }

    /**
     * Opens VideoPlayActivity hosting this fragment from the current activity; the keys must match
     * what initData reads.
     */
    public static void play(String url, int pauseTime)
    {
        Bundle bundle = new Bundle();
        bundle.putString("video_url", url);
        bundle.putInt("pause_on_second", pauseTime);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), bundle, LiveVideoControllerFragment.class);
    }

    /**
     * Live mode: only live_id is passed, and initData fetches everything else.
     */
    public static void play(long live_id)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", live_id);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), bundle, LiveVideoControllerFragment.class);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first resume always calls doPauseResume. Later resumes call it only when the loaded
        // live info is marked bought, so direct-URL launches (mLiveInfo null) and unbought lives
        // skip it.
        if(isfrist){
            doPauseResume();
            isfrist = false;
        }else if(mLiveInfo != null && mLiveInfo.liveIsBuy){
            doPauseResume();
        }

        mBarrageFragment.onResume();
    }

    @Override
    public void onDestroy()
    {
        // 保存试听时间。
        if ( !bought )
        {
            // Stored in seconds, which matches how initData subtracts it from auditionSecond.
            SharedPrefsUtils.setIntPrefrences("audition_" + mLiveId, watchedTime / 1000);
        }
        // 停止定时器
        clearTimer();
        // mLiveInfo is set only in live mode, so only that mode sends the leave notice.
        if ( mLiveInfo != null )
        {
            BaseAppContext application = (BaseAppContext) AppUtils.getAppContext();
            application.postLiveLeave(mLiveInfo);
        }

        mBarrageFragment.onDestroy();
        super.onDestroy();
    }

    private Dialog getDiaLog()
    {
        // The dialog cannot be cancelled, so the viewer must choose a button. The buy button uses
        // free enrolment when the price is 0 and the paid flow otherwise.
        return new AlertDialog.Builder(getActivity()).setTitle("试看结束").setMessage("试听时间已结束，需要购买后才能观看和回看。").setCancelable(false).setPositiveButton("立即购买", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The dialog appears only after previewTime parses, and previewTime is set
                // together with mLiveInfo, so mLiveInfo is loaded here.
                if ( mLiveInfo.liveIsBuy )
                {
                    ToastUtils.showSafeToast("您已购买本课程");
                }
                else if ( mLiveInfo.price == 0 )
                {
                    PayUtils.freePay(mLiveId, 0L, 5);
                }
                else
                {
                    PayUtils.showPay(mLiveId, 5, getFragmentManager());
                }
            }
        }).setNegativeButton("下次再说", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Declining closes the screen.
                getActivity().finish();
            }
        }).create();
    }

    /**
     * Runs on the Timer's thread, so it only reads and writes fields and posts its work to
     * mHandler.
     */
    public class RoomTimerTask extends TimerTask
    {

        @Override
        public void run()
        {
            if ( playing )
            {
                mHandler.post(checkPlayerStatusHandler);
                long now = new Date().getTime();
                long _dif = now - lastPlayTime;
                System.out.println("RoomTimerTask.dif-------->" + _dif);
                // More than bufferWaitTime (8000 ms) without a refresh of lastPlayTime counts as a
                // stall. The timestamp is reset, so the next restart waits another full period,
                // then the loading view is shown and playback restarts.
                if ( _dif > bufferWaitTime )
                {
                    lastPlayTime = new Date().getTime();

                    loadingViewVisible = true;
                    mHandler.post(loadingViewHandler);

                    getLiveUrl();
                    mHandler.post(initPlayerHandler);
                }
                else
                {
                    mHandler.post(loadingViewHandler);
                }
            }
        }
    }

    /**
     * Boxes the static id shared by all instances.
     */
    public static Long getLiveId(){
        return mLiveId;
    }
}
