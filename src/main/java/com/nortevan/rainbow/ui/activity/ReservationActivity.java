/*
 * Shows one live session's reservation details in a two-page pager and lets the user reserve it or
 * cancel the reservation. initData builds the pager, then fetches a ReservationInfo for the
 * live_id extra. refreshData copies its flags into fields, sets the button label and fills both
 * pages. A button click calls setReservation or cancelReservation depending on isReservation, and
 * reservationToggler then flips that flag, shows a dialog and posts refresh events. The radio
 * group and the pager keep each other in step through onCheckedChanged and onPageSelected.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.StudyCenterFreshEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.Reservation;
import com.nortevan.rainbow.model.ReservationInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.fragment.dialog.MSGDialogFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class ReservationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, TraceFieldInterface {

    @Bind(R.id.rb_tab_1)
    RadioButton mRbTab1;
    @Bind(R.id.rb_tab_2)
    RadioButton mRbTab2;
    @Bind(R.id.rb_tab_3)
    RadioButton mRbTab3;
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;
    @Bind(R.id.vp_pager)
    ViewPager mVpPager;
    @Bind(R.id.iv_btn)
    TextView mTvBtn;
    @Bind(R.id.progress_bar)
    ProgressBar mPbBar;

    /**
     * Built anew by every iniLiveReservationInfo call; refreshData loads both pages through it.
     */
    ContentPagerAdapter mAdapter;
    /**
     * Mirrors the server's reservation state. It decides which request a click sends and is
     * flipped only after a request succeeds.
     */
    boolean isReservation;
    /**
     * Filled from data.id in refreshData and sent with both reservation requests; the intent extra
     * goes into a local in initData instead.
     */
    long liveId;
    boolean isLiveIsBuy;
    boolean isCourseIsBuy;
    /**
     * Read from the isTeacherHide extra, which is false when start(long) was used. When true,
     * refreshData tells the adapter to hide the teacher before loading teacher data.
     */
    boolean isTeacherHide;

    /**
     * Returning true asks BaseActivity to register this activity with EventBus, which
     * onRefreshEvent depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_info;
    }

    /**
     * Reruns the whole load, so the pager and the button show the new state after a PayEvent,
     * including the one reservationToggler posts.
     */
    @Subscribe
    public void onRefreshEvent(PayEvent event) {
        initData();
    }

    @Override
    protected void initData() {
        iniLiveReservationInfo();

        // Only two pages are built, so the second tab takes the third tab's label and the third
        // tab is hidden.
        mRbTab2.setText(mRbTab3.getText());
        mRbTab3.setVisibility(View.GONE);

        // This local shadows the field. A missing extra gives 0, the value that start refuses to
        // send.
        long liveId = getIntent().getLongExtra("live_id", 0);

        isTeacherHide = getIntent().getBooleanExtra("isTeacherHide", false);

        LiveApi.getReservation(liveId, new CommonResponseListener<ReservationInfo>() {
            @Override
            public void onSuccess(ReservationInfo data) {
                // A null field means unbind already ran in onDestroy, so the response is dropped.
                if (mPbBar == null) {
                    return;
                }
                mPbBar.setVisibility(View.GONE);
                refreshData(data);
                Log.e("data----------",data.toString());
            }


        });
    }

    /**
     * Inflates the text page and then the teacher page, which fixes them as page 0 and page 1 for
     * onCheckedChanged and onPageSelected.
     */
    public void iniLiveReservationInfo() {
        List<View> views = new ArrayList<>();
        views.add(getViewByInflater(R.layout.item__video_text));
        views.add(getViewByInflater(R.layout.item_teacher_intro_yuyeu));
        mRgTabs.setOnCheckedChangeListener(this);
        mAdapter = new ContentPagerAdapter(this, views);
        mVpPager.setAdapter(mAdapter);
        mVpPager.addOnPageChangeListener(this);
    }

    @Override
    protected View getViewByInflater(int layoutId) {
        return View.inflate(AppUtils.getAppContext(), layoutId, null);
    }

    public void refreshData(ReservationInfo data) {

        liveId = data.id;
        isReservation = data.reservation;
        isLiveIsBuy=data.liveIsBuy;
        isCourseIsBuy=data.courseIsBuy;

        // A bought live hides the button entirely. Otherwise the button shows and offers to
        // reserve when isReservation is false, or to cancel when it is true.
        if (isLiveIsBuy ==true) {
            mTvBtn.setText("取消预约");
            mTvBtn.setVisibility(View.GONE);
        } else {
            mTvBtn.setVisibility(View.VISIBLE);
            if (!isReservation){
                mTvBtn.setText("立即预约");
            }else {
                mTvBtn.setText("取消预约");
            }
        }

        // Each refresh replaces the listener. It reads isReservation and liveId when clicked, not
        // when it is set.
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Disabling the button and showing the bar before the request blocks a second
                // click; reservationToggler or onFailure enables it again.
                mTvBtn.setEnabled(false);
                mPbBar.setVisibility(View.VISIBLE);

                if (!isReservation) {
                    // Only reserving needs a login. Without one the user goes to LoginActivity,
                    // the button is restored at once, and the trace exit is still recorded before
                    // returning.
                    if (!AppUtils.isLogin()) {
                        LoginActivity.start();
                        mPbBar.setVisibility(View.GONE);
                        mTvBtn.setEnabled(true);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    LiveApi.setReservation(liveId, new CommonResponseListener<Reservation>() {
                        @Override
                        public void onSuccess(com.nortevan.rainbow.model.Reservation data) {
                            reservationToggler();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                            // The view may already be unbound when the failure arrives.
                            if (mTvBtn != null) {
                                mTvBtn.setEnabled(true);
                            }
                        }
                    });

                } else {
                    LiveApi.cancelReservation(liveId, new CommonResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            reservationToggler();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                            if (mTvBtn != null) {
                                mTvBtn.setEnabled(true);
                            }
                        }
                    });
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        });

        mAdapter.knowledgeLoadData(data.courseTitle, data.summary, 0);

        // setHideTeacher comes before teacherLoadDataYuYue, so the teacher data loads with hiding
        // already set.
        if (isTeacherHide) {
            mAdapter.setHideTeacher();
        }
        mAdapter.teacherLoadDataYuYue(data.teacherId,data.teacherAvatar,data.teacherIntroduce, data.teacherName, data.teacherTitle, 1);

    }

    /**
     * Runs only after a set or cancel request succeeds. The label is chosen from the old flag
     * before it flips: after a reserve, the flag is false, so the button shows the cancel label
     * and the flag becomes true, and the dialog receives that new state.
     */
    private void reservationToggler() {
        if (mTvBtn == null) {
            return;
        }

        if (isReservation) {
            mTvBtn.setText("立即预约");
        } else {
            mTvBtn.setText("取消预约");
        }
        isReservation = !isReservation;
        MSGDialogFragment dialogFragment = new MSGDialogFragment();
        dialogFragment.setReservation(isReservation);
        dialogFragment.show(getFragmentManager(), "Reservation");
        // StudyCenterFreshEvent and PayEvent let other subscribers refresh. PayEvent also reaches
        // onRefreshEvent here, so this page reloads from the server.
        EventBus.getDefault().post(new StudyCenterFreshEvent());
        EventBus.getDefault().post(new PayEvent());
        mPbBar.setVisibility(View.GONE);
        mTvBtn.setEnabled(true);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_1:
                mVpPager.setCurrentItem(0);
                break;

            case R.id.rb_tab_2:
                mVpPager.setCurrentItem(1);
                break;

            case R.id.rb_tab_3:
                mVpPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);

        switch (position) {
            case 0:
                mRbTab1.setChecked(true);
                break;
            case 1:
                mRbTab2.setChecked(true);
                break;
            case 2:
                mRbTab3.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * A zero id shows a toast and opens nothing, since initData would treat 0 as a missing extra.
     * The intent is built from the activity that MyActivityManager reports as current.
     */
    public static void start(long liveId) {
        if (liveId == 0) {
            ToastUtils.showSafeToast("ID 为 0 ");
            return;
        }
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), ReservationActivity.class);
        intent.putExtra("live_id", liveId);
        AppUtils.startActivity(intent);
    }

    /**
     * Uses the same guard and live_id extra as start(long), and adds isTeacherHide for
     * refreshData.
     */
    public static void start(long liveId, boolean isTeacherHide) {
        if (liveId == 0) {
            ToastUtils.showSafeToast("ID 为 0 ");
            return;
        }
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), ReservationActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("isTeacherHide", isTeacherHide);
        AppUtils.startActivity(intent);
    }

    /**
     * Each lifecycle override from here on reports to the NBS tracing classes before calling
     * super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
