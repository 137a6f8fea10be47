/*
 * Builds the performance screen as tabs over a view pager, with one PerVoteFragment per category.
 * The category list is requested once on init. On success each returned category's name and id
 * become a tab; on failure six built-in names are used with ids 0 to 5. Either way setFragment
 * then attaches the pages to the pager and the tab strip.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.PerformanceBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class PerformanceFragment extends BaseFragment {
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Created in init before the request, so both reply paths can add to it.
     */
    private FragmentPagerItems mPages;
    private ArrayList<PerformanceBean.Performance> mCategoryList;

    /**
     * Fallback tab titles; on failure each title's index is sent as its category.
     */
    private String[] mNameList = {"全部", "钢琴", "古筝", "提琴", "爵士鼓", "萨克斯"};
    private MyWorks.ShareView mShareView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    protected void init() {
        mPages = new FragmentPagerItems(AppUtils.getAppContext());
        requestData();
    }

    private void requestData() {
        ArtPerformanceApi.getCategory(new ResponseListener<PerformanceBean>() {
            @Override
            public void onSuccess(PerformanceBean data) {
                mCategoryList = data.category;
                mShareView = data.shareView;
                // The category id is cast to int and passed as the tab's position argument, which
                // PerVoteFragment sends as its category.
                for (int i = 0; i < mCategoryList.size(); i++) {
                    mPages.add(FragmentPagerItem.of(mCategoryList.get(i).name,
                            PerVoteFragment.class, PerVoteFragment.createBundle((int) mCategoryList.get(i).id, mShareView)));

                }
                setFragment();
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure goes to the outer fragment's handler before the fallback tabs are
                // built.
                PerformanceFragment.super.onFailure(code, msg);
                for (int i = 0; i < mNameList.length; i++) {
                    mPages.add(FragmentPagerItem.of(mNameList[i], PerVoteFragment.class, PerVoteFragment.createBundle(i, null)));
                }
                setFragment();
            }
        });
    }

    /**
     * Runs once mPages is filled, since the adapter is built from it; the custom tab layout is set
     * before setViewPager so the tabs created there use it.
     */
    private void setFragment() {
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mPages);
        mViewPager.setAdapter(mAdapter);
        mTabs.setCustomTabView(R.layout.view_per_tab_text, R.id.tv_tab);
        mTabs.setViewPager(mViewPager);
    }

}
