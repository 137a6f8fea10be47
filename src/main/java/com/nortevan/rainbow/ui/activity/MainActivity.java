/*
 * Hosts four tab fragments under a RadioGroup. Checking a radio button reaches onCheckedChanged,
 * which hides every other tab and adds or shows the chosen one. Each fragment is tagged with its
 * class name, so instances the fragment manager restored are found again instead of duplicated. A
 * tab index can come in the launching intent, or through onNewIntent, because start reuses an
 * existing instance. initData also sets the static isActive flag, which onDestroy clears,
 * initialises the access token and shows the privacy dialog when the preference asks for it.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.ui.fragment.CourseFragment;
import com.nortevan.rainbow.ui.fragment.MasterListFragment;
import com.nortevan.rainbow.ui.fragment.MyFragmentNew;
import com.nortevan.rainbow.ui.fragment.StudyCenterFragment;
import com.nortevan.rainbow.ui.fragment.dialog.PrivacyPolicyDialogFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The launcher: home, master classes, study centre and "my" as tabs. A push brings it up with the
 * int extra "tab_index".
 */
@NBSInstrumented
public class MainActivity extends BaseActivity implements TraceFieldInterface, RadioGroup.OnCheckedChangeListener {

    /**
     * The value indexes TABS and the radio children; anything outside 0 to 3 falls back to 0.
     */
    public static final String TAB_INDEX = "tab_index";
    /** Read by JPushReceiver: while false, every push opens this screen. */
    public static boolean isActive;

    /**
     * The order must match the order of the radio buttons in main_tabs, because a child's position
     * picks the fragment class.
     */
    private static final Class<?>[] TABS = {CourseFragment.class, MasterListFragment.class,
            StudyCenterFragment.class, MyFragmentNew.class};

    private RadioGroup mTabs;
    /**
     * Holds the fragments by tab position, filled lazily from a tag lookup or by instantiation.
     */
    private final Fragment[] mFragments = new Fragment[TABS.length];
    /**
     * -1 means no tab has been shown yet, so the first switch has no current tab to hide.
     */
    private int mCurrentTab = -1;

    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running instance is brought to the top and gets
        // onNewIntent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mTabs.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        isActive = true;
        AccountManager.getInstance().initAccessToken();
        // Without the extra the first tab, index 0, opens.
        selectTab(getIntent().getIntExtra(TAB_INDEX, 0));
        if (SharedPrefsManager.getIsShowPrivacyPolicy()) {
            PrivacyPolicyDialogFragment dialog = new PrivacyPolicyDialogFragment();
            dialog.setMsg(getString(R.string.privacy_policy_msg));
            dialog.setCancelable(false);
            // Shown through the framework fragment manager, not the support one. As it is not
            // cancelable, back and outside taps do not close it.
            dialog.show(getFragmentManager(), "privacy_policy");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls see its extras instead of the launch
        // intent's.
        setIntent(intent);
        // A plain start without the extra keeps whichever tab is showing.
        if (intent.hasExtra(TAB_INDEX)) {
            selectTab(intent.getIntExtra(TAB_INDEX, 0));
        }
    }

    private void selectTab(int index) {
        // For example, an index of 7 or -2 opens tab 0.
        if (index < 0 || index >= TABS.length) {
            index = 0;
        }
        ((RadioButton) mTabs.getChildAt(index)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Converts the checked view's id into its position among the group's children. An id not
        // found in the group gives -1 and is ignored.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0 || index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (mFragments[i] == null) {
                // After a re-creation the fragments exist only in the fragment manager; finding
                // them by tag lets them be hidden and shown rather than added again.
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(TABS[i].getName());
            }
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = Fragment.instantiate(this, TABS[index].getName());
            // Tagged with the class name so the lookup above finds it later.
            transaction.add(R.id.main_container, mFragments[index], TABS[index].getName());
        } else {
            transaction.show(mFragments[index]);
        }
        // Allowing state loss keeps a tab switch from throwing when it runs after the activity's
        // state has been saved, for example from onNewIntent.
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    @Override
    protected void onDestroy() {
        // Cleared here so the flag reads true only while an instance exists.
        isActive = false;
        super.onDestroy();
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
