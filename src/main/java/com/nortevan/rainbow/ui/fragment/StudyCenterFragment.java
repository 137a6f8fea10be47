/*
 * Builds a study-center page from a status object: login state, avatar, name, ranking and whether
 * the user has a course. onDataLoadSuccess receives that status and takes one of two paths. If the
 * user is logged out or has no course, it shows a promotional video area. Otherwise it hides that
 * area and fires two more requests, one for live courses and one for the user's course. Both
 * requests use StudyListener, which turns an empty-data error into the same empty state as a null
 * result. The promo player views are inflated once and shared by the click handlers through the
 * first and isSilence flags. Pull-to-refresh and the two event-bus handlers all reload through
 * retry.
 */
package com.nortevan.rainbow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.event.StudyCenterFreshEvent;
import com.nortevan.rainbow.model.Course;
import com.nortevan.rainbow.model.LiveCourse;
import com.nortevan.rainbow.model.StudyStatus;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.StudyCenterApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MyCourseActivity;
import com.nortevan.rainbow.ui.activity.SignUpActivityNew;
import com.nortevan.rainbow.ui.activity.StudentPageActivity;
import com.nortevan.rainbow.ui.adapter.CourseChapterAdapter;
import com.nortevan.rainbow.ui.adapter.CourseGroupAdapter;
import com.nortevan.rainbow.ui.adapter.LiveCourseAdapter;
import com.nortevan.rainbow.ui.view.MyRbVideoView;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Serves as the single click listener for the views wired in initListener and for the views
 * addNoCourseView inflates, dispatching on view id in onClick.
 */
public class StudyCenterFragment extends BaseFragment<StudyStatus> implements View.OnClickListener {

    private ImageView vAvatar;
    /**
     * Set from each status load and checked only when the avatar is tapped.
     */
    private boolean isLogin;
    private TextView vUsername;
    private TextView vStarCount;
    private Button vLogin;
    private Button vSignUp;
    private RecyclerView vLiveCourseList;
    private RecyclerView vMyCourseList;
    private RelativeLayout vShowAllMyCourse;
    private View vLoginContainer;
    /**
     * Stays null until the first successful status load, so the progress methods use the base
     * spinner for the first load and the swipe spinner afterwards.
     */
    private SwipeRefreshLayout vSwipeRefresh;

    private TextView vPromoText;
    private MyRbVideoView vPromoVideo;
    /**
     * Holds the promo URL from the last status that showed the video area, and is set to null once
     * the course area is shown. stopPromoVideo and the first inflation both test it.
     */
    private String mVideoUrl;
    private boolean isSilence;
    private ImageView vSilence;
    private FrameLayout vPromoVideoContainer;
    private View vVideoContainer;
    private ImageView vPlayVideo;
    /**
     * True while the promo counts as playing, so the next tap on the video pauses it. False after
     * a pause or after completion, so the next tap starts it.
     */
    private boolean first = true;
    private View videoCover;
    private View vCourseContainer;

    /**
     * Tags handed to StudyListener so its shared failure handler knows which section to reset to
     * empty.
     */
    private final int REQUEST_LIVE_COURSE = 0;
    private final int REQUEST_MY_COURSE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected void findViews() {
        vAvatar = getViewById(R.id.image_avatar);
        vUsername = getViewById(R.id.tv_username);
        vStarCount = getViewById(R.id.tv_star);
        vLogin = getViewById(R.id.image_login);
        vSignUp = getViewById(R.id.image_sign_up);
        vLoginContainer = getViewById(R.id.ll_login_container);
        vLiveCourseList = getViewById(R.id.rview_live_course);
        vMyCourseList = getViewById(R.id.rview_my_course);
        vMyCourseList = getViewById(R.id.rview_my_course);
        vShowAllMyCourse = getViewById(R.id.rl_my_course);
        vCourseContainer = getViewById(R.id.ll_course_container);
        // Container for the promo area; the player layout is added into it later by
        // addNoCourseView, not found here.
        vPromoVideoContainer = getViewById(R.id.fl_no_course);
    }

    @Override
    protected String initURL() {
        // Fixed endpoint for the status request; the response is typed by getPageType.
        return "https://api.studyapp.example/restapi/my/checkIsStatus";
    }

    @Override
    protected void init() {
        initListener();
        initRecyclerView();
        // The receiver is registered on the host activity, so onDestroy must unregister it from
        // that same activity.
        initBroadcastReceiver();
    }

    @Override
    protected void showLoadingProgress() {
        // Before the first success, vSwipeRefresh is still null and the base class's indicator is
        // used.
        if(vSwipeRefresh == null){
            super.showLoadingProgress();
        } else {
            vSwipeRefresh.setRefreshing(true);
        }
    }

    @Override
    protected void hideLoadingProgress() {
        if(vSwipeRefresh == null){
            super.hideLoadingProgress();
        } else {
            vSwipeRefresh.setRefreshing(false);
        }
    }

    private void initListener() {
        vAvatar.setOnClickListener(this);
        vLogin.setOnClickListener(this);
        vSignUp.setOnClickListener(this);
        vShowAllMyCourse.setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager hCourseManager = new LinearLayoutManager(mContext);
        hCourseManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vLiveCourseList.setLayoutManager(hCourseManager);
        LinearLayoutManager vMyCourseManager = new LinearLayoutManager(mContext);
        vMyCourseManager.setOrientation(LinearLayoutManager.VERTICAL);
        vMyCourseList.setLayoutManager(vMyCourseManager);
        vMyCourseList.setItemAnimator(new DefaultItemAnimator());

    }

    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("account state changed");
        // Uses getActivity(), so this must run while the fragment is attached.
        getActivity().registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "account state changed":
                    break;
            }
        }
    };

    @Override
    protected Class<StudyStatus> getPageType() {
        return StudyStatus.class;
    }

    @Override
    protected void onDataLoadSuccess(StudyStatus studyStatus) {
        // Runs on every successful load, looking up the swipe view again and resetting its
        // listener and colors each time.
        initSwipeRefresh();
        isLogin = studyStatus.login;
        // The avatar from the status is requested first; in the logged-out branch the default
        // drawable is set right after.
        ImageUtils.loadCircleImage(this,studyStatus.avatar, vAvatar);
        if (!isLogin) {
            vUsername.setText("尚未登录");
            vAvatar.setImageResource(R.drawable.default_avatar);
            vLoginContainer.setVisibility(View.VISIBLE);
            vStarCount.setVisibility(View.GONE);
            showVideoArea(studyStatus);
        } else {
            vLoginContainer.setVisibility(View.GONE);
            vUsername.setText(studyStatus.name);
            vStarCount.setVisibility(View.VISIBLE);
            vStarCount.setText(String.valueOf(studyStatus.ranking));
            // A logged-in user without a course sees the same promo area as a logged-out user.
            if (!studyStatus.existCourse) {
                showVideoArea(studyStatus);
            } else {
                // Playback is stopped before mVideoUrl is cleared, because stopPromoVideo does
                // nothing once the URL is null.
                stopPromoVideo();
                vPromoVideoContainer.setVisibility(View.GONE);
                vCourseContainer.setVisibility(View.VISIBLE);
                mVideoUrl = null;
                // The only path that fetches live courses and the user's course, so those lists
                // refresh only when the status says a course exists.
                requestSpecificData();
            }
        }
    }

    private void initSwipeRefresh() {
        vSwipeRefresh = getViewById(R.id.swipe_refresh);
        vSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses the same retry call as the account-change and refresh
                // events.
                retry();
            }
        });
        vSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void showVideoArea(StudyStatus studyStatus) {
        mVideoUrl = studyStatus.marketingVideo;
        // The player layout is inflated only once; later calls reuse the same views and just swap
        // the path and text.
        if (vVideoContainer == null) {
            // mVideoUrl is assigned just above, so addNoCourseView sees the current URL when it
            // decides whether to attach listeners.
            addNoCourseView();
        }
        vPromoVideoContainer.setVisibility(View.VISIBLE);
        vCourseContainer.setVisibility(View.GONE);
        vPromoText.setText(studyStatus.marketingMessage);
        vPromoVideo.setVideoPath(mVideoUrl);
        // The new path is loaded but kept paused and hidden behind the cover; playback starts only
        // from the cover or play click.
        vPromoVideo.pause();
        vPromoVideo.setVisibility(View.INVISIBLE);
        videoCover.setVisibility(View.VISIBLE);
    }

    private void addNoCourseView() {
        vVideoContainer = View.inflate(mContext, R.layout.include_video_player, null);
        vPromoVideoContainer.addView(vVideoContainer);
        vPromoText = getViewById(R.id.tv_promo);
        vPromoVideo = getViewById(vVideoContainer, R.id.video_promo);
        vSilence = getViewById(vVideoContainer, R.id.image_silence);
        vSilence.setOnClickListener(this);
        vPlayVideo = getViewById(vVideoContainer, R.id.play);
        vPlayVideo.setOnClickListener(this);

        videoCover = getViewById(vVideoContainer, R.id.image_cover);
        videoCover.setOnClickListener(this);
        // Because inflation happens once, a null URL on the first call means the tap and
        // completion listeners are never attached for this fragment.
        if (vPromoVideo != null && mVideoUrl != null) {
            vPromoVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A tap pauses when first is true and starts when it is false. For example,
                    // after the play click sets first to true, tap 1 pauses and sets false, and
                    // tap 2 resumes and sets true.
                    if (first) {
                        vPromoVideo.pause();
                        first = false;
                    } else {
                        vPromoVideo.start();
                        first = true;
                    }
                    vPlayVideo.setVisibility(View.VISIBLE);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 视频播放完成
            vPromoVideo.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Setting first to false after completion means the next tap on the video
                    // starts playback instead of pausing. The cover and play button are shown
                    // again over the hidden player.
                    first = false;
                    videoCover.setVisibility(View.VISIBLE);
                    vPlayVideo.setVisibility(View.VISIBLE);
                    vPromoVideo.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void requestSpecificData() {
        // The two requests run independently, so either section may update first.
        requestLiveCourse();
        requestMyCourse();
    }

    private void requestLiveCourse() {
        StudyCenterApi.studyLiveCourse(new StudyListener<List<LiveCourse>>(REQUEST_LIVE_COURSE) {
            @Override
            public void onSuccess(List<LiveCourse> data) {
                setLiveCourse(data);
            }
        });
    }

    private void requestMyCourse() {
        StudyCenterApi.studyMyCourse2(new StudyListener<Course>(REQUEST_MY_COURSE) {
            @Override
            public void onSuccess(Course data) {
                setMyCourse(data);
            }

            // Overrides the shared handler, so a my-course failure never shows a toast: every
            // error code just shows the empty image.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                vMyCourseList.setVisibility(View.GONE);
                getViewById(R.id.image_empty).setVisibility(View.VISIBLE);
            }
        });
    }

    private void setMyCourse(Course data) {
        if (data != null) {
            // A groupType of 0 lists chapters and 1 lists lectures with the group adapter. Any
            // other value leaves the list and empty image as they were.
            if (data.groupType == 0) {
                if (data.chapters != null && data.chapters.size() > 0) {
                    CourseChapterAdapter mAdapter = new CourseChapterAdapter();
                    mAdapter.setDatas(data.chapters);
                    vMyCourseList.setAdapter(mAdapter);
                    vMyCourseList.setVisibility(View.VISIBLE);
                    getViewById(R.id.image_empty).setVisibility(View.GONE);
                } else {
                    vMyCourseList.setVisibility(View.GONE);
                    getViewById(R.id.image_empty).setVisibility(View.VISIBLE);
                }
            } else if (data.groupType == 1) {
                if (data.lectures != null && data.lectures.size() > 0) {
                    CourseGroupAdapter mAdapter = new CourseGroupAdapter(getActivity());
                    mAdapter.setDatas(data.lectures);
                    vMyCourseList.setAdapter(mAdapter);
                    vMyCourseList.setVisibility(View.VISIBLE);
                    getViewById(R.id.image_empty).setVisibility(View.GONE);
                } else {
                    vMyCourseList.setVisibility(View.GONE);
                    getViewById(R.id.image_empty).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null course, whether from a null payload or the empty-data error, shows the same
            // empty image as an empty list.
            vMyCourseList.setVisibility(View.GONE);
            getViewById(R.id.image_empty).setVisibility(View.VISIBLE);
        }
    }

    private void setLiveCourse(List<LiveCourse> courseDataList) {
        // Called again here, so a live-course response also looks up the swipe view and resets its
        // listener.
        initSwipeRefresh();
        // The live-course heading is shown or hidden together with its list, so an empty or null
        // list removes the whole section.
        if (courseDataList != null && courseDataList.size() > 0) {
            getViewById(R.id.tag_live_course).setVisibility(View.VISIBLE);
            vLiveCourseList.setVisibility(View.VISIBLE);
            LiveCourseAdapter mLiveCourseAdapter = new LiveCourseAdapter(this,courseDataList);
            vLiveCourseList.setAdapter(mLiveCourseAdapter);
        } else {
            getViewById(R.id.tag_live_course).setVisibility(View.GONE);
            vLiveCourseList.setVisibility(View.GONE);
        }
    }

    /**
     * 更换了账号
     *
     * @param account
     */
    @Subscribe
    public void onAccountChanged(UserAccount account) {
        Timber.d("=====更换新用户 NEW USER: %s", account.nickName);
        // A new account reloads the status, which may switch the page between the promo and course
        // areas.
        retry();
    }
    /**
     * 刷新
     *
     * @param event
     */
    @Subscribe
    public void onRefreshEvent(StudyCenterFreshEvent event) {
        retry();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what lets the two @Subscribe handlers above receive events.
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.image_silence:
                if (vPromoVideo != null) {
                    // Toggles between full and zero volume. The flag is never reset on reload, so
                    // mute carries over to a newly loaded promo.
                    if (isSilence) {
                        vPromoVideo.setVolume(1.0f, 1.0f);
                        isSilence = false;
                    } else {
                        vPromoVideo.setVolume(0.0f, 0.0f);
                        isSilence = true;
                    }
                }
                break;
            case R.id.image_cover:
            // Both the cover and the play button start playback. first is set to true so the next
            // tap on the video pauses it.
            case R.id.play:
                videoCover.setVisibility(View.GONE);
                vPlayVideo.setVisibility(View.GONE);
                vPromoVideo.setVisibility(View.VISIBLE);
                vPlayVideo.setVisibility(View.VISIBLE);
                vPromoVideo.start();
                first = true;
                break;
            case R.id.image_avatar:
                if (isLogin) {
                    // The student page is opened with the passportId from AccountManager's current
                    // account, not from the loaded status, and only when the last status reported
                    // a login.
                    StudentPageActivity.start(AccountManager.getInstance().getCurrentAccount().passportId);
                }
                break;
            case R.id.image_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.image_sign_up:
                SignUpActivityNew.startSignUp();
                break;
            case R.id.rl_my_course:
                MyCourseActivity.start();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void stopPromoVideo() {
        // A null URL means the course area is showing and the player was already stopped, or the
        // player was never set up.
        if (vPromoVideo != null && mVideoUrl != null) {
            vPromoVideo.pause();
            vPromoVideo.stopPlayback();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only pauses on hide and shows the play button; nothing resumes the video when the
        // fragment is shown again.
        if (hidden && vPromoVideo != null) {
            vPromoVideo.pause();
            vPlayVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroadcastReceiver on the same activity.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Base listener for the two course requests. Subclasses supply onSuccess, and requestType
     * picks which section to empty on failure.
     */
    private abstract class StudyListener<E> implements ResponseListener<E> {
        private int requestType;

        public StudyListener(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            // The code is compared as text against ApiHelper.ERROR_NULL_DATA converted with
            // String.valueOf, so only that exact error resets a section. Every other error shows
            // its message in a toast.
            if (errorCode.equals(String.valueOf(ApiHelper.ERROR_NULL_DATA))) {
                if (requestType == REQUEST_LIVE_COURSE) {
                    setLiveCourse(null);
                } else if (requestType == REQUEST_MY_COURSE) {
                    setMyCourse(null);
                }
            } else {
                ToastUtils.showToast(errorMessage);
            }
        }
    }
}
