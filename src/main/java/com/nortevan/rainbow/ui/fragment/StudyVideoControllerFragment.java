/*
 * Plays a course chapter's recorded or live video and handles the chapter's notes around it. The
 * static play helpers pack course, chapter and package ids and a live flag into a Bundle and start
 * VideoPlayActivity with this class. initData reads them back and requests either the recorded or
 * the live chapter info. On success it finds the VideoInfoFragment placed by initView, logs a
 * watch, posts a sticky TimeEvent on EventBus and sets the video URL; for recorded video with a
 * chapter id it loads the notes first. During playback, onVideoTimeChanged pauses once at the
 * pause point and steps a cursor through the notes, showing each one as a timed hint, while the
 * open-notes button pauses playback for a note-writing dialog.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.event.TimeEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.MyCourseLiveInfo;
import com.nortevan.rainbow.model.MyCourseVideoInfo;
import com.nortevan.rainbow.model.NotesObtainview;
import com.nortevan.rainbow.model.NotesSubmitview;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyCourseApi;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.net.api.NotesApi;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.view.MyCustomDialog;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 我的学习 -> 直播视频/录播视频 播放控制器
 */
public class StudyVideoControllerFragment extends VideoControllerFragment {
    private Button close;
    private EditText editText;

    // 视频暂停
    int mPauseOnSecond; // 暂停的秒数(视频数据)
    int watchedTime; // 已观看的毫秒数
    /**
     * Once true, onVideoTimeChanged stops checking the pause point for the rest of this fragment's
     * life.
     */
    boolean paused; // 是否已经暂停
    /**
     * Zero means no time callback has arrived yet; the first callback stores the wall-clock time
     * here.
     */
    long startTime; // 开始播放的时间戳
    private int pause;  // 暂停的时段
    boolean isLive; // 判断是直播还是回放

    // 视频布局
    private TextView vErrorHint;
    private Button vHintSwitch;
    private String mPauseText;
    FragmentManager mFragmentManager;
    VideoInfoFragment mVideoInfoFragment;
    private TimeEvent timeEvent; // 观看时间的参数回传
    /**
     * Cursor into mNotesObtain_data that only moves forward; null when no notes were loaded or the
     * last one has been shown, which turns the note check in onVideoTimeChanged off.
     */
    private NotesObtainview mNotesdata; // 下一条要显示的笔记
    private Long notes_courseId; // 笔记的参数传递
    private Long notes_chapterId; // 笔记的参数传递
    private Long notes_id; // 笔记的参数传递
    private String contents; //笔记正文
    /**
     * Playback position read when a note is saved and sent with it.
     */
    private int position = -1;
    /**
     * Set to 1 by setTimeEvent and copied into the TimeEvent before each post.
     */
    private int mDataType;
    private MyCustomDialog dialog;
    /**
     * getNotes appends to this list rather than replacing it.
     */
    private List<NotesObtainview> mNotesObtain_data;

    /**
     * Toggled by the close_notes button; while false, no hint is shown and the note cursor does
     * not advance.
     */
    private boolean mShowHint = true;
    /**
     * Used only to schedule the hiding of the note hint.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_controller;
    }

    @Override
    protected void initView() {
        getViewById(R.id.open_notes).setOnClickListener(this);
        vHintSwitch = getViewById(R.id.close_notes);
        vHintSwitch.setOnClickListener(this);
        vErrorHint = getViewById(R.id.notes_tv_hint);
        // commit() only schedules the transaction, so the new VideoInfoFragment is not kept here;
        // the network callbacks in initData look it up by container id later.
        mFragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        fragmentReplace(new VideoInfoFragment());
    }

    public void fragmentReplace(Fragment mSmallPlayerFragment) {
        mFragmentManager.beginTransaction().replace(R.id.video_info_container, mSmallPlayerFragment).commit();
    }

    /**
     * Needs mVideoInfoFragment, which is only set in initData's success callbacks.
     */
    public void fragmentHide() {
        mFragmentManager.beginTransaction().hide(mVideoInfoFragment).commit();
    }

    /**
     * Refreshes the info fragment's rest view before making it visible again.
     */
    public void fragmentShow(String content) {
        mVideoInfoFragment.showRest();
        mFragmentManager.beginTransaction().show(mVideoInfoFragment).commit();
    }

    @Override
    protected void initData() {
        // Keys match those written by play().
        final long courseId = getArguments().getLong("course_id");
        final long chapterId = getArguments().getLong("chapter_id");
        isLive = getArguments().getBoolean("isLive");
        if (!isLive) {
            MyCourseApi.getMyCourseVideo(courseId, chapterId, new CommonResponseListener<MyCourseVideoInfo>() {
                @Override
                public void onSuccess(MyCourseVideoInfo data) {
                    // Looked up here, after the request returns, so the transaction committed in
                    // initView has run by then.
                    mVideoInfoFragment = (VideoInfoFragment) getFragmentByManager(R.id.video_info_container);

                    // 设置视频暂停的信息
                    mPauseOnSecond = data.pauseOnSecond;
                    pause = data.pause;
                    if (!StringUtils.isEmpty(data.pauseText)) {
                        mPauseText = null;
                    } else {
                        mPauseText = "";
                    }
                    mVideoInfoFragment.refreshData(data);
                    if (StringUtils.isEmpty(data.url)) {
                        ToastUtils.showSafeToast("视频地址不存在");
                        getActivity().finish();
                    }
                    // 观看日志
                    MyWatchApi.setWatch(courseId, chapterId, 0);
                    notes_courseId = data.courseId;
                    notes_chapterId = data.chapterId;

                    // 设置笔记的信息
                    if (notes_chapterId != null) {
                        getNotes(data.url);
                    } else {
                        setVideoUrl(data.url);
                    }

                    notes_id = data.id;
                    // setTimeEvent must run first: it creates timeEvent and sets mDataType to 1.
                    // The post is sticky, so subscribers that register later still receive the
                    // last event.
                    setTimeEvent();
                    timeEvent.setmDataType(mDataType);
                    EventBus.getDefault().postSticky(timeEvent);
                }
            });
        } else {
            MyCourseApi.getMyCourseLive(courseId, chapterId, new CommonResponseListener<MyCourseLiveInfo>() {
                @Override
                public void onSuccess(MyCourseLiveInfo data) {
                    mVideoInfoFragment = (VideoInfoFragment) getFragmentByManager(R.id.video_info_container);
                    // 5 * 60 = 300 seconds for live video.
                    mPauseOnSecond = 5 * 60;
                    mVideoInfoFragment.refreshData(data);
                    if (StringUtils.isEmpty(data.videoUrl)) {
                        ToastUtils.showSafeToast("视频地址不存在");
                        getActivity().finish();
                    }
                    // 观看日志
                    MyWatchApi.setWatch(courseId, chapterId, 0);

                    setVideoUrl(data.videoUrl);

                    setTimeEvent();
                    timeEvent.setmDataType(mDataType);
                    EventBus.getDefault().postSticky(timeEvent);
                }
            });
        }
    }

    @Override
    protected void getTime(int start, int end) {
        // Relies on timeEvent having been created by setTimeEvent in initData's success callback.
        // An empty range is skipped; otherwise the shared event gets the new start and end and is
        // posted again as sticky.
        if (start == end) {
            Log.e("-------------", "时间相同不请求了");
        } else {
            timeEvent.setmStart(start);
            timeEvent.setmEnd(end);
            timeEvent.setmDataType(mDataType);
            timeEvent.setList();
            EventBus.getDefault().postSticky(timeEvent);

        }
    }

    public void getNotes(final String url) {
        NotesApi.getNotes(notes_chapterId, new CommonResponseListener<List<NotesObtainview>>() {
            @Override
            public void onSuccess(List<NotesObtainview> data) {
                if (mNotesObtain_data == null) {
                    mNotesObtain_data = new ArrayList<>();
                }
                for (int i = 0; i < data.size(); i++) {
                    mNotesObtain_data.add(data.get(i));
                }
                // The first note becomes the cursor, so notes are shown in the order the server
                // returns them.
                if (mNotesObtain_data != null && mNotesObtain_data.size() != 0) {
                    mNotesdata = mNotesObtain_data.get(0);
                }

                setVideoUrl(url);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                setVideoUrl(url);
            }
        });
    }

    public void setTimeEvent() {
        if (timeEvent == null) {
            timeEvent = new TimeEvent();
        }
        mDataType = 1;
        // The long ids are narrowed to int, so an id above Integer.MAX_VALUE wraps: 2147483648
        // becomes -2147483648.
        timeEvent.setmDataId((int) getArguments().getLong("course_id"));
        timeEvent.setmDataId2((int) getArguments().getLong("chapter_id"));
        timeEvent.setmPackageId((int) getArguments().getLong("package_id"));
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.open_notes:
                // Pauses only if playing; both dialog buttons call start again when they close it.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();

                }
                dialog();

                break;
            case R.id.close_notes:
                mShowHint = !mShowHint;
                vHintSwitch.setText(mShowHint ? "隐藏笔记" : "显示笔记");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 对话框
     */
    private void dialog() {
        //弹出写笔记对话框
        dialog = new MyCustomDialog(getActivity());
        //获得输入框
        editText = (EditText) dialog.getEditText();
        dialog.setTitle("写笔记");
        // Touching outside does not close it, so playback resumes only through the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        //确定点击事件
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                conserve();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 取消点击事件
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                mVideoView.start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * 保存
     */
    private void conserve() {
        //获取当前的播放进度
        position = mVideoView.getCurrentPosition();
        //获得输入框中的内容
        contents = editText.getText().toString();
        //判断是否为空
        if ("".equals(contents)) {
            ToastUtils.showSafeToast("笔记不能为空");

        } else if (contents.length() > 40) {
            ToastUtils.showSafeToast("笔记字符不能超过40");

        } else {
            NotesApi.setNote(notes_courseId, notes_chapterId, notes_id, contents, position, new ResponseListener<NotesSubmitview>() {
                @Override
                public void onSuccess(NotesSubmitview data) {
                    ToastUtils.showSafeToast(contents);

                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    ToastUtils.showSafeToast(errorMessage);
                    Log.e("上传失败", errorMessage);

                }
            });
            dialog.dismiss();
            mVideoView.start();

        }
    }


    /**
     * Removing the pending hide first gives each new hint a full 5000 ms: a hint at 10 s followed
     * by one at 13 s stays visible until 18 s.
     */
    public void showErrorHint(String msg) {
        vErrorHint.setText(msg);
        vErrorHint.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(rHideErrorHint);
        mHandler.postDelayed(rHideErrorHint, 5000);
    }

    private Runnable rHideErrorHint = new Runnable() {
        @Override
        public void run() {
            vErrorHint.setVisibility(View.GONE);
        }
    };

    private Fragment getFragmentByManager(int container) {
        return mFragmentManager.findFragmentById(container);
    }


    /**
     * Keeps the video paused after preparation while the info fragment is visible.
     */
    @Override
    protected void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        if (!mVideoInfoFragment.isHidden()) {
            pause();
        }
    }

    @Override
    protected void onVideoTimeChanged(int currentTime) {
        super.onVideoTimeChanged(currentTime);
        // The paused flag makes the pause point fire only once. Note hints are checked outside it.
        if (!paused) {
            // watchedTime is wall-clock time since the first callback, not the playback position.
            if (startTime == 0) startTime = System.currentTimeMillis();
            watchedTime = (int) (System.currentTimeMillis() - startTime);
            Log.e("-----aaaa------", mPauseOnSecond + "      " + mPauseOnSecond * 1000 + "    " + watchedTime + "   " + mPauseText + "  " + currentTime);
            // pause is in seconds and currentTime in milliseconds: with pause 30 the check fires
            // once currentTime exceeds 30000, then paused blocks it from firing again.
            if (pause * 1000 < currentTime) {
                Log.e("-----bbbb------", mPauseOnSecond + "      " + mPauseOnSecond * 1000 + "   " + watchedTime);
                paused = true;
                pause();
                fragmentShow(mPauseText);

            }
        }

        if (mShowHint && mNotesdata != null) {
                //  这里来显示对应章节的笔记
                // 400 ms的误差.
                if (Math.abs(Integer.parseInt(mNotesdata.times) - currentTime) < 400) {
                    showErrorHint(mNotesdata.contents);
                    //获取当前笔记的位置
                    int noteIndex = mNotesObtain_data.indexOf(mNotesdata);
                    //如果当前position的值是list的最大下标
                    if (mNotesObtain_data.size() - 1 == noteIndex) {
                        mNotesdata = null;
                    } else {
                        // 指向下一个笔记视频播放到的时间点
                        mNotesdata = mNotesObtain_data.get(noteIndex + 1);
                    }
                }
            }
    }

    @Override
    public void test(long currentTime) {
        if (mNotesObtain_data != null) {
            for (NotesObtainview mData : mNotesObtain_data) {

                if (mShowHint && mData != null) {
                    //  这里来显示对应章节的笔记
                    // 400 ms的误差.
                    if (Math.abs(Integer.parseInt(mData.times) - (int) currentTime) < 400) {
                        showErrorHint(mData.contents);
                        //获取当前笔记的位置
                        int noteIndex = mNotesObtain_data.indexOf(mNotesdata);
                        //如果当前position的值是list的最大下标
                        if (mNotesObtain_data.size() - 1 == noteIndex) {
                            mNotesdata = null;
                        } else {
                            // 指向下一个笔记视频播放到的时间点
                            mNotesdata = mNotesObtain_data.get(noteIndex + 1);
                        }
                    }
                }
            }
        }
    }

    public static void playLive(long course_id, long chapter_id, long package_id) {
        play(course_id, chapter_id, package_id, true);
    }

    public static void playVideo(long course_id, long chapter_id, long package_id) {
        play(course_id, chapter_id, package_id, false);
    }

    /**
     * The Bundle keys are the ones initData reads; the activity is started from whatever
     * MyActivityManager reports as current.
     */
    public static void play(long course_id, long chapter_id, long package_id, boolean isLive) {
        Bundle bundle = new Bundle();
        bundle.putLong("course_id", course_id);
        bundle.putLong("chapter_id", chapter_id);
        bundle.putLong("package_id", package_id);
        bundle.putBoolean("isLive", isLive);
        VideoPlayActivity.startVideoPlayActivity(MyActivityManager.INSTANCE.getCurrentActivity(), bundle, StudyVideoControllerFragment.class);
    }
}
