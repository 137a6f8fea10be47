/*
 * Shows purchases on three swipeable pages, with one tab for each. initData lists the page titles
 * and fragment classes, in order, in mPages. setFragment then gives them to a pager adapter, links
 * the tab strip to the ViewPager, and pads the three tabs. A page-change listener pads the
 * selected tab again each time the page changes. The lifecycle overrides report events to the
 * monitoring agent.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.MyAllPurchasedFragment;
import com.nortevan.rainbow.ui.fragment.MyCourseFragment;
import com.nortevan.rainbow.ui.fragment.MyPurchasedFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Desc: 我的购买列表
 */
@NBSInstrumented
public class MyPurchasedActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Built in initData. setFragment reads it to create the adapter, and the page listener reads
     * its size.
     */
    private FragmentPagerItems mPages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchased;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的购买");
    }

    @Override
    protected void initData() {
        // The order of the adds fixes the tab indexes: 0 for all purchases, 1 for live sessions, 2
        // for courses. The padding code relies on these indexes.
        mPages = new FragmentPagerItems(AppUtils.getAppContext());
        mPages.add(FragmentPagerItem.of("全部", MyAllPurchasedFragment.class));
        mPages.add(FragmentPagerItem.of("购买的直播", MyPurchasedFragment.class));
        mPages.add(FragmentPagerItem.of("购买的课程", MyCourseFragment.class));
        setFragment();
    }

    private void setFragment() {
        //设置适配器
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPages);
        mViewPager.setAdapter(mAdapter);

        // Must come before setViewPager, because setViewPager creates the tabs from the adapter's
        // pages.
        mTabs.setCustomTabView(R.layout.view_buy_tab_text, R.id.tv_tab);
        mTabs.setViewPager(mViewPager);
        // The cast requires the tab view itself to be a TextView.
        TextView tab = (TextView) mTabs.getTabAt(0);
        // setPadding takes raw pixels. Tab 0 gets 90 on the left and right, and tabs 1 and 2 get
        // 30.
        tab.setPadding(90, 0, 90, 0);
        TextView tab1 = (TextView) mTabs.getTabAt(1);
        tab1.setPadding(30, 0, 30, 0);
        TextView tab2 = (TextView) mTabs.getTabAt(2);
        tab2.setPadding(30, 0, 30, 0);
        // The listener is registered on the tab layout, which passes on the pager's page
        // callbacks.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The trace enter and exit calls bracket the handler body.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Every pass applies the same padding to the selected tab. With three pages and
                // position 1, tab 1 gets 30,0,30,0 three times. Any position above 1 goes to tab
                // 2.
                int pagerSize = mPages.size();
                for (int i = 0; i < pagerSize; i++) {
                    if (position == 0) {

                        TextView tab = (TextView) mTabs.getTabAt(0);
                        tab.setPadding(90, 0, 90, 0);
                    } else if (1 == position) {
                        TextView tab = (TextView) mTabs.getTabAt(1);
                        tab.setPadding(30, 0, 30, 0);
                    } else {
                        TextView tab = (TextView) mTabs.getTabAt(2);
                        tab.setPadding(30, 0, 30, 0);
                    }
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void start() {
        // Opens this screen through AppUtils.
        AppUtils.startActivity(MyPurchasedActivity.class);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports to the monitoring agent with the class's simple name
        // before calling super.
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
