/*
 * Plays a student's homework video with timed review hints. initData reads the homework, course,
 * chapter and package ids from the arguments and fetches a WorkReview; its video URL goes to the
 * player, and its timed error list seeds the nextErrorInfo cursor. As playback time is reported,
 * an entry whose second mark is within 400 ms of the position shows its description in an overlay
 * for three seconds, and the cursor moves to the next entry. Buttons open the student's stave
 * list, launch the demonstration video, or toggle the hints, after first checking that the review
 * has arrived.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.event.TimeEvent;
import com.nortevan.rainbow.model.WorkReview;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.StudentWorkApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ReviewVideoControllerFragment extends VideoControllerFragment {
    /**
     * Schedules rHideErrorHint after a hint is shown. It is created with the fragment, so it runs
     * on the thread that constructs it.
     */
    private final Handler mHandler = new Handler();

    private TextView          vErrorHint;
    private Button            vHintSwitch;
    private WorkReview        mWorkReview;
    private boolean           mShowHint           = true;
    private StaveFragment     staveFragment;
    /**
     * Cursor into mWorkReview.videoReviews for the next hint to show. It is null when none remain
     * or when no review list came back.
     */
    private WorkReview.ErrorInfo nextErrorInfo;
    private List<WorkReview.ErrorInfo> videoReviews;
    private TimeEvent         timeEvent;
    private int               mDataType;
    private long              mCourseId;
    private long              mChapterId;
    private long               mPackageId;
    private Runnable rHideErrorHint = new Runnable() {
        @Override
        public void run() {
            vErrorHint.setVisibility(View.GONE);
        }
    };

    public static ReviewVideoControllerFragment getInstance(Bundle bundle) {
        ReviewVideoControllerFragment instance = new ReviewVideoControllerFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Checks every review entry against currentTime in milliseconds and shows each one within 400
     * ms while hints are on. On each match it moves nextErrorInfo forward, the same way
     * onVideoTimeChanged does, so both paths share one cursor.
     */
    @Override
    public void test(long currentTime) {
        if (videoReviews != null) {
            for (WorkReview.ErrorInfo data : videoReviews) {
                if (mShowHint && data!= null && Math.abs(data.second * 1000 - (int) currentTime) < 400) {
                    showErrorHint(data.errorDescription);
                    int i = mWorkReview.videoReviews.indexOf(nextErrorInfo);
                    if (mWorkReview.videoReviews.size() - 1 == i) nextErrorInfo = null;
                    else nextErrorInfo = mWorkReview.videoReviews.get(i + 1);
                }
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_controller;
    }

    @Override
    protected void initView() {
        getViewById(R.id.btn_stave).setOnClickListener(this);
        getViewById(R.id.btn_demo_video).setOnClickListener(this);
        vErrorHint = getViewById(R.id.tv_error_hint);
        vHintSwitch = getViewById(R.id.btn_hint_switch);
        vHintSwitch.setOnClickListener(this);
    }

    @Override
    protected void onVideoTimeChanged(int videoTime) {
        // Only the cursor entry is compared, so hints fire in list order. Example: a second of 12
        // gives 12000 ms, and a videoTime of 11700 differs by 300, which is under 400. The hint
        // shows and the cursor moves to the following entry, or to null after the last one.
        if (mShowHint && nextErrorInfo != null && Math.abs(nextErrorInfo.second * 1000 - videoTime) < 400) {
            showErrorHint(nextErrorInfo.errorDescription);
            int i = mWorkReview.videoReviews.indexOf(nextErrorInfo);
            if (mWorkReview.videoReviews.size() - 1 == i) nextErrorInfo = null;
            else nextErrorInfo = mWorkReview.videoReviews.get(i + 1);
        }
    }

    @Override
    protected void initData() {
        long workId = getArguments().getLong("chapter_homework_id");
        mCourseId = getArguments().getLong("course_id");
        mChapterId = getArguments().getLong("chapter_id");
        mPackageId = getArguments().getLong("package_id");
        StudentWorkApi.getWorkReview(workId, new ResponseListener<WorkReview>() {
            @Override
            public void onSuccess(WorkReview data) {
                // The review is stored before the list check, so the stave and demo buttons work
                // even when there are no timed reviews.
                mWorkReview = data;
                setVideoUrl(data.vedioUrl);
                // A missing or empty list leaves videoReviews and nextErrorInfo null, which turns
                // off both hint paths.
                if(null != data.videoReviews&& data.videoReviews.size() != 0) {
                    videoReviews = data.videoReviews;
                    nextErrorInfo = data.videoReviews.get(0);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showToast("点评获取失败: %s ", errorMessage);
                // No video URL is set on failure, so the loading indicator is hidden here.
                hideLoadingProgress();
            }
        });
    }

    @Override
    protected void getTime(int curPosition, int total) {}

    /**
     * Lazily creates the TimeEvent and copies in the ids read by initData, so the values are only
     * meaningful after initData has run. The long ids are narrowed to int.
     */
    public void setTimeEvent() {
        if (timeEvent == null) timeEvent = new TimeEvent();
        mDataType = 1;
        timeEvent.setmDataId((int) mCourseId);
        timeEvent.setmDataId2((int) mChapterId);
        timeEvent.setmPackageId((int) mPackageId);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole handler, and every case ends with break so
        // that the exit call is reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_stave:
                // Both guards break after a toast, so showStaveFragment only runs with a loaded
                // review that has a stave list.
                if (mWorkReview == null) {
                    ToastUtils.showToast("曲谱获取中, 请稍后再试");
                    break;
                } else if (mWorkReview.studentOpernReviews == null){
                    ToastUtils.showToast("本次习作没有曲谱");
                    break;
                }
                Log.e("devtester","============mWorkReview.studentOpernReviews============" + mWorkReview.studentOpernReviews.size());
                showStaveFragment();
                staveFragment.showStaveList();
                break;
            // The demo video check tests demoUrl.
            case R.id.btn_demo_video:
                if (mWorkReview == null) {
                    ToastUtils.showToast("视频获取中, 请稍后再试");
                    break;
                } else if (mWorkReview.demoUrl == null) {
                    ToastUtils.showToast("本次习作没有示范视频");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("video_url", mWorkReview.demoUrl);
                VideoPlayActivity.startVideoPlayActivity(mActivity, bundle, SimpleVideoControllerFragment.class);
                break;
            case R.id.btn_hint_switch:
                // The button label names the action the next tap will take.
                mShowHint = !mShowHint;
                vHintSwitch.setText(mShowHint ? "关闭点评" : "打开点评");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The first call builds the fragment from the stave list and hands it to mListener to attach.
     * Later calls re-show that same instance through the activity's fragment manager, so the list
     * passed the first time is kept.
     */
    private void showStaveFragment() {
        if (staveFragment == null) {
            staveFragment = StaveFragment.getInstance(mWorkReview.studentOpernReviews);
            mListener.initVideoInfoFragment(staveFragment);
        } else {
            getActivity().getFragmentManager().beginTransaction().show(staveFragment).commit();
        }
    }

    /**
     * Removing the pending hide before posting again means the latest hint always stays for the
     * full three seconds, even if an earlier one was still showing.
     */
    public void showErrorHint(String hint) {
        vErrorHint.setText(hint);
        vErrorHint.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(rHideErrorHint);
        mHandler.postDelayed(rHideErrorHint, 3000);
    }
}
