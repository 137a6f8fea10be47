/*
 * Shows a tabbed pager of teacher-training pages whose tab list comes from a category request made
 * at startup. initData picks the header style from the boolean "type" extra, creates the empty
 * page list and calls requestData. The network callback fills that list, and then setFragment
 * attaches it to the pager and tab strip. Either callback path puts an "all" page and a
 * certificate query page first, then one course page per category, taken from the server on
 * success or from the built-in names on failure.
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

@NBSInstrumented
public class SeedTeacherActivity extends BaseActivity implements TraceFieldInterface{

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

    private FragmentPagerItemAdapter mAdapter;
    private List<Category> mCategoryList;
    /**
     * Page list shared between requestData's callbacks, which append to it, and setFragment, which
     * hands it to the adapter. It must exist before the request is made.
     */
    private FragmentPagerItems mPages;
    private MyWorks.ShareView mShareView;

    /**
     * Fallback category names, used only when the category request fails. Their indices 0 to 2
     * become the course page ids.
     */
    private String[] mNameList = {"数字音乐", "合唱指挥", "声乐培训"};
    public static final String KEY_TITLE = "keytitle";
    /**
     * Set from the "type" extra. True selects a white header with dark status icons, a black back
     * icon and a black title; false uses initStstemBar instead.
     */
    private boolean type = false ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachercertification;
    }

    @Override
    protected void initData() {
        type=getIntent().getBooleanExtra("type",false);
        mTvTitle.setText("音乐教师种子培养计划");
        mPages = new FragmentPagerItems(AppUtils.getAppContext());
        requestData();
        if(type){
            systemBarColor("#ffffff");
            initStstemBarColor();
            SystemBarHelper.setStatusBarDarkMode(this);
            ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            mTvTitle.setTextColor(getResources().getColor(R.color.black));
            viewTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }else {
            initStstemBar();
        }
    }

    private void requestData(){
        TeacherCertificationApi.getCategory(new CommonResponseListener<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                mCategoryList = data;
                // On success the all page gets argument 2, and each server category adds a tab
                // titled by its shortName that carries its id. For example, three categories give
                // five tabs.
                mPages.add(FragmentPagerItem.of("全部", AllFragment.class, AllFragment.createBundle(2)));
                mPages.add(FragmentPagerItem.of("证书查询", CertificateQueryFragment.class));
                for (int i = 0; i < mCategoryList.size(); i++) {
                    mPages.add(FragmentPagerItem.of(mCategoryList.get(i).shortName, TeacherCourseFragment.class, TeacherCourseFragment.createBundle(mCategoryList.get(i).id)));
                }
                setFragment();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // On failure the all page gets argument 1 and the three built-in names are used,
                // so this path always yields 2 + 3 = 5 tabs.
                mPages.add(FragmentPagerItem.of("全部", AllFragment.class, AllFragment.createBundle(1)));
                mPages.add(FragmentPagerItem.of("证书查询", CertificateQueryFragment.class));
                for (int i = 0; i < mNameList.length; i++) {
                    mPages.add(FragmentPagerItem.of(mNameList[i], TeacherCourseFragment.class, TeacherCourseFragment.createBundle(i)));
                }
                setFragment();
            }
        });
    }

    private void setFragment(){
        // Called from either callback once mPages holds its complete list.
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPages);
        mViewPager.setAdapter(mAdapter);
        // The custom tab layout is set before setViewPager because the tab views are created from
        // the adapter during that call.
        mTabs.setCustomTabView(R.layout.view_per_tab_text, R.id.tv_tab);
        mTabs.setViewPager(mViewPager);
        ((TextView) mTabs.getTabAt(0)).setTextSize(17);
        // Tab 0 is enlarged by hand above because no page-selected event fires for the initial
        // page. The casts there and below assume each custom tab view is a TextView.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position,this);
                // Resizes every tab on each selection. For example, with five pages and position
                // 2, tab 2 becomes 17 and tabs 0, 1, 3 and 4 become 15.
                int size = mPages.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        ((TextView) mTabs.getTabAt(position)).setTextSize(17);
                    } else {
                        ((TextView) mTabs.getTabAt(i)).setTextSize(15);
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
     * Launches without extras, so type reads as false and the default bar setup is used.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), SeedTeacherActivity.class);
        AppUtils.startActivity(intent);
    }

    public static void start(String title) {
        Intent intent = new Intent(AppUtils.getAppContext(), SeedTeacherActivity.class);
        intent.putExtra(KEY_TITLE, title);
        AppUtils.startActivity(intent);
    }

    /**
     * Only this overload sets the "type" extra that initData reads.
     */
    public static void start(String title,boolean type) {
        Intent intent = new Intent(AppUtils.getAppContext(), SeedTeacherActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("type",type);
        AppUtils.startActivity(intent);
    }

    /**
     * This and the following lifecycle overrides report the activity's simple class name to the
     * tracing agent before delegating to the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
