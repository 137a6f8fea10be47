/*
 * Builds a tabbed pager of teaching-case lists. initData asks TeachCaseApi for the categories, and
 * setFragment turns each category into a TeachCaseFragment tab whose arguments carry that
 * category's id. A failed request still calls setFragment, with null, and an empty or null list
 * ends with a single 全部 tab for id -1, so the pager always has at least one page. The adapter is
 * set on the ViewPager before the SmartTabLayout is bound to it, because the tab strip builds its
 * tabs from the pager's adapter.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.TeachCaseCategoryBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.TeachCaseApi;
import com.nortevan.rainbow.ui.fragment.TeachCaseFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

/**
 * 教学案例: one TeachCaseFragment tab per teaching-case category (the server's first category,
 * id -1, is "全部").
 */
@NBSInstrumented
public class TeachCasesActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.title_bar_line)
    View titleBarLine;

    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_cases;
    }

    @Override
    protected void initData() {
        tvTitle.setText("教学案例");
        TeachCaseApi.getCategorylist(new ResponseListener<List<TeachCaseCategoryBean>>() {
            @Override
            public void onSuccess(List<TeachCaseCategoryBean> data) {
                // The reply can arrive after the user has left the screen. Building fragments then
                // would work on a closing activity's fragment manager, so the result is dropped.
                if (isFinishing()) {
                    return;
                }
                setFragment(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The base class's onFailure reports the error. The fallback tab is still built so
                // the screen is not left blank.
                TeachCasesActivity.this.onFailure(errorCode, errorMessage);
                if (!isFinishing()) {
                    setFragment(null);
                }
            }
        });
    }

    private void setFragment(List<TeachCaseCategoryBean> categories) {
        FragmentPagerItems pages = new FragmentPagerItems(AppUtils.getAppContext());
        if (categories != null) {
            for (TeachCaseCategoryBean category : categories) {
                // Tabs keep the server's order. Each category's name becomes the tab title and its
                // id goes into the fragment's arguments through createBundle, so two categories
                // with the same name give two tabs with the same title.
                pages.add(FragmentPagerItem.of(category.name, TeachCaseFragment.class,
                        TeachCaseFragment.createBundle(category.id)));
            }
        }
        // Without categories the "all" list (-1) is still shown.
        if (pages.isEmpty()) {
            pages.add(FragmentPagerItem.of("全部", TeachCaseFragment.class, TeachCaseFragment.createBundle(-1)));
        }
        // A new adapter replaces any earlier one, so every reply rebuilds the whole set of tabs.
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(mAdapter);
        mTabs.setViewPager(mViewPager);
    }

    /**
     * Needs no caller context: the intent is built on the application context and handed to
     * AppUtils.startActivity.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), TeachCasesActivity.class);
        AppUtils.startActivity(intent);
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
