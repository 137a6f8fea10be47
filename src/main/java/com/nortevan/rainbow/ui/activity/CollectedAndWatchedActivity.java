/*
 * Shows either the collected list or the recently watched list, chosen by an int extra: 0 picks
 * the collected list and any other value the watched one. initData sets the title and builds a
 * one-page FragmentPagerItemAdapter whose CourseWatchListFragment gets 0 or 1 in its bundle. It
 * then links the SmartTabLayout to that pager. The lifecycle overrides report each event to the
 * NBS trace engine before calling the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.CourseWatchListFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@NBSInstrumented
public class CollectedAndWatchedActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Key of the list-type extra that start(int) writes and initData reads.
     */
    private static final String TYPE = "type";
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collected_and_watched;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, which selects the collected list.
        int mType = getIntent().getIntExtra(TYPE, 0);

        //设置fragment
        FragmentPagerItems pages = new FragmentPagerItems(this);

        if (mType == 0) {
            mTvTitle.setText("我的收藏");
            pages
                    .add(FragmentPagerItem.of("我的收藏", CourseWatchListFragment.class, CourseWatchListFragment.createBundle(0)));

        } else {
            // Every type other than 0, e.g. 1 or 5, lands here, and the fragment always gets 1.
            mTvTitle.setText("最近观看");
            pages
                    .add(FragmentPagerItem.of("最近观看", CourseWatchListFragment.class, CourseWatchListFragment.createBundle(1)));

        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mPager.setAdapter(adapter);
        //设置点击切换
        mTabs.setCustomTabView(R.layout.view_watch_tab_text, R.id.tv_tab);
        // The tabs are built from the pager's adapter and the custom tab layout, so both are set
        // before this call.
        mTabs.setViewPager(mPager);

    }

    /**
     * Starts the screen from the app context, with the given type stored under TYPE.
     */
    public static void start(int type) {
        Intent intent = new Intent(AppUtils.getAppContext(), CollectedAndWatchedActivity.class);
        intent.putExtra(TYPE, type);
        AppUtils.startActivity(intent);
    }

    /**
     * Puts no TYPE extra itself, so initData falls back to 0 if none arrives.
     */
    public static void start() {
        AppUtils.startActivity(CollectedAndWatchedActivity.class);
    }

    @Override
    public void onBackIconPressed(View view) {
        super.onBackIconPressed(view);
    }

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
