/*
 * Shows the union home screen: a rotating banner, up to four discussion posts and three
 * four-column grids of people, all filled from one UnionApi.getHome response. initData sets up the
 * title and pull-to-refresh, then issues the request with this activity as the listener. onSuccess
 * fans the response out to one setter per section, and each list setter builds a fresh adapter, so
 * a reload replaces the content instead of appending to it. The banner turns only between onResume
 * and onPause. The "more" labels and the image route through onViewClicked to list screens,
 * passing the same type code that each grid's adapter receives.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.OutfitListAdapter;
import com.nortevan.rainbow.ui.holder.ColumnDetailItemHolder;
import com.nortevan.rainbow.ui.holder.OutfitHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 机构联盟的详细页面
 */

@NBSInstrumented
public class OutFitActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResponseListener<UnionHomeBean>, TraceFieldInterface {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.cb_home_banner)
    ConvenientBanner vHomeBanner;
    @Bind(R.id.sr_refresh)
    SwipeRefreshLayout mSrRefresh;
    @Bind(R.id.rv_outfit_dynamic)
    RecyclerView mOutfitDynamic;
    @Bind(R.id.rv_outfit_item)
    RecyclerView mOutfitItme;
    @Bind(R.id.rv_yyonline_item)
    RecyclerView mYyonlineItem;
    @Bind(R.id.rv_live_item)
    RecyclerView mLiveItem;
    @Bind(R.id.tv_online_more)
    TextView mOnlineMore;
    @Bind(R.id.tv_liveonline_more)
    TextView mOnlineLive;
    @Bind(R.id.tv_outfit_more)
    TextView mOutfitmore;
    @Bind(R.id.tv_dynamic_more)
    TextView mDynamicMore;

    /**
     * Builds the Intent from the application context through AppUtils, so a caller needs no
     * Activity reference.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), OutFitActivity.class);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outfit;
    }

    @Override
    protected void initData() {
        mTitle.setText("机构联盟");

        // Moves initial focus onto the title, so no other view in the layout holds focus when the
        // screen opens.
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();

        mSrRefresh.setColorSchemeResources(R.color.red_title_bar);
        mSrRefresh.setOnRefreshListener(this);

        // This is the first load; after it, data is requested again only by pull-to-refresh.
        requestHomeData();
    }

    private void requestHomeData() {
        UnionApi.getHome(this);
    }

    //设置机构联盟讨论动态数据
    private void setDynamic(List<ColumnBean> mColuList) {
        mOutfitDynamic.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        MBaseAdapter<ColumnBean> mAdapter = new MBaseAdapter<ColumnBean>() {
            @Override
            protected ItemHolder<ColumnBean> createItem(int viewType) {
                return new ColumnDetailItemHolder();
            }

            @Override
            public int getItemCount() {
                // Caps the visible posts at four while the adapter keeps the full list: with 7
                // posts the count is 4, with 2 it stays 2.
                return super.getItemCount() < 4 ? super.getItemCount() : 4;
            }
        };
        mAdapter.setDatas(mColuList);
        mOutfitDynamic.setAdapter(mAdapter);
    }

    //设置机构入驻数据
    private void setOutfitItme(List<UnionHomeBean.PersonList> liveList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        // The last argument is a type code: 3 here, 2 for the stuList grid and 1 for the liveList
        // grid, the same codes onViewClicked passes to StudentListActivity.start for the matching
        // "more" label.
        OutfitListAdapter mAdapter = new OutfitListAdapter(this, liveList, 3);
        mOutfitItme.setLayoutManager(gridLayoutManager);
        mOutfitItme.setAdapter(mAdapter);
        // The "more" label appears only when the list runs past one grid row of four: 4 items hide
        // it and 5 show it. The list must not be null, since size() is called on it directly.
        if (liveList.size() <= 4) {
            mOutfitmore.setVisibility(View.GONE);
        } else {
            mOutfitmore.setVisibility(View.VISIBLE);
        }

    }

    //设置学员数据
    private void setYyonlineItem(List<UnionHomeBean.PersonList> liveList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        OutfitListAdapter mAdapter = new OutfitListAdapter(this, liveList, 2);
        mYyonlineItem.setLayoutManager(gridLayoutManager);
        mYyonlineItem.setAdapter(mAdapter);

        if (liveList.size() <= 4) {
            mOnlineMore.setVisibility(View.GONE);
        } else {
            mOnlineMore.setVisibility(View.VISIBLE);
        }
    }

    //设置明星主播
    private void setLiveItem(List<UnionHomeBean.PersonList> liveList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        OutfitListAdapter mAdapter = new OutfitListAdapter(this, liveList, 1);
        mLiveItem.setLayoutManager(gridLayoutManager);
        mLiveItem.setAdapter(mAdapter);
        if (liveList.size() <= 4) {
            mOnlineLive.setVisibility(View.GONE);
        } else {
            mOnlineLive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Auto-scrolling every 3000 ms starts on each resume and stops in onPause, so the banner
        // does not advance while the screen is hidden.
        vHomeBanner.startTurning(3000L);
        super.onResume();
    }

    @Override
    public void onPause() {
        vHomeBanner.stopTurning();
        super.onPause();
    }

    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager manager = new LinearLayoutManager(AppUtils.getAppContext());
        manager.setOrientation(orientation);
        return manager;
    }

    //设置banner数据
    private void setConvenientBannerList(List<UnionHomeBean.BannerList> bannerList) {
        // Each banner page is drawn by a new OutfitHolder, and the two drawables are the images
        // given to setPageIndicator.
        vHomeBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new OutfitHolder();
            }
        }, bannerList).setPageIndicator(new int[]{R.drawable.dian_2, R.drawable.dian_1});
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared as soon as the request is issued, not when onSuccess runs;
        // onFailure clears it as well.
        requestHomeData();
        mSrRefresh.setRefreshing(false);
    }


    @OnClick({R.id.tv_dynamic_more, R.id.tv_outfit_more, R.id.tv_liveonline_more, R.id.tv_online_more, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic_more://更多动态
                DynamicActivity.start();
                break;
            case R.id.tv_outfit_more://更多机构
            // The image shares the agencies branch, so it opens the same list as the agencies
            // "more" label, type 3.
            case R.id.iv_image://查看更多
                StudentListActivity.start(3);
                break;
            case R.id.tv_liveonline_more://更多主播
                StudentListActivity.start(1);
                break;
            case R.id.tv_online_more://更多名师入驻
                StudentListActivity.start(2);
                break;
        }
    }

    @Override
    public void onSuccess(UnionHomeBean data) {
        // Sections are filled in order: banner, posts, live, students, agencies. A null person
        // list throws at its size() check, which leaves the sections after it unset.
        setConvenientBannerList(data.bannerList);
        setDynamic(data.articleList);
        setLiveItem(data.liveList);
        setYyonlineItem(data.stuList);
        setOutfitItme(data.jgList);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // Delegates to BaseActivity first, then stops the refresh spinner.
        super.onFailure(errorCode, errorMessage);
        mSrRefresh.setRefreshing(false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This override and the three after it report the activity's simple class name to the
        // imported tracing agent before calling super.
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
