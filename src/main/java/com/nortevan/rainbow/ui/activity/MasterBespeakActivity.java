/*
 * Loads the live's booking info with LiveApi.getReservation and renders the title, cover, start
 * time, booking count and the two introductions, then sets up the countdown to the start. The
 * submit button books or cancels depending on isReservation. After a successful call,
 * reservationToggler flips that flag, shows a dialog and posts StudyCenterFreshEvent and PayEvent.
 * Because the activity registers for EventBus, any PayEvent, including its own, reloads the info
 * through onRefreshEvent. mReservationInfo stays null until the first response, and submitClick
 * and share do nothing until then.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.StudyCenterFreshEvent;
import com.nortevan.rainbow.model.Reservation;
import com.nortevan.rainbow.model.ReservationInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.fragment.dialog.MSGDialogFragment;
import com.nortevan.rainbow.ui.view.CountDownTimerView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DateUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播预约: the page of a live that has not started yet. It counts down to the start (then the
 * countdown view opens MasterLiveActivity and closes this page), shows the live and teacher
 * introductions, and books or cancels the booking.
 */
@NBSInstrumented
public class MasterBespeakActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.master_live_image)
    ImageView masterLiveImage;
    @Bind(R.id.ledview)
    CountDownTimerView ledview;
    @Bind(R.id.master_bespeak_submit)
    Button masterBespeakSubmit;
    @Bind(R.id.live_summary)
    TextView liveSummary;
    @Bind(R.id.teacher_info)
    TextView teacherInfo;
    @Bind(R.id.teacher_info_title)
    TextView teacherInfoTitle;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.sum_person)
    TextView sumPerson;
    @Bind(R.id.live_summary_web)
    WebView liveSummaryWeb;
    @Bind(R.id.teacher_info_web)
    WebView teacherInfoWeb;

    /**
     * Intent key that start writes and initData reads.
     */
    private static final String LIVE_ID = "live_id";
    /**
     * The countdown view holds two digits of days, so a start a year or more away is not counted.
     */
    private static final long MAX_COUNT_DOWN_SECONDS = 365L * 24 * 60 * 60;

    /**
     * Comes from the intent at first and is replaced by the server's id whenever that id is
     * non-zero.
     */
    private long mLiveId;
    /**
     * Local booking state: set from each response and flipped by reservationToggler after a
     * successful book or cancel.
     */
    private boolean isReservation;
    /**
     * Null until the first successful response.
     */
    private ReservationInfo mReservationInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_bespeak;
    }

    /**
     * Without this registration, onRefreshEvent would never receive PayEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onRefreshEvent(PayEvent event) {
        // Any PayEvent on the default bus reloads the page, including the one this page posts
        // after a toggle.
        requestData();
    }

    @Override
    protected void initData() {
        mLiveId = getIntent().getLongExtra(LIVE_ID, 0);
        masterBespeakSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                submitClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        requestData();
    }

    private void requestData() {
        LiveApi.getReservation(mLiveId, new CommonResponseListener<ReservationInfo>() {
            @Override
            public void onSuccess(ReservationInfo data) {
                // A page that is closing is not updated, and a null response leaves the shown
                // content as it was.
                if (isFinishing() || data == null) {
                    return;
                }
                refreshData(data);
            }
        });
    }

    private void refreshData(ReservationInfo data) {
        mReservationInfo = data;
        // An id of 0 is taken as absent, so the intent's id is kept.
        if (data.id != 0) {
            mLiveId = data.id;
        }
        isReservation = data.reservation;

        // The course title is preferred; the room title is the fallback when it is empty.
        tvTitle.setText(!TextUtils.isEmpty(data.courseTitle) ? data.courseTitle : data.roomTitle);
        ImageUtils.loadImage(this, data.imageUrl, masterLiveImage);
        // A null start time leaves the label's value empty.
        startTime.setText("开播时间：" + (data.startTime == null ? "" : data.startTime));
        sumPerson.setText(data.reservationCount + "人已预约");
        setIntroduce(data.summary, liveSummary, liveSummaryWeb);
        String teacher = data.teacherName == null ? "" : data.teacherName;
        if (!TextUtils.isEmpty(data.teacherTitle)) {
            teacher = teacher + "  " + data.teacherTitle;
        }
        teacherInfoTitle.setText(teacher);
        setIntroduce(data.teacherIntroduce, teacherInfo, teacherInfoWeb);

        // A bought live needs no booking, as in the older booking page.
        if (data.liveIsBuy) {
            masterBespeakSubmit.setVisibility(View.GONE);
        } else {
            masterBespeakSubmit.setVisibility(View.VISIBLE);
            masterBespeakSubmit.setText(isReservation ? "取消预约" : "立即预约");
        }
        // Enabled on every load, so the button works again once a reload follows a toggle.
        masterBespeakSubmit.setEnabled(true);
        // The countdown is set up again on each load, including the reload after a booking.
        startCountDown(data.startTime);
    }

    /**
     * Counts down to the start; a live whose start has passed is opened at once instead.
     */
    private void startCountDown(String start) {
        // The id is handed to the countdown view before any early return, because that view opens
        // the live when it runs out.
        ledview.setLiveId(mLiveId);
        long startMillis = DateUtils.getMilliFromString(start);
        // A result of 0 is taken to mean the start time could not be read, so no countdown runs.
        if (startMillis == 0) {
            return;
        }
        // Integer division truncates. For example, 90,500 ms left gives 90 seconds, and anything
        // under 1000 ms gives 0, which opens the live at once.
        long seconds = (startMillis - System.currentTimeMillis()) / 1000;
        if (seconds <= 0) {
            ledview.stop();
            MasterLiveActivity.start(mLiveId);
            finish();
            return;
        }
        if (seconds < MAX_COUNT_DOWN_SECONDS) {
            // The int cast cannot overflow, because seconds is below 31,536,000 here.
            ledview.addTime((int) seconds);
            ledview.start();
        }
    }

    /**
     * Text starting with '<' is HTML and goes to the WebView; anything else to the TextView.
     */
    private void setIntroduce(String introduce, TextView textView, WebView webView) {
        if (TextUtils.isEmpty(introduce)) {
            introduce = "暂无简介";
        }
        // Only the first character is tested, so HTML with leading whitespace goes to the
        // TextView. The placeholder has no '<', so it also goes to the TextView. charAt(0) is safe
        // because empty text was replaced above.
        if (introduce.charAt(0) == '<') {
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultFontSize(14);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops link taps from navigating inside the WebView.
                    return true;
                }
            });
            // Wraps the fragment in a page with a fixed-scale viewport, padding and a style that
            // caps images at the view width.
            String html = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                    + "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">"
                    + "<style>body{ padding:10px; margin:0px; color:#333333;} img{ max-width:100%; }</style>"
                    + "</head><body>" + introduce + "</body></html>";
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        } else {
            webView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Newlines become <br /> because Html.fromHtml would otherwise collapse them into
            // spaces.
            textView.setText(Html.fromHtml(introduce.replaceAll("\n", "<br />")));
        }
    }

    /**
     * Books the live (login needed) or cancels the booking, as ReservationActivity did.
     */
    private void submitClick() {
        // Taps before the first load do nothing.
        if (mReservationInfo == null) {
            return;
        }
        if (!isReservation) {
            // Only booking requires a login; cancelling skips this check.
            if (!AppUtils.isLogin()) {
                LoginActivity.start();
                return;
            }
            // Disabled while the request runs so that one tap sends one request.
            masterBespeakSubmit.setEnabled(false);
            LiveApi.setReservation(mLiveId, new CommonResponseListener<Reservation>() {
                @Override
                public void onSuccess(Reservation data) {
                    reservationToggler();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Runs the listener's default failure handling, then re-enables the button for
                    // a retry.
                    super.onFailure(errorCode, errorMessage);
                    masterBespeakSubmit.setEnabled(true);
                }
            });
        } else {
            masterBespeakSubmit.setEnabled(false);
            LiveApi.cancelReservation(mLiveId, new CommonResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    reservationToggler();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    masterBespeakSubmit.setEnabled(true);
                }
            });
        }
    }

    private void reservationToggler() {
        // A response that arrives after the page starts closing is ignored.
        if (isFinishing()) {
            return;
        }
        // Flipped locally instead of being read back, because the server call succeeded. The
        // PayEvent below then reloads the count.
        isReservation = !isReservation;
        masterBespeakSubmit.setText(isReservation ? "取消预约" : "立即预约");
        masterBespeakSubmit.setEnabled(true);
        MSGDialogFragment dialogFragment = new MSGDialogFragment();
        dialogFragment.setReservation(isReservation);
        dialogFragment.show(getFragmentManager(), "Reservation");
        EventBus.getDefault().post(new StudyCenterFreshEvent());
        // Also reaches onRefreshEvent here, which reloads the booking count.
        EventBus.getDefault().post(new PayEvent());
    }

    /**
     * Back and share are handled by view id; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.master_live_back:
                finish();
                break;
            case R.id.master_live_share:
                share();
                break;
            default:
                break;
        }
    }

    private void share() {
        if (mReservationInfo == null) {
            return;
        }
        // Share data is optional on the response; without it only a toast is shown.
        if (mReservationInfo.shareView == null) {
            ToastUtils.showSafeToast("暂无分享");
            return;
        }
        final String shareTitle = mReservationInfo.shareView.shareTitle;
        final String shareUrl = mReservationInfo.shareView.shareUrl;
        ShareUtils.share(mReservationInfo.shareView.shareContent, shareTitle, shareUrl,
                mReservationInfo.shareView.sharePic, null, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showToast(platform + " 分享成功");
                        // On success the platform name, title and URL are passed to
                        // ShareUtils.shareCallback.
                        ShareUtils.shareCallback(platform + "", shareTitle, shareUrl);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showToast(platform + " 分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast(platform + " 分享取消");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer runs after the page is destroyed.
        ledview.stop();
        super.onDestroy();
    }

    /**
     * Only the live id is passed; the page loads everything else itself.
     */
    public static void start(long liveId) {
        Intent intent = new Intent(AppUtils.getAppContext(), MasterBespeakActivity.class);
        intent.putExtra(LIVE_ID, liveId);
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
