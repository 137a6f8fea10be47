package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A title bar over one page: the fragment named by the extra EXTRA_FRAGMENT_NAME, which gets all
 * the intent's extras as its arguments. The page names itself through setTitle (an
 * InteractionFragment's getPageTitle), and that text is shown in the bar.
 */
@NBSInstrumented
public class FragmentTitleActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * This extra holds the fragment's class name, which AppUtils.getFragmentInstance resolves.
     */
    public static final String EXTRA_FRAGMENT_NAME = "FragmentTitleActivity.extra.fragment.name";

    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_title;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a re-creation the fragment manager has already restored the page.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        // The whole extras bundle, this name key included, goes to the fragment as its arguments.
        Bundle extras = getIntent().getExtras();
        String name = extras == null ? null : extras.getString(EXTRA_FRAGMENT_NAME);
        Object fragment = TextUtils.isEmpty(name) ? null : AppUtils.getFragmentInstance(name, extras);
        // The instanceof test catches both a null result and an object that is not a support
        // Fragment. Either one closes the screen rather than leaving it blank.
        if (!(fragment instanceof Fragment)) {
            ToastUtils.showToast("页面打开失败");
            finish();
            return;
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, (Fragment) fragment)
                .commit();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A title that arrives before initView has found the view is skipped instead of crashing.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
