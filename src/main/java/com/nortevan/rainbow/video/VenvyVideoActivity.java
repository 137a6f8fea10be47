/*
 * A screen that only gives BaseActivity its layout resource and loads no data of its own. Each
 * lifecycle override reports its event, tagged with the class's simple name, to the NBS trace
 * engine or state monitor before passing the call to the superclass.
 */
package com.nortevan.rainbow.video;

import android.os.Bundle;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VenvyVideoActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    protected int getLayoutId() {
        return R.layout.venvy_video_activity;
    }

    /**
     * Left empty: this screen has no data to load once its layout is set.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The report is made before super runs, so the event is recorded ahead of the base class's
        // own handling.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop go to the application state monitor, while the post-create and
        // post-resume events go to the event trace engine.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
