/*
 * Shows the detail page of one live session, identified by the long extra "live_id", and decides
 * what the play buttons do from the session's status, purchase state and preview deadline.
 * iniDataByIntent fetches the session through LiveApi. onSuccess stores the preview time and type,
 * then setLive fills the header, the pager pages, the price, and the buy, share and avatar actions
 * from the response. When the status is 1, a one-second Timer compares the current time with the
 * start and end times: it shows a loading dialog and opens the live player a few ticks after the
 * start, or shows an ended dialog once the end has passed. getTwoDay supplies every such
 * comparison as a signed day, hour, minute and second split, a PayEvent repeats the whole load,
 * and onDestroy stops the timer.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.adapter.MasterLiveAdapter;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.LiveVideoControllerFragment;
import com.nortevan.rainbow.ui.fragment.dialog.LoadingDialog;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * the page of detail live
 */
@NBSInstrumented
public class MasterLiveActivity extends BaseDetailActivity implements TraceFieldInterface {
    /**
     * Static, so the value is shared by all instances. It is set from liveType on each response
     * before setLive, and isLive and iniViewPager read it to choose between the reduced layout for
     * type 1 and the three-page layout for type 0.
     */
    private static int mType;
    /**
     * Loading dialog shown once the start time has passed. It is created on the first such tick
     * only, and dismissed when the countdown reaches zero or in onDestroy.
     */
    private LoadingDialog customDialog;

    /**
     * Preview deadline from the response, in the yyyy-MM-dd HH:mm:ss form that getTwoDay parses.
     * Trial viewing of a running session is allowed until it passes.
     */
    private String previewTime;

    /**
     * Ended-session dialog, kept so that later timer ticks, which still arrive after the end, do
     * not open it again.
     */
    private MaterialDialog mdDialog;

    @Override
    protected void initData() {
        iniDataByIntent(getIntent());
    }

    @Override
    protected void iniDataByIntent(Intent intent) {
        mLiveId = getLongByIntent(intent, "live_id");
        mIvCollect.setVisibility(View.GONE);
        // The request is asynchronous, so mStatus, courseIsBuy, mUrl and previewTime keep their
        // defaults until the response arrives. Before then mStatus is 0, and either play button
        // only shows the not-started toast.
        requestLive(mLiveId);
        // The first tab is checked before this activity becomes the listener, so the initial check
        // does not reach its callback.
        vRbKnow.setChecked(true);
        vRgTabs.setOnCheckedChangeListener(this);
    }

    @Subscribe
    @Override
    public void onRefreshEvent(PayEvent event) {
        // Reloads the whole session after a payment, so liveIsBuy and the buy UI reflect the new
        // state.
        initData();
    }

    private LiveInfo liveInfo;

    @Override
    protected void auditionClick() {
        String s = mIVaudition.getText().toString().trim();
        if (s.equals("试看")) {
            if (mStatus == 0) {
                ToastUtils.showSafeToast("直播还未开始哦！");
            } else {
                if (mStatus == 1) {
                    // Trial on a running session is playable while every part of the time left
                    // until previewTime is non-negative. With 90 seconds left the split is
                    // {0,0,1,30} and the session plays; 90 seconds past the deadline it is
                    // {0,0,-1,-30} and the buy prompt opens.
                    long[] two = getTwoDay(previewTime);
                    Timber.e("=======直播试看时间======" + previewTime);
                    if (two[0] >= 0 && two[1] >= 0 && two[2] >= 0 && two[3] >= 0) {
                        LiveVideoControllerFragment.play(mLiveId);
                    } else {
                        showDailog("试看时间已结束，请购买。");
                    }
                } else {
                    AuditionVideoControllerFragment.play(mLiveId);
                }
            }
        } else if (s.equals("播放")) {
            if (mStatus == 0) {
                ToastUtils.showSafeToast("直播还未开始哦！");
            } else {
                if (mStatus == 1) {
                    LiveVideoControllerFragment.play(mLiveId);
                } else {
                    // A recorded session needs a non-empty mUrl, which setLive takes from videoUrl
                    // when the status is not 1. The player is given the id first and then the URL
                    // with 0.
                    if (StringUtils.isEmpty(mUrl)) {
                        showDailog("直播已结束，请稍后回看。");
                    } else {
                        AuditionVideoControllerFragment.play(mLiveId);
                        AuditionVideoControllerFragment.play(mUrl, 0);
                    }
                }
            }
        }
    }

    /**
     * Not cancelable, so only its single cancel button closes it; the back key and outside touches
     * do not.
     */
    void showDailog(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void auditionPlayClick() {
        // Makes the same decisions as auditionClick, but keyed on courseIsBuy instead of the
        // label: a bought course takes the 播放 path and an unbought one the 试看 path.
        if (courseIsBuy) {
            if (mStatus == 0) {
                ToastUtils.showSafeToast("直播还未开始哦！");
            } else {
                if (mStatus == 1) {
                    LiveVideoControllerFragment.play(mLiveId);
                } else {
                    if (StringUtils.isEmpty(mUrl)) {
                        showDailog("直播已结束，请稍后回看。");
                    } else {
                        AuditionVideoControllerFragment.play(mLiveId);
                        AuditionVideoControllerFragment.play(mUrl, 0);
                    }
                }
            }
        } else {
            if (mStatus == 0) {
                ToastUtils.showSafeToast("直播还未开始哦！");
            } else {
                if (mStatus == 1) {
                    long[] two = getTwoDay(previewTime);
                    Timber.e("=======直播试看时间======" + previewTime);
                    if (two[0] >= 0 && two[1] >= 0 && two[2] >= 0 && two[3] >= 0) {
                        LiveVideoControllerFragment.play(mLiveId);
                    } else {
                        showDailog("试看时间已结束，请购买。");
                    }
                } else {
                    AuditionVideoControllerFragment.play(mLiveId);
                }
            }
        }

    }

    /**
     * Splits the time from now until endtime into day, hour, minute and second parts. Integer
     * division truncates toward zero, so all four parts share the sign of the difference. For
     * example, 90,061,000 ms ahead gives {1,1,1,1}, and the same span behind gives {-1,-1,-1,-1}.
     * A difference under one second either way, or input that fails to parse, returns {0,0,0,0},
     * which passes the all-non-negative checks used by callers.
     */
    public long[] getTwoDay(String endtime) {
        long[] l = new long[4];
        try {
            // A new formatter is made on each call, and it reads the text in the device's default
            // time zone.
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = myFormatter.parse(endtime);
            long diff = endDate.getTime() - new Date().getTime();
            long day = diff / (24 * 60 * 60 * 1000);//天
            long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//时
            long min = ((diff - day * (60 * 60 * 24 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);//分
            long s = ((diff - day * (60 * 60 * 24 * 1000)) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / (1000);//秒
            l[0] = day;
            l[1] = hour;
            l[2] = min;
            l[3] = s;
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Ticks remaining before the live player opens once the start time has passed. With the 1000
     * ms period it reaches zero on the fourth such tick, about three seconds after the loading
     * dialog appears.
     */
    private int countDown = 4;

    /**
     * Current polling timer; it is replaced on each response with status 1 and cancelled in
     * onDestroy.
     */
    private Timer mTimer;

    private void requestLive(long live_id) {
        LiveApi.getLive(live_id, new CommonResponseListener<LiveInfo>() {
            @Override
            public void onSuccess(final LiveInfo data) {
                // previewTime, liveInfo and mType must be set before setLive, because setLive's
                // layout choice reads mType and the click handlers read previewTime.
                previewTime = data.previewTime;
                MasterLiveActivity.this.liveInfo = data;
                mType = liveInfo.liveType;
                setLive(data);
                // Only a session with status 1 is polled. The previous timer is cancelled first,
                // so an earlier timer does not keep ticking alongside the new one.
                if (mStatus == 1) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    // The first tick runs at once and then every 1000 ms. Each tick posts to the
                    // UI thread, because it shows dialogs and starts playback.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // countDown is decremented only on ticks after the start
                                    // time, while the loading dialog is showing.
                                    long[] two = getTwoDay(data.startTime);
                                    // two holds the time left until startTime and two2 the time
                                    // left until endTime. Before the start nothing happens; once
                                    // the end has passed by at least a second the ended dialog is
                                    // shown; otherwise the session counts as running. For example,
                                    // a start 10 s ago and an end in one hour give {0,0,0,-10} and
                                    // {0,1,0,0}, which is the running case.
                                    long[] two2 = getTwoDay(data.endTime);
                                    getTwoDay(MasterLiveActivity.this.previewTime);
                                    //当前未到直播开始时间
                                    if (two[0] >= 0 && two[1] >= 0 && two[2] >= 0 && two[3] >= 0) {
                                    } else if (two2[0] <= 0 && two2[1] <= 0 && two2[2] <= 0 && two2[3] <= 0) {
                                        //直播已经结束了
                                        if (two[0] >= 0 && two[1] >= 0 && two[2] >= 0 && two[3] >= 0) {
                                        } else if (two2[0] >= 0 && two2[1] >= 0 && two2[2] >= 0 && two2[3] >= 0) {
                                        } else {
                                            // Built on the foreground activity and only once,
                                            // because ticks keep arriving after the end and this
                                            // branch does not cancel the timer.
                                            if (mdDialog == null) {
                                                mdDialog = new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                                        .title("温馨提示")
                                                        .content("直播已结束，稍后观看录播。")
                                                        .positiveText("确定")
                                                        .canceledOnTouchOutside(false)
                                                        .negativeColor(Color.GRAY)
                                                        .keyListener(new DialogInterface.OnKeyListener() {
                                                            @Override
                                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                                // Back on key-up closes this activity; returning
                                                                // false leaves the key for the dialog's own handling
                                                                // as well.
                                                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                                                    finish();
                                                                }
                                                                return false;
                                                            }
                                                        })
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                dialog.dismiss();
                                                                finish();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    } else {
                                        // The loading dialog appears on the first running tick and
                                        // stays up through the countdown. It is not cancelable, so
                                        // it cannot be closed before playback starts.
                                        if (customDialog == null) {
                                            customDialog = new LoadingDialog(MasterLiveActivity.this, "直播已经开始，正在跳转······");
                                            customDialog.setCancelable(false);
                                            customDialog.show();
                                        }
                                        countDown--;
                                        if (countDown == 0) {
                                            if (customDialog != null) {
                                                customDialog.dismiss();
                                            }
                                            // At zero the live player opens and cancel() stops the
                                            // enclosing TimerTask, so no further ticks run; the
                                            // Timer itself is cancelled in onDestroy.
                                            LiveVideoControllerFragment.play(mLiveId);
                                            cancel();
                                        }
                                    }
                                }
                            });

                        }
                    }, 0, 1000);
                }

            }
        });
    }

    /**
     * Playback URL for the current status: pullUrl while live (status 1), videoUrl otherwise. An
     * empty value makes the play path show the ended message.
     */
    String mUrl;

    /**
     * Stays 0 until the first response; 1 selects the live player, and other values select the
     * recorded-video path.
     */
    int mStatus;
    /**
     * Purchase flag from liveIsBuy; it chooses the branch in auditionPlayClick and the buy
     * button's action.
     */
    boolean courseIsBuy;
    /**
     * Session id from the live_id extra, passed to every request, player and payment call.
     */
    long mLiveId;

    private void setLive(final LiveInfo liveInfo) {
        // isLive and iniViewPager both read mType, which onSuccess sets just before this call.
        // iniViewPager must also run before the contentAdapter calls below, because it creates the
        // adapter.
        isLive();
        iniViewPager();
        mStatus = liveInfo.liveStatus;
        courseIsBuy = liveInfo.liveIsBuy;//是否购买
        setBuyUI(courseIsBuy);
        ImageUtils.loadCircleImage(this, liveInfo.teacherAvatar, vIvAvatar);
        ImageUtils.loadImage(this, liveInfo.imageUrl, vIvPreview);
        // The title bar shows a default title for an empty courseTitle and truncates longer ones:
        // a 15-character title shows its first 12 characters plus an ellipsis.
        if ("".equals(liveInfo.courseTitle)) {
            mTitle.setText("直播详情");
        } else {
            if (liveInfo.courseTitle.length() > 12) {
                String substring = liveInfo.courseTitle.substring(0, 12);
                mTitle.setText(substring + "…");
            } else {
                mTitle.setText(liveInfo.courseTitle);
            }
        }
        vTvCourse.setText(liveInfo.courseTitle);
        vTvName.setText(liveInfo.teacherName);
        vTvTitle.setText(liveInfo.teacherTitle);
        // A price of 0 shows the free label and makes the buy button use freePay instead of
        // showPay.
        if (liveInfo.price == 0) {
            mTvMasterPrice.setText("免费");
        } else {
            mTvMasterPrice.setText(liveInfo.price + "元");
        }

        // Page indexes match iniViewPager's order: 0 text, 1 review list, 2 teacher intro. Pages 1
        // and 2 exist only for type 0.
        contentAdapter.knowledgeLoadData(liveInfo.courseTitle, liveInfo.summary, 0);
        if (mType == 0) {
            contentAdapter.recyclerViewLoadData(1, new MasterLiveAdapter(this, liveInfo.review));
            contentAdapter.teacherLoadData(liveInfo.teacherId, liveInfo.teacherAvatar, liveInfo.teacherIntroduce, 2);
        }

        if (mStatus == 1) {
            mUrl = liveInfo.pullUrl;
        } else {
            mUrl = liveInfo.videoUrl;
        }

        mIvShare.setOnClickListener(getShareClickListener(liveInfo.shareView, null));

        mIvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // courseIsBuy is read at click time, while the price comes from the liveInfo
                // passed to this call.
                if (courseIsBuy) {
                    ToastUtils.showSafeToast("您已购买本课程");
                } else if (liveInfo.price == 0) {
                    PayUtils.freePay(mLiveId, 0L, 5);
                } else {
                    PayUtils.showPay(mLiveId, 5, getFragmentManager());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        vIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TeacherDetailsActivity.start(liveInfo.teacherId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void iniViewPager() {
        // The pager always gets one text page; type 0 adds a review list and a teacher page,
        // giving three.
        viewList = new ArrayList<>();
        viewList.add(getViewByInflater(R.layout.item_text));
        if (mType == 0) {
            viewList.add(getViewByInflater(R.layout.item_recycler));
            viewList.add(getViewByInflater(R.layout.item_teacher_intro));

        }
        contentAdapter = new ContentPagerAdapter(this, viewList);
        vContentPager.setAdapter(contentAdapter);
        vContentPager.addOnPageChangeListener(this);
    }

    public static void start(long liveId) {
        // The intent is built from the current activity in MyActivityManager, and the live_id
        // extra is what iniDataByIntent reads back.
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), MasterLiveActivity.class);
        intent.putExtra("live_id", liveId);
        AppUtils.startActivity(intent);
    }

    ContentPagerAdapter contentAdapter;

    /*
      直播类型（mType == 1）时只显示直播详情，隐藏回看、简介与讲师信息。
   */
    public void isLive() {
        // Runs from setLive, after mType has been set from the response.
        if (mType == 1) {
            vRbKnow.setText("直播详情");
            vRbReview.setVisibility(View.GONE);
            vRbIntro.setVisibility(View.GONE);
            vIvAvatar.setVisibility(View.GONE);
            vTvName.setVisibility(View.GONE);
            vTvTitle.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        // Stops the loading dialog and the polling Timer, so no tick runs against a destroyed
        // activity.
        super.onDestroy();
        if (customDialog != null) {
            customDialog.dismiss();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports the activity's simple class name to the NBS agent
        // before delegating to the superclass.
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
