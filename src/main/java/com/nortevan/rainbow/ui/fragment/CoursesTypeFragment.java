/*
 * Hosts one tab per course grade, for either recommended courses or master classes, chosen by the
 * position argument. init picks the CoursesType at that position and takes its URL template. It
 * then builds one CourseListFragment page per CourseGrade, sharing the same URL, type position and
 * category. On each page change it asks the pages on either side of the selected one to preload,
 * so a swipe lands on data that is already loaded. CoursesType also supplies the item holder, grid
 * and parse type that each list uses.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.ui.holder.CourseListItemHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.List;

/**
 * @description: 推荐课程和大师课堂的父页面的tab切换栏
 */
public class CoursesTypeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String KEY_POSITION = "position";
    public static final String KEY_COURSE_CATEGORY = "courseCategory";

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.view_title)
    RelativeLayout mViewTitle;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.pager)
    ViewPager mPager;
    /**
     * Kept so onPageSelected can reach the neighbouring page fragments.
     */
    private FragmentStatePagerItemAdapter mAdapter;


    public static Bundle createBundle(int position, int courseCategory) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_COURSE_CATEGORY, courseCategory);
        return bundle;
    }

    @Override
    protected void init() {
        // The layout's own title bar is hidden here.
        mViewTitle.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        int parentPosition = bundle.getInt(KEY_POSITION, -1);
        // Category defaults to 0 here, whereas the list fragment treats a missing category as -1.
        int courseCategory = bundle.getInt(KEY_COURSE_CATEGORY, 0);
        // Without a position no pages are made, and the pager stays without an adapter.
        if (parentPosition == -1) return;
        String url = CoursesType.values()[parentPosition].getUrl();
        FragmentPagerItems pages = new FragmentPagerItems(AppUtils.getAppContext());
        CourseListFragment.CourseGrade[] grades = CourseListFragment.CourseGrade.values();
        // Index i becomes the grade number in each page's requests, so the tab order follows the
        // declaration order of CourseGrade.
        for (int i = 0; i < grades.length; i++) {
            pages.add(FragmentPagerItem.of(grades[i].getTitle(), CourseListFragment.class,
                    CourseListFragment.getBundle(url, parentPosition, i, courseCategory)));
        }
        mAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);

        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mTabs.setViewPager(mPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // preload the neighbouring pages
        if (position > 0) {
            // getPage gives the attached page; getItem would make a new fragment with no view.
            Fragment lastItem = mAdapter.getPage(position - 1);
            loadData(lastItem);
        }
        // The first tab has no previous page and the last tab has no next one.
        if (position < mAdapter.getCount() - 1) {
            Fragment nextItem = mAdapter.getPage(position + 1);
            loadData(nextItem);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    private void loadData(Fragment item) {
        // A null page or another fragment type is skipped.
        if (null != item && item instanceof CourseListFragment) {
            CourseListFragment temp = (CourseListFragment) item;
            temp.preloading();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both types use the same query layout: four %d fields filled with grade, category id, page
     * and size.
     */
    public enum CoursesType {
        COURSES("推荐课程", "https://api.sample-host.example/restapi/course/getCourses?grade=%d&perfesionalCategoryId=%d&page=%d&size=%d"),
        MASTER_CLASSES("大师课堂", "https://api.sample-host.example/restapi/course/getMasterClasses?grade=%d&perfesionalCategoryId=%d&page=%d&size=%d");


        private final String mTitle;
        private final String mUrl;

        CoursesType(String title, String url) {
            this.mTitle = title;
            this.mUrl = url;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        /**
         * CourseListFragment's adapter calls this from createItem for each row holder it needs.
         */
        public ItemHolder<CourseListBean> getItemHolder() {
            return new CourseListItemHolder();
        }

        /**
         * Returns a new 2-column grid on each call, since a layout manager can be attached to only
         * one RecyclerView.
         */
        public RecyclerView.LayoutManager getLayoutManager() {
            return new GridLayoutManager(AppUtils.getAppContext(), 2);
        }

        /**
         * The anonymous subclass keeps the full List<CourseListBean> type, so the reply can be
         * parsed into a typed list.
         */
        public TypeToken<List<CourseListBean>> getTypeToken() {
            return new TypeToken<List<CourseListBean>>() {
            };
        }
    }

}
