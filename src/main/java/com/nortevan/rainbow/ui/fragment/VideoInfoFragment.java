/*
 * Shows a lesson's details on a three-page pager with matching radio tabs, plus a button that
 * resumes playback and a rest state. A caller passes course or live data to refreshData. That
 * method first builds the pages and adapter in iniStudyCenter. It then copies the data into this
 * fragment's fields, using empty-string defaults, and hands them to the adapter for pages 0 to 2.
 * onCheckedChanged and onPageSelected keep the tabs and the pager in step in both directions. The
 * showRest methods hide the tabs and pager for a paused state, and the bound views are released in
 * onDestroyView.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.MyCourseLiveInfo;
import com.nortevan.rainbow.model.MyCourseVideoInfo;
import com.nortevan.rainbow.model.VideoInfo;
import com.nortevan.rainbow.ui.adapter.ContentPagerAdapter;
import com.nortevan.rainbow.ui.view.CountdownView;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoFragment extends BaseFragment<VideoInfo> implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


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
    TextView mIvBtn;
    @Bind(R.id.tv_count_down)
    CountdownView mTvCountDown;
    @Bind(R.id.iv_rest)
    ImageView mIvRest;
    @Bind(R.id.tv_rest)
    TextView mTvRest;


    /**
     * Hold values copied from the last data passed to refreshData. Once isEmptyCourse or
     * isEmptyLive has run, each string field it sets holds either the source value or "".
     */
    String courseName;
    String summary;
    String workTitle ;
    String workDescription;
    long teacherId;
    String teacherAvatar;
    String teacherIntroduce;
    String teacherName ;
    String teacherTitle;
    /**
     * Only the course path fills this field, while summary above is filled only by the live path;
     * each refreshData passes its own field to page 0.
     */
    String summany;
    ContentPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_info;
    }

    /**
     * Builds three new page views in pager order: indexes 0 and 1 use the same text layout, and
     * index 2 uses the teacher layout. The adapter created here is the one refreshData loads data
     * into, so this method must run before those loads.
     */
    public void iniStudyCenter() {
        List<View> list = new ArrayList<>();
        View knowledge = getViewByInflater(R.layout.item__video_text);
        View homework = getViewByInflater(R.layout.item__video_text);
        View teacher = getViewByInflater(R.layout.item_teacher_intro_yuyeu);
        list.add(knowledge);
        list.add(homework);
        list.add(teacher);
        // Tab checks move the pager, and page changes check the matching tab.
        mRgTabs.setOnCheckedChangeListener(this);
        mIvBtn.setText("上课");
        mAdapter = new ContentPagerAdapter(MyActivityManager.INSTANCE.getCurrentActivity(), list);
        mVpPager.setAdapter(mAdapter);
        mVpPager.addOnPageChangeListener(this);
        // On click, looks up the fragment in video_controller_container through the host
        // activity's fragment manager, starts its video view and hides it. The cast requires that
        // fragment to be a StudyVideoControllerFragment.
        mIvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                StudyVideoControllerFragment classVideoPlayerController = (StudyVideoControllerFragment)
                        getActivity().getFragmentManager().findFragmentById(R.id.video_controller_container);
                classVideoPlayerController.mVideoView.start();
                classVideoPlayerController.fragmentHide();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Rest state with an image: hides the countdown, tabs and pager, shows the rest image and
     * changes the button label. mTvRest's visibility is left as it was.
     */
    public void showRest() {
        mTvCountDown.setVisibility(View.GONE);
        mRgTabs.setVisibility(View.GONE);
        mVpPager.setVisibility(View.GONE);
        mIvRest.setVisibility(View.VISIBLE);
        mIvBtn.setText("继续上课");
    }

    /**
     * Same as showRest() but shows the given text in mTvRest in place of the image, which it
     * hides.
     */
    public void showRest(String mPauseText) {
        mTvCountDown.setVisibility(View.GONE);
        mRgTabs.setVisibility(View.GONE);
        mVpPager.setVisibility(View.GONE);
        mIvRest.setVisibility(View.GONE);
        mTvRest.setText(mPauseText);
        mTvRest.setVisibility(View.VISIBLE);
        mIvBtn.setText("继续上课");
    }

    /**
     * Inflates with the application context and a null root, so the layout root's own layout
     * attributes are not applied at inflation time.
     */
    protected View getViewByInflater(int layoutId) {
        View view = View.inflate(AppUtils.getAppContext(), layoutId, null);
        return view;
    }

    /**
     * The order matters: iniStudyCenter creates mAdapter and isEmptyCourse fills the fields. Then
     * page 0 gets courseName and summany, page 1 the work title and description, and page 2 the
     * teacher fields.
     */
    public void refreshData(MyCourseVideoInfo data) {
        iniStudyCenter();
        isEmptyCourse(data);
        mAdapter.knowledgeLoadData(courseName, summany, 0);
        mAdapter.knowledgeLoadData(workTitle, workDescription, 1);
        mAdapter.teacherLoadDataYuYue(teacherId, teacherAvatar, teacherIntroduce, teacherName, teacherTitle, 2);

    }

    /**
     * Same sequence for live data, except that page 0 gets summary.
     */
    public void refreshData(MyCourseLiveInfo data) {
        iniStudyCenter();
        isEmptyLive(data);
        mAdapter.knowledgeLoadData(courseName, summary, 0);
        mAdapter.knowledgeLoadData(workTitle, workDescription, 1);
        mAdapter.teacherLoadDataYuYue(teacherId, teacherAvatar, teacherIntroduce, teacherName, teacherTitle, 2);
    }

    /**
     * Copies each field of data and puts "" in place of a null or empty string; for example, a
     * null teacherName becomes "" and "abc" stays "abc". For teacherId, the string form of a long
     * is never empty, so the value is always copied as it is, 0 included.
     */
    private void isEmptyLive(MyCourseLiveInfo data) {
        if (!TextUtils.isEmpty("" + data.teacherId)) {
            teacherId = data.teacherId;
        } else {
            teacherId = 0;
        }
        if (!TextUtils.isEmpty(data.teacherAvatar)) {
            teacherAvatar = data.teacherAvatar;
        } else {
            teacherAvatar = "";
        }
        if (!TextUtils.isEmpty(data.teacherIntroduce)) {
            teacherIntroduce = data.teacherIntroduce;
        } else {
            teacherIntroduce = "";
        }
        if (!TextUtils.isEmpty(data.teacherName)) {
            teacherName = data.teacherName;
        } else {
            teacherName = "";
        }
        if (!TextUtils.isEmpty(data.teacherTitle)) {
            teacherTitle = data.teacherTitle;
        } else {
            teacherTitle = "";
        }

        if (!TextUtils.isEmpty(data.courseName)) {
            courseName = data.courseName;
        } else {
            courseName = "";
        }
        if (!TextUtils.isEmpty(data.summary)) {
            summary = data.summary;
        } else {
            summary = "";
        }
        if (!TextUtils.isEmpty(data.workTitle)) {
            workTitle = data.workTitle;
        } else {
            workTitle = "";
        }
        if (!TextUtils.isEmpty(data.workDescription)) {
            workDescription = data.workDescription;
        } else {
            workDescription = "";
        }
    }

    /**
     * Does the same copying as isEmptyLive for course data, filling summany instead of summary.
     */
    private void isEmptyCourse(MyCourseVideoInfo data) {
        if (!TextUtils.isEmpty("" + data.teacherId)) {
            teacherId = data.teacherId;
        } else {
            teacherId = 0;
        }
        if (!TextUtils.isEmpty(data.teacherAvatar)) {
            teacherAvatar = data.teacherAvatar;
        } else {
            teacherAvatar = "";
        }
        if (!TextUtils.isEmpty(data.teacherIntroduce)) {
            teacherIntroduce = data.teacherIntroduce;
        } else {
            teacherIntroduce = "";
        }
        if (!TextUtils.isEmpty(data.teacherName)) {
            teacherName = data.teacherName;
        } else {
            teacherName = "";
        }
        if (!TextUtils.isEmpty(data.teacherTitle)) {
            teacherTitle = data.teacherTitle;
        } else {
            teacherTitle = "";
        }

        if (!TextUtils.isEmpty(data.courseName)) {
            courseName = data.courseName;
        } else {
            courseName = "";
        }
        if (!TextUtils.isEmpty(data.summany)) {
            summany = data.summany;
        } else {
            summany = "";
        }
        if (!TextUtils.isEmpty(data.workTitle)) {
            workTitle = data.workTitle;
        } else {
            workTitle = "";
        }
        if (!TextUtils.isEmpty(data.workDescription)) {
            workDescription = data.workDescription;
        } else {
            workDescription = "";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab id to pager index 0, 1 or 2; any other id is ignored.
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
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Checking a tab can call onCheckedChanged, which asks for the page already shown, so the
        // two listeners do not keep calling each other.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }
}
