/*
 * Share-callback activity from the Umeng social library with NetworkBench monitoring added: each
 * lifecycle override passes the class's simple name to the agent before calling the superclass.
 * onPostCreate and onPostResume report to the event trace engine, while onStart and onStop report
 * to the application state monitor.
 */
package com.nortevan.rainbow;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * The annotation and TraceFieldInterface mark this class for the NetworkBench agent.
 */
@NBSInstrumented
public class WBShareActivity extends WBShareCallBackActivity implements TraceFieldInterface{

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
