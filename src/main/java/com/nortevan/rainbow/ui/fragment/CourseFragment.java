/*
 * Builds the home course screen from a Home object: a banner carousel, a master list, a category
 * grid, a column grid and a horizontal course list. When initURL runs, any Home kept in ACache
 * under homeJsonString is drawn at once and a fresh request goes out. The fragment is its own
 * ResponseListener: onSuccess redraws the screen and replaces the cache, and onFailure falls back
 * to the cache or shows the error page. Swiping and retry both send the same request, and the
 * handlers stop the refresh spinner.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseAppContext;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.Home;
import com.nortevan.rainbow.model.HomeBanner;
import com.nortevan.rainbow.model.HomeCourse;
import com.nortevan.rainbow.model.HomeMaster;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LoadingApi;
import com.nortevan.rainbow.ui.activity.ColumActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.SearchActivity;
import com.nortevan.rainbow.ui.adapter.ColumListAdapter;
import com.nortevan.rainbow.ui.adapter.HomeCourseAdapter;
import com.nortevan.rainbow.ui.adapter.HomeMastersAdapter;
import com.nortevan.rainbow.ui.adapter.OtherListAdapter;
import com.nortevan.rainbow.ui.holder.HomeBannerHolder;
import com.nortevan.rainbow.utils.ACache;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment<Home> implements ResponseListener<Home>, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_home_master)
    RecyclerView vMasterList;
    @Bind(R.id.rv_select)
    RecyclerView mRvSelectClass;
    @Bind(R.id.cb_home_banner)
    ConvenientBanner vHomeBanner;
    @Bind(R.id.rv_home_study)
    RecyclerView vStudyMusicList;
    @Bind(R.id.sr_refresh)
    SwipeRefreshLayout mSrRefresh;
    @Bind(R.id.rv_column)
    RecyclerView mRvColumnClass;
    @Bind(R.id.iv_home_logo)
    ImageView iv_home_logo;
    @Bind(R.id.home_top_bar)
    LinearLayout rvHomeTopBar;
    private ArrayList<Category> perfesionalCategory;
    /**
     * Share info from the latest Home that carried one; it is handed to the category and column
     * adapters when they are built.
     */
    private ShareInfo shareView;
    private ACache mCache;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Besides wiring the refresh colour and listener, this is where the cached screen is drawn and
     * the network request starts; it returns null rather than a URL string.
     */
    @Override
    protected String initURL() {
        mCache = BaseAppContext.getCache();
        mSrRefresh.setColorSchemeResources(R.color.red_title_bar);
        mSrRefresh.setOnRefreshListener(this);
        // Cached data puts something on screen before the request returns; each list is set only
        // when non-empty, so an empty cached list leaves its view as it was.
        Home data = (Home) mCache.getAsObject("homeJsonString");
        if (data != null) {
            if (data.masterLives != null && data.masterLives.size() > 0) {
                setMasterLives(data.masterLives);
            }
            if (data.zlList != null && data.zlList.size() > 0) {
                setColumnClass(data.zlList);
            }

            if (data.courseRecommends != null && data.courseRecommends.size() > 0) {
                setStudyMusicList(data.courseRecommends);
            }

            if (data.shareView != null) {
                shareView = data.shareView;
            }


            // setSelectClass runs after shareView is updated, so the category adapter gets the
            // share info from the same data.
            setSelectClass(data.homeCategory);
            setConvenientBannerList(data.homeBanner);
        }
        requestHomeData();
        return null;
    }

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        //开始自动翻页
        vHomeBanner.startTurning(3000L);
        super.onResume();
    }

    @Override
    public void onPause() {
        //停止翻页
        vHomeBanner.stopTurning();
        super.onPause();
    }

    /**
     * Banner图
     */
    private void setConvenientBannerList(List<HomeBanner> bannerList) {
        // setPages returns the banner, so the indicator call can be chained; the creator supplies
        // a new HomeBannerHolder each time the banner asks for one.
        vHomeBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new HomeBannerHolder();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.dian_2, R.drawable.dian_1});
    }

    /**
     * 大师直播
     */
    private void setMasterLives(List<HomeMaster> masterList) {
        // A new adapter is built on every call, so each response replaces the list contents as a
        // whole.
        HomeMastersAdapter homeMastersAdapter = new HomeMastersAdapter(getActivity(), masterList);
        vMasterList.setAdapter(homeMastersAdapter);
        vMasterList.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    private void setSelectClass(List<HomeBanner> data) {
        OtherListAdapter otherListAdapter = new OtherListAdapter(getActivity(), data);
        otherListAdapter.setShareInfo(shareView);
        // Four-column grid for the categories; the column grid below uses two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        mRvSelectClass.setLayoutManager(gridLayoutManager);
        mRvSelectClass.setAdapter(otherListAdapter);
    }

    private void setColumnClass(List<ColumnBean> data) {
        List<ColumnBean> mlist = data;
        ColumListAdapter columListAdapter = new ColumListAdapter(getActivity(), mlist);
        columListAdapter.setShareInfo(shareView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mRvColumnClass.setLayoutManager(gridLayoutManager);
        mRvColumnClass.setAdapter(columListAdapter);
    }

    /**
     * 热门课程
     */
    private void setStudyMusicList(List<HomeCourse> coursesList) {
        HomeCourseAdapter mHomeCourseAdapter = new HomeCourseAdapter(getActivity(), coursesList);
        vStudyMusicList.setAdapter(mHomeCourseAdapter);
        vStudyMusicList.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.HORIZONTAL));
    }

    /**
     * Shared by the master list (vertical) and the course list (horizontal).
     */
    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }

    @OnClick(R.id.iv_home_logo)
    public void onViewClick() {
        // A logged-in user gets no action from the logo; only a guest is sent to login.
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
        }
    }

    @OnClick(R.id.iv_search_btn)
    public void goSearch() {
        AppUtils.startActivity(SearchActivity.class);
    }

    @OnClick(R.id.all)
    public void onViewClicked() {
        ColumActivity.start();
    }

    /**
     * 首页数据返回后缓存一天并刷新界面
     */
    @Override
    public void onSuccess(Home data) {
        Log.e("home", data.toString());
        // Both branches end with the same put for 86400 seconds; the existing entry is removed
        // first when one is found.
        Home homeJsonString = (Home) mCache.getAsObject("homeJsonString");
        if (homeJsonString == null) {
            mCache.put("homeJsonString", data, 86400);
        } else {
            mCache.remove("homeJsonString");
            mCache.put("homeJsonString", data, 86400);
        }
        // Caching happens before this check, so a reply that arrives after the view is destroyed
        // still updates the stored Home.
        if (mSrRefresh == null) {
            return;
        }
        // PAGE_CONTENT is set before the lists are bound; retry uses PAGE_LOADING and a failure
        // with no cache uses PAGE_ERROR.
        setPageStatus(PAGE_CONTENT);
        if (data.masterLives != null && data.masterLives.size() > 0) {
            setMasterLives(data.masterLives);
        }
        if (data.zlList != null && data.zlList.size() > 0) {
            setColumnClass(data.zlList);
        }

        if (data.courseRecommends != null && data.courseRecommends.size() > 0) {
            setStudyMusicList(data.courseRecommends);
        }
        if (data.shareView != null) {
            shareView = data.shareView;
        }

        setSelectClass(data.homeCategory);
        setConvenientBannerList(data.homeBanner);
        // The spinner is stopped last, after every section is rebound, whether the request came
        // from a swipe or from initURL.
        mSrRefresh.setRefreshing(false);
    }

    @Override
    protected void retry() {
        setPageStatus(PAGE_LOADING);
        requestHomeData();
    }

    private void requestHomeData() {
        // The fragment passes itself as the listener, so the reply lands in onSuccess or onFailure
        // below.
        LoadingApi.getHome(this);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        // As in onSuccess, this check stops handling once the views are unbound.
        if (mSrRefresh == null) {
            return;
        }

        // The fallback draws whatever Home is cached, even if initURL already drew it; the error
        // page appears only when there is no cache.
        Home data = (Home) mCache.getAsObject("homeJsonString");
        if (data != null) {
            setMasterLives(data.masterLives);
            setColumnClass(data.zlList);
            setStudyMusicList(data.courseRecommends);
            if (data.shareView != null) {
                shareView = data.shareView;
            }
            setSelectClass(data.homeCategory);
            setConvenientBannerList(data.homeBanner);
        } else {
            setPageStatus(PAGE_ERROR);
        }
        mSrRefresh.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a response that arrives after this finds them null and
        // leaves the views alone.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // A swipe reruns the same request; onSuccess or onFailure then ends the spinner.
        requestHomeData();
    }

}
