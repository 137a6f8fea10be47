/*
 * Plays a video full screen with a controller fragment chosen by class name, and on back uploads a
 * play record built from received time ranges. startVideoPlayActivity stores the fragment class
 * name in the extras, initData reads it, and initFragment attaches the fragment, which calls back
 * through OnFragmentCreateListener for the video view and to attach an info fragment. mShowing and
 * the handler's delayed FADE_OUT message drive the system UI toggle on each touch. A TimeEvent
 * from the event bus fills mEvent and list, which onBackPressed adjusts to the current position,
 * turns into JSON and sends through MyWatchApi before finishing.
 */
package com.nortevan.rainbow.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.TimeEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.TimeInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.fragment.FragmentBackListener;
import com.nortevan.rainbow.ui.fragment.VideoControllerFragment;
import com.nortevan.rainbow.ui.view.RbVideoView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.JsonUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class VideoPlayActivity extends BaseActivity implements VideoControllerFragment
        .OnFragmentCreateListener, TraceFieldInterface {

    private RbVideoView vVideoView;

    /**
     * Read from VideoControllerFragment.getDuration() only when back is pressed, and sent as the
     * duration of the play record.
     */
    private int mDuration;

    /**
     * Ranges carried by the last TimeEvent; list holds the gaps before, between and after them.
     */
    private List<TimeInfo> timeList;

    private TimeEvent mEvent;

    /**
     * When true and backListener is set, the back key goes to backListener instead of the default
     * handling.
     */
    private boolean isInterception = false;

    private FragmentBackListener backListener;

    private View decorView;

    /**
     * Built in onTimeEvent with one more entry than timeList; null until a TimeEvent arrives, and
     * its last end is rewritten in onBackPressed.
     */
    private ArrayList<TimeInfo> list;

    /**
     * Kept in a field so the upload callbacks can log the same JSON that was sent.
     */
    private String json;

    /**
     * Applies the full-screen flags as a side effect each time the layout id is requested.
     */
    @Override
    protected int getLayoutId() {
        fullScreen();
        return R.layout.activity_video_play;
    }

    /**
     * The second setSystemUiVisibility call replaces the flags of the first, because the call sets
     * the whole flag set. Since mShowing starts true, the closing show call does not reapply
     * flags; it only queues FADE_OUT, so about 3000 ms later hide() runs and mShowing becomes
     * false.
     */
    public void fullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //全屏显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | //hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        show(sDefaultTimeout);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Activity.onTouchEvent only sees touches that no view consumed. Each ACTION_DOWN flips
     * between hide() and show(), and the event still reaches super, so the return value is the
     * default one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean isSystemBar() {
        return false;
    }

    /**
     * vVideoView is looked up here and later used by getVideoView, onTimeEvent and onBackPressed,
     * so those must not run before initView.
     */
    @Override
    protected void initView() {
        vVideoView = (RbVideoView) findViewById(R.id.video_view);
        decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
            }
        });
    }

    /**
     * Message codes for handler; handleMessage acts only on FADE_OUT.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Starts true, so the first show() only schedules the fade and the first hide() is the call
     * that applies flags and changes state.
     */
    private boolean mShowing = true;
    /**
     * Delay in milliseconds passed to sendMessageDelayed before hide() runs.
     */
    private static final int sDefaultTimeout = 3000;

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Does nothing when already hidden; otherwise reapplies the immersive flags and records the
     * hidden state so the next touch calls show().
     */
    void hide() {
        if (mShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                //全屏显示
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | //hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            mShowing = false;
        }
    }

    void show() {
        show(sDefaultTimeout);
    }

    /**
     * Flags are reapplied only when hidden, and they match hide's set minus
     * LAYOUT_HIDE_NAVIGATION. A nonzero timeout removes any pending FADE_OUT before queuing a new
     * one, so repeated touches restart one countdown instead of stacking fades. A timeout of 0
     * queues nothing and leaves any earlier fade in place.
     */
    public void show(int timeout) {
        if (!mShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
//全屏显示
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            mShowing = true;
        }
        handler.sendEmptyMessage(SHOW_PROGRESS);
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * getExtras is dereferenced directly, so the intent must carry extras, as
     * startVideoPlayActivity always ensures. Without the fragment name, no controller fragment is
     * attached.
     */
    @Override
    protected void initData() {
        mExtras = getIntent().getExtras();
        mControllerFragmentName = mExtras.getString("video_controller_fragment_name");
        if (mControllerFragmentName != null) {
            initFragment();
        }

    }

    private Bundle mExtras;
    private String mControllerFragmentName;
    /**
     * Created at construction, before getLayoutId triggers show(), and bound to the looper of the
     * thread that builds the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
            }
        }
    };

    /**
     * AppUtils builds the fragment from the class name and the whole extras bundle, and a null
     * result leaves the container untouched. replace removes any fragment already in
     * video_controller_container.
     */
    private void initFragment() {
        Fragment controllerFragment = (Fragment) AppUtils.getFragmentInstance
                (mControllerFragmentName, mExtras);
        if (controllerFragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.video_controller_container, controllerFragment);
            transaction.commit();
        }
    }

    /**
     * Callback for the controller fragment; returns null if called before initView.
     */
    @Override
    public RbVideoView getVideoView() {
        return vVideoView;
    }

    /**
     * Lets the controller fragment place a second fragment in video_info_container; a null
     * fragment is ignored.
     */
    @Override
    public void initVideoInfoFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.video_info_container, fragment);
            transaction.commit();
        }
    }

    /**
     * A bundle passed by the caller is changed in place: it gains the fragment class name under
     * the key that initData reads.
     */
    public static void startVideoPlayActivity(Context context, Bundle extras,
                                              Class<? extends VideoControllerFragment>
                                                      controllerFragmentClass) {
        if (extras == null) {
            extras = new Bundle();
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        extras.putString("video_controller_fragment_name", controllerFragmentClass
                .getName());
        intent.putExtras(extras);
        AppUtils.startActivity(intent);
    }

    /**
     * The back key is diverted only when interception is on and a listener is set. In that case
     * super is skipped, so the default back handling does not run and false is returned. Every
     * other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isInterception() && backListener != null) {
            backListener.onbackForward();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterception() {
        return isInterception;
    }

    public void setInterception(boolean interception) {
        isInterception = interception;
    }

    /**
     * Received through the event bus, since isRegisterEventBus returns true. From n ranges it
     * builds n+1 gaps: the first runs from the saved watch minute to range 0's start, each middle
     * gap runs from one range's end to the next range's start, and the last runs from the final
     * end to the current second if bought, or to the pause second if not. Example: ranges
     * {10,20},{30,40}, saved value 0, bought, position 55000 gives {0,10},{20,30},{40,55}.
     */
    @Subscribe
    public void onTimeEvent(TimeEvent event) {

        mEvent = event;
        timeList = event.getTimeList();
        list = new ArrayList<>();
        for (int i = 0; i < timeList.size() + 1; i++) {
            TimeInfo info = new TimeInfo();
            if (i == 0) {
                if (SharedPrefsManager.getWatchMinute() != 0) {
                    info.start = SharedPrefsManager.getWatchMinute();
                } else {
                    info.start = 0;
                }
            } else {
                info.start = timeList.get(i - 1).end;
            }
            if (i == timeList.size()) {
                if (mEvent.getIsBuy()) {
                    // The cast applies before the division, so the position is truncated to whole
                    // seconds by integer division.
                    info.end = (int) vVideoView.getCurrentPosition() / 1000;
                } else {
                    info.end = (int) mEvent.getPauseOnSecond();
                }
            } else {
                info.end = timeList.get(i).start;
            }

            list.add(info);
        }


    }

    /**
     * If no TimeEvent arrived, the activity just closes. Otherwise it does not finish here; it
     * finishes in the upload callbacks, so it stays open until the request answers.
     */
    @Override
    public void onBackPressed() {

        Log.e("-----", (mEvent == null) + "  ");
        if (mEvent == null) {
            finish();
        } else {

            mDuration = VideoControllerFragment.getDuration();

            // Fallback record: a single range from 0 to the current second.
            if (list == null || list.size() == 0) {
                int mEndTime = vVideoView.getCurrentPosition() / 1000;
                // This local list shadows the field, so the field stays null or empty in this
                // branch.
                ArrayList<TimeInfo> list = new ArrayList<>();
                TimeInfo info = new TimeInfo();
                info.start = 0;
                info.end = mEndTime;
                list.add(info);
                json = JsonUtils.getListJson(list);
            } else {
                // If bought, the last gap always ends at the current second. If not, it is only
                // shortened, never pushed past the pause second: with pause 60, a position of 45 s
                // sets end 45, while 70 s keeps 60.
                if (mEvent.getIsBuy()) {
                    list.get(list.size() - 1).end = (int) vVideoView.getCurrentPosition() / 1000;
                } else {
                    if (vVideoView.getCurrentPosition() / 1000 < mEvent.getPauseOnSecond()) {
                        list.get(list.size() - 1).end = (int) vVideoView.getCurrentPosition() /
                                1000;
                    }
                }
                json = JsonUtils.getListJson(list);
            }


            // Computed only for the log line below.
            int mCurrentPosition = vVideoView.getCurrentPosition() / 1000;
            Log.e("--------结束时长", mCurrentPosition + "    ");

            // Both the success and failure callbacks call finish, so the screen closes whatever
            // the result.
            MyWatchApi.setPlayRecord(mEvent.getmDataType(), mEvent.getmDataId(), mEvent
                            .getmDataId2(),
                    mEvent.getmPackageId(), mDuration, json, new CommonResponseListener<Long>() {
                        @Override
                        public void onSuccess(Long response) {

                            Log.e("----VideoPlayActivity", "onsuccess====上传视频记录成功" +
                                    mEvent.getmDataType() + " " + mEvent
                                    .getmDataId() + " " + mEvent.getmDataId2() + " " + json +
                                    "  " + response);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                            Log.e("----VideoPlayActivity", "onFailure====" + errorMessage.toString() +
                                    "  " + errorCode.toString() + "   " + mEvent.getmDataType() +
                                    "   " + mEvent
                                    .getmDataId() + "  " + mEvent.getmDataId2() + "    " +
                                    mEvent
                                            .getmPackageId() + " " + json + "  " + mDuration);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle events are reported to the NBS agent under the simple class name before the
        // base class runs.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
