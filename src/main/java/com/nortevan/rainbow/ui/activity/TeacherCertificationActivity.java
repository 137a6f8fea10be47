/*
 * Shows a tabbed teacher-certification screen. initData reads the "type" extra, sets the title,
 * styles the title bar, and then calls requestData to fetch categories. Either network callback
 * adds a "全部" page and a "证书查询" page first. It then adds one TeacherCourseFragment page per
 * fetched category, or per mNameList entry when the request fails, and setFragment attaches the
 * pages to the ViewPager and tab strip. The selected tab's label is drawn larger than the rest,
 * and the lifecycle overrides report to the NBS agent before calling super.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.systembar.SystemBarHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.TeacherCertificationApi;
import com.nortevan.rainbow.ui.fragment.AllFragment;
import com.nortevan.rainbow.ui.fragment.CertificateQueryFragment;
import com.nortevan.rainbow.ui.fragment.TeacherCourseFragment;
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
 * 教师认证视图
 */
@NBSInstrumented
public class TeacherCertificationActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Extra key under which both start methods store the caller's title.
     */
    public static final String KEY_TITLE = "keytitle";
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.view_title)
    RelativeLayout viewTitle;
    /**
     * mPages is created in initData and filled by a requestData callback; mAdapter is built from
     * it only after filling.
     */
    private FragmentPagerItemAdapter mAdapter;
    private FragmentPagerItems mPages;

    /**
     * Fallback tab labels used only when the category request fails; each label's loop index
     * becomes its category id.
     */
    private String[] mNameList = {"数字音乐", "合唱指挥", "声乐培训"};
    private List<Category> mCategoryList;
    private MyWorks.ShareView mShareView;

    /**
     * Read from the "type" extra and false when absent. True selects a white title bar with dark
     * status-bar icons, black title and black back arrow.
     */
    private boolean type = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachercertification;
    }

    @Override
    protected void initData() {
        type = getIntent().getBooleanExtra("type",false);
        mTvTitle.setText("音乐教师专业水平认证");
        // Created before requestData because both callbacks append to it.
        mPages = new FragmentPagerItems(AppUtils.getAppContext());
        requestData();
        if (type) {
            initStstemBarColor();
            SystemBarHelper.setStatusBarDarkMode(this);
            ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            mTvTitle.setTextColor(getResources().getColor(R.color.black));
            viewTitle.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            initStstemBar();
        }

    }

    @Override
    protected boolean isSystemBar() {
        // Applies a white system bar colour as a side effect and reports false to the base class.
        systemBarColor("#ffffff");
        return false;
    }


    private void requestData() {
        TeacherCertificationApi.getCategory(new CommonResponseListener<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                mCategoryList = data;
                // These two fixed pages always come first, so category tabs start at index 2; for
                // example, three categories give five tabs.
                mPages.add(FragmentPagerItem.of("全部", AllFragment.class, AllFragment.createBundle(1)));
                mPages.add(FragmentPagerItem.of("证书查询", CertificateQueryFragment.class));
                for (int i=0; i<mCategoryList.size(); i++) {
                    // Each category tab is labelled with its shortName, and its fragment bundle
                    // carries that category's id.
                    mPages.add(FragmentPagerItem.of(mCategoryList.get(i).shortName, TeacherCourseFragment.class, TeacherCourseFragment.createBundle(mCategoryList.get(i).id)));
                }
                setFragment();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                mPages.add(FragmentPagerItem.of("全部", AllFragment.class, AllFragment.createBundle(1)));
                mPages.add(FragmentPagerItem.of("证书查询", CertificateQueryFragment.class));
                for (int i=0; i<mNameList.length; i++) {
                    // Fallback tabs get ids 0, 1 and 2 from the loop index, not ids from the
                    // server.
                    mPages.add(FragmentPagerItem.of(mNameList[i], TeacherCourseFragment.class, TeacherCourseFragment.createBundle(i)));
                }
                setFragment();
            }
        });
    }

    private void setFragment() {
        // Must run only after mPages is filled, since the adapter and the tabs are built from its
        // contents at this point.
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPages);
        mViewPager.setAdapter(mAdapter);
        // Set before setViewPager so the tabs are created from view_per_tab_text. The TextView
        // casts below rely on that layout yielding a TextView for each tab.
        mTabs.setCustomTabView(R.layout.view_per_tab_text, R.id.tv_tab);
        mTabs.setViewPager(mViewPager);

        // 默认选中第一个标签，字号放大
        ((TextView) mTabs.getTabAt(0)).setTextSize(17);

        // Resizes every tab label on each selection: with five tabs, selecting position 2 sets tab
        // 2 to 17 and tabs 0, 1, 3 and 4 to 15.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enter and exit calls bracket the handler so the agent can trace this
                // page-selection event.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                int len = mPages.size();
                for (int i = 0; i < len; i++) {
                    if (i != position) {
                        ((TextView) mTabs.getTabAt(i)).setTextSize(15);

                    } else {
                        ((TextView) mTabs.getTabAt(position)).setTextSize(17);
                    }
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Opens the screen from the application context without the "type" extra, so it shows the
     * default title bar.
     */
    public static void start(String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), TeacherCertificationActivity.class);
        intent.putExtra(KEY_TITLE, title);
        AppUtils.startActivity(intent);
    }

    /**
     * Passing true for type gives the white title bar styling applied in initData.
     */
    public static void start(String title,boolean type) {
        Intent intent = new Intent(AppUtils.getAppContext(), TeacherCertificationActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("type", type);
        AppUtils.startActivity(intent);
    }

    /**
     * Each lifecycle override reports the event with the class's simple name before the base
     * implementation runs.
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
        // Tells the agent's state monitor this activity started, so it can track foreground and
        // background changes.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
