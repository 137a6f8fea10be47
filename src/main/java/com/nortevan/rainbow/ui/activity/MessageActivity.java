/*
 * Shows a titled screen that hosts one MessageFragment in its container view. The three views
 * reach their fields through @Bind. initData sets the title, then either keeps a MessageFragment
 * already present in the container or creates a new one reflectively and adds it in a single
 * transaction. start() launches the screen from the application context through AppUtils.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.fragment.MessageFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MessageActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.column_detail_share)
    ImageView columnDetailShare;
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Holds the fragment found in or added to the container by initData.
     */
    private MessageFragment messagefragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        // The fragment is added to R.id.container unless one was already restored there.
        tvTitle.setText("消息");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager re-adds its fragments when the activity is recreated, so reusing
        // that one avoids placing a second MessageFragment in the container.
        if (fragmentManager.findFragmentById(R.id.container) instanceof MessageFragment) {
            messagefragment = (MessageFragment) fragmentManager.findFragmentById(R.id.container);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            // Class.newInstance needs an accessible no-argument constructor; any of these
            // exceptions is only printed.
            messagefragment = (MessageFragment) Class.forName(MessageFragment.class.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Adding and showing happen in one transaction, which commit schedules rather than runs at
        // once.
        transaction.add(R.id.container, messagefragment);
        transaction.show(messagefragment);
        transaction.commit();
    }

    public static void start() {
        // Built from the application context rather than an activity, then launched through
        // AppUtils.
        Intent intent = new Intent(AppUtils.getAppContext(), MessageActivity.class);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the simple class name to the NBS agent before calling the
        // superclass.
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
