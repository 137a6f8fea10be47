/*
 * Opens a course screen for one course category. start packs the category and an optional title
 * into an Intent, and initData reads them back to set the header and build a single-page tab
 * strip. That page holds one CoursesTypeFragment whose arguments carry the category. The
 * SmartTabLayout is bound to the ViewPager after the pager's adapter is set. The lifecycle
 * overrides report each event to the tracing agent under the class's simple name, then call the
 * superclass.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.CoursesTypeFragment;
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
public class CoursesActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Intent extra keys shared by start and initData; both sides must use these same constants.
     */
    public static final String KEY_COURSE_CATEGORY = "keyCourseCategory";
    public static final String KEY_TITLE = "keytitle";
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_back)
    ImageView mIvBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing category extra reads as 0.
        int courseCategory = intent.getIntExtra(KEY_COURSE_CATEGORY, 0);
        String title = intent.getStringExtra(KEY_TITLE);
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(this);

        // A null or empty title falls back to the fixed default header text; the tab label below
        // still uses the raw title, which may be null.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("音乐入门");
        }

        // Only one page is added, and its fragment arguments come from createBundle with first
        // argument 0 and the category.
        fragmentPagerItems.add(FragmentPagerItem.of(title, CoursesTypeFragment.class, CoursesTypeFragment.createBundle(0, courseCategory)));


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mViewPager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager's adapter, so setAdapter has to come
        // first.
        mTabs.setViewPager(mViewPager);
    }

    /**
     * Leaves the title extra unset, so the screen shows the default header.
     */
    public static void start(int courseCategory) {
        Intent intent = new Intent(AppUtils.getAppContext(), CoursesActivity.class);
        intent.putExtra(KEY_COURSE_CATEGORY, courseCategory);
        AppUtils.startActivity(intent);
    }
    public static void start(int courseCategory,String name) {
        Intent intent = new Intent(AppUtils.getAppContext(), CoursesActivity.class);
        intent.putExtra(KEY_COURSE_CATEGORY, courseCategory);
        intent.putExtra(KEY_TITLE, name);
        AppUtils.startActivity(intent);
    }

    /**
     * The agent is notified first and the superclass callback runs second; onPostResume, onStart
     * and onStop follow the same order.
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
