/*
 * Shows the excellent-teacher screen. initData sets the title and builds a ViewPager holding a
 * single TeacherFragment page created with argument 0, and start opens the screen from the
 * application context. The lifecycle overrides report creation, resume, start and stop to the NBS
 * agent before passing control to the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.TeacherFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 优秀老师搜索
 */
@NBSInstrumented
public class TeacherExcellentActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_excellent;
    }

    @Override
    protected boolean isSystemBar() {
        // Applies a white system bar colour as a side effect and reports false to the base class.
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initData() {
        tvTitle.setText("优秀老师");
        iniSearchPager();
    }

    private void iniSearchPager() {
        // The page list uses this activity as its context and holds exactly one page.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("优秀老师", TeacherFragment.class, TeacherFragment.createBundle(0)));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // With a single page, this selects the only page there is.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), TeacherExcellentActivity.class);
        AppUtils.startActivity(intent);
    }

    /**
     * Reports post-create to the agent under the class's simple name before the base class runs.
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
        // Marks this activity as started in the agent's state monitor, paired with the stopped
        // call in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
