/*
 * Loads the user's works in one request and shows them as tabs, one per course, each page a
 * MyWorksListFragment holding that course's chapter works. The activity is its own response
 * listener: initData sets the title and calls requestData, and the result comes back to onSuccess
 * or onFailure. Each result goes first to mEmptyView; a non-null list then becomes a new set of
 * pages bound to mPager and mTabs. mEmptyView is created in initView and used by both callbacks,
 * so it must exist before a response arrives.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyWorkApi;
import com.nortevan.rainbow.ui.fragment.MyWorksListFragment;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyWorksActivity extends BaseActivity implements ResponseListener<List<MyWorks>>, TraceFieldInterface {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.container)
    FrameLayout mContainer;
    /**
     * Both are rebuilt on every non-null result in handleData.
     */
    private FragmentPagerItems mPages;
    private FragmentPagerItemAdapter mAdapter;
    private EmptyView mEmptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    protected void initView() {
        mEmptyView = new EmptyView(mContainer);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的习作");
        requestData();
    }

    private void requestData() {
        MyWorkApi.getWorks(this);
    }

    /**
     * 启动我的作品页面
     */
    public static void start() {
        AppUtils.startActivity(MyWorksActivity.class);
    }

    @Override
    public void onSuccess(List<MyWorks> data) {
        mEmptyView.refreshStatus(data);
        handleData(data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // The message is toasted only when refreshStatus returns false for it.
        if (!mEmptyView.refreshStatus(errorMessage)) {
            ToastUtils.showToast(errorMessage);
        }
    }

    /**
     * A null list leaves the pager as it was; an empty list still installs an adapter with no
     * tabs.
     */
    private void handleData(List<MyWorks> data) {
        if (data != null) {
            mPages = new FragmentPagerItems(this);
            mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPages);
            for (MyWorks works : data) {
                // createBundle takes an ArrayList, so chapterWorks is passed as is when it already
                // is one and otherwise copied into a new ArrayList.
                if (works.chapterWorks instanceof ArrayList){
                    mPages.add(FragmentPagerItem.of(works.courseName, MyWorksListFragment.class, MyWorksListFragment.createBundle((ArrayList<MyWorks.ChapterWorks>) works.chapterWorks,works.shareView)));
                }else{
                    ArrayList<MyWorks.ChapterWorks> mlist = new ArrayList<MyWorks.ChapterWorks>();
                    mlist.addAll(works.chapterWorks);
                    mPages.add(FragmentPagerItem.of(works.courseName, MyWorksListFragment.class, MyWorksListFragment.createBundle(mlist,works.shareView)));

                }
            }
            // The adapter is set on mPager before mTabs is linked, so the tabs are built from the
            // pages just added.
            mPager.setAdapter(mAdapter);
            mTabs.setViewPager(mPager);
        }
    }

    /**
     * This and the three callbacks below report lifecycle events by class name to the networkbench
     * agent before running the normal callback.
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
