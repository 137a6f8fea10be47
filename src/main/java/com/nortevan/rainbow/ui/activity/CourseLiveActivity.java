/*
 * Shows live lessons in tabs, one tab per CourseListFragment.CourseGrade value. Each page is a
 * LiveListFragment built from the same request URL template and its own grade index. initView sets
 * the title from the page_title extra, with a fixed default when that extra is empty. initData
 * builds the pages, attaches them to the pager and tab strip, and registers for page changes.
 * Whenever a page is selected, the pages on either side are asked to preload their data.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.CourseListFragment;
import com.nortevan.rainbow.ui.fragment.LiveListFragment;
import com.nortevan.rainbow.ui.view.MyStopViewPager;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

@NBSInstrumented
public class CourseLiveActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TraceFieldInterface {

    @Bind(R.id.pager)
    MyStopViewPager mPager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;

    private FragmentStatePagerItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_list;
    }

    @Override
    protected void initView() {
        // Read under the same page_title key that start writes; an empty or missing value falls
        // through to the default title.
        String title = getIntent().getStringExtra("page_title");
        if (!StringUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("直播课");
        }
    }

    public static void start(String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), CourseLiveActivity.class);
        intent.putExtra("page_title", title);
        AppUtils.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The template has three %d slots, named grade, page and size by its query, which the
        // fragment is left to fill.
        String url = "https://api.courses.example/restapi/live/getMasterlives?grade=%d&page=%d&size=%d";
        FragmentPagerItems pages = new FragmentPagerItems(AppUtils.getAppContext());

        CourseListFragment.CourseGrade[] grades = CourseListFragment.CourseGrade.values();

        // The loop index doubles as the grade handed to each fragment, so tab order follows the
        // enum's declaration order and tab 0 is its first value.
        for (int i = 0; i < grades.length; i++) {
            pages.add(FragmentPagerItem.of(grades[i].getTitle(),
                    LiveListFragment.class, LiveListFragment.getBundle(url, i)));
        }

        // A state adapter lets off-screen pages be destroyed and restored, so the neighbours are
        // preloaded through getPage, which gives the attached pages.
        mAdapter = new FragmentStatePagerItemAdapter(
                getSupportFragmentManager(), pages);
        // The page listener and the tab strip are attached after the adapter is set; setViewPager
        // takes the tab titles from the page items.
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mTabs.setViewPager(mPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit tracing calls wrap all of the neighbour preloading below.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);

        // The bounds keep neighbours within 0..count-1. On the first page only the next one
        // preloads, and on the last page only the previous one. With three pages, selecting
        // position 1 preloads pages 0 and 2.
        if(position > 0){
            // getPage gives the attached page; getItem would make a new fragment with no view.
            Fragment itemPre = mAdapter.getPage(position-1);
            loadData(itemPre);
        }
        if( position < mAdapter.getCount()-1){
            Fragment nextItem = mAdapter.getPage(position+1);
            loadData(nextItem);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    private void loadData(Fragment item) {
        // A null page or any page that is not a LiveListFragment is ignored; the instanceof test
        // alone would already reject null.
        if(item != null && item instanceof LiveListFragment)

        {
            LiveListFragment liveFragment = (LiveListFragment) item;
            //预加载相邻页的数据
            liveFragment.preloading();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each lifecycle override below passes the class's simple name to the tracing agent before
     * calling super.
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
