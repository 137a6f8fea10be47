/*
 * Builds the union home screen for a source type, 0 or 1, that is chosen with two tabs. Each
 * getLsHome request returns one bean, and onSuccess rebuilds the banner, menu grid and article
 * preview from it; the activity itself serves as the response listener. The banner list kept in
 * data is what onPageClick indexes to route a tap to a web page, a course or a live session. The
 * "all" entry opens the full paged list for the current source type.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.UnionAdapter;
import com.nortevan.rainbow.ui.adapter.UnionSelectListAdapter;
import com.nortevan.rainbow.ui.holder.ArticleDetailItemHolder;
import com.nortevan.rainbow.ui.holder.MZHolderCreator;
import com.nortevan.rainbow.ui.view.BannerViewHolder;
import com.nortevan.rainbow.ui.view.MZBannerView;
import com.nortevan.rainbow.utils.AppUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UnionHomeActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<UnionLsHomeBean>, MZBannerView.BannerPageClickListener,
    TraceFieldInterface {
  @Bind(R.id.cb_union_banner)
  MZBannerView vUnionBanner;
  @Bind(R.id.rv_select)
  RecyclerView rvSelect;
  @Bind(R.id.rv_union_list)
  RecyclerView mUnionList;
  @Bind(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.tv_teacher)
  TextView           tvTeacher;
  @Bind(R.id.tv_organization)
  TextView           tvOrganization;
  @Bind(R.id.tv_title)
  TextView           mTitle;
  @Bind(R.id.all)
  LinearLayout all;
  /**
   * Currently selected source type; it is sent with every home request and passed on to the full
   * list and the menu adapter.
   */
  private int sourcetype = 0;


  public static void start(int sourcetype) {
    Intent intent = new Intent(AppUtils.getAppContext(), UnionHomeActivity.class);
    intent.putExtra("sourcetype",sourcetype);
    AppUtils.startActivity(intent);
  }

  @Override
  protected boolean isSystemBar() {
    systemBarColor("#ffffff");
    return false;
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    super.onStart();
    // The banner is started here and again in onResume and paused in onPause, so it is paused
    // whenever the screen leaves the foreground and restarted when it returns.
    vUnionBanner.start();
  }

  @Override
  public void onResume() {
    vUnionBanner.start();
    super.onResume();
  }

  @Override
  public void onPause() {
    vUnionBanner.pause();
    super.onPause();
  }

  private MBaseAdapter UnionList;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_union2;
  }

  @Override
  protected void initView() {
     // Passing the extra through sourcetype issues the first request and marks the matching tab; a
     // value other than 0 or 1 makes no request and selects no tab.
     sourcetype = getIntent().getIntExtra("sourcetype",0);
     sourcetype(sourcetype);
    mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
    mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
    mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    vUnionBanner.setBannerPageClickListener(this);
  }

  @Override
  protected void initData() {
    mTitle.setText("国民音乐教育联盟");
  }

  private void requestData() {
    UnionApi.getLsHome(sourcetype, this);
  }

  @OnClick({R.id.all,R.id.tv_teacher, R.id.tv_organization})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.all:
        // Opens the full paged article list for the same source type that is shown here.
        UnionDynamicActivity.start(sourcetype);
        break;
      case R.id.tv_teacher:
        sourcetype(0);
        break;
      case R.id.tv_organization:
        sourcetype(1);
        break;
    }
  }

  /**
   * Only 0 and 1 are acted on: each one stores the type, requests fresh data and marks one tab
   * selected, and choosing the tab that is already shown requests again anyway.
   */
  public void sourcetype(int sourcetype) {
    switch (sourcetype) {
      case 0:
        this.sourcetype = sourcetype;
        requestData();
        tvTeacher.setSelected(true);
        tvOrganization.setSelected(false);
        break;
      case 1:
        this.sourcetype = sourcetype;
        requestData();
        tvTeacher.setSelected(false);
        tvOrganization.setSelected(true);
        break;
    }
  }

  private SwipeRefreshHelper mSwipeRefreshHelper;
  private UnionAdapter       mAdapter;
  private MBaseAdapter       unionList;
  /**
   * Banner items last passed to the banner view; onPageClick reads them by position, so this list
   * must match the pages shown.
   */
  private List<UnionLsHomeBean.BannerList> data = new ArrayList<>();

  @Override
  public void onfresh() {
    // The reply arrives later through onSuccess or onFailure.
    requestData();
    mSwipeRefreshLayout.setRefreshing(false);

  }

  private void setConvenientBannerList(List<UnionLsHomeBean.BannerList> data) {
    this.data = data;
    // A single holder is made here, and the creator returns that same instance for every page it
    // is asked for.
    BannerViewHolder bannerViewHolder = new BannerViewHolder(this);
    vUnionBanner.setPages(this.data, new MZHolderCreator<BannerViewHolder>() {
      @Override
      public BannerViewHolder createViewHolder() {
        return bannerViewHolder;
      }
    });
    vUnionBanner.start();
  }

  private void ClickBanner(long liveId, int liveStatus, boolean liveIsBuy) {
    // A purchased live always opens the live screen; otherwise status 0 opens the booking screen
    // and any other status opens the live screen.
    if (liveIsBuy) {
      MasterLiveActivity.start(liveId);
    } else {
      switch (liveStatus) {
        case 0:
          MasterBespeakActivity.start(liveId);
          break;
        default:
          MasterLiveActivity.start(liveId);
      }
    }
  }

  private void ClickBanner(long courseId, int courseType) {
    StudyMusicActivity.start(courseId, 0L);
  }

  private void ClickBanner(String motherUrl, String title) {
    // The target URL and title travel as the "file" and "title" extras of the web screen.
    Intent intent = new Intent(AppUtils.getAppContext(), WebActivity.class);
    intent.putExtra("file", motherUrl);
    intent.putExtra("title", title);
    AppUtils.startActivity(intent);
  }

  private void setSelectClass(List<UnionLsHomeBean.MenuList> data, boolean lmXnRole, boolean lmXwRole) {
    UnionSelectListAdapter unionSelectAdpapter = new UnionSelectListAdapter(this, data, sourcetype, lmXnRole, lmXwRole);
    // Menu entries are laid out three per row, so seven entries fill rows of 3, 3 and 1.
    GridLayoutManager mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 3);
    rvSelect.setLayoutManager(mLayoutManager);
    rvSelect.setAdapter(unionSelectAdpapter);
  }

  private void setUnionList(List<UnionLsHomeBean.Article> data) {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
    // A new adapter is built on each reply, so the preview shows only the latest articles rather
    // than adding them to earlier ones.
    unionList = new MBaseAdapter<UnionLsHomeBean.Article>() {
      @Override
      protected ItemHolder<UnionLsHomeBean.Article> createItem(int viewType) {
        return new ArticleDetailItemHolder();
      }

      // 首页最多显示5条
      @Override
      public int getItemCount() {
        // Caps the preview at five rows: 3 articles show 3 rows, and 8 articles show 5.
        return super.getItemCount() < 5 ? super.getItemCount() : 5;
      }
    };
    RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(unionList);
    mUnionList.setAdapter(recyclerAdapterWithHF);
    mUnionList.setLayoutManager(mLayoutManager);
    unionList.appendDatas(data);
  }


  @Override
  public void onSuccess(UnionLsHomeBean data) {
    // The swipe indicator is ended first, whatever the reply contains; a null bean changes nothing
    // else.
    mSwipeRefreshHelper.refreshComplete();
    // Each section is replaced from the reply; an empty or missing banner list hides the banner,
    // and an empty or missing menu or article list clears that section.
    if (data != null) {
      if (data.lmBanner != null && data.lmBanner.size() > 0) {
        setConvenientBannerList(data.lmBanner);
        vUnionBanner.setVisibility(View.VISIBLE);
      } else {
        vUnionBanner.setVisibility(View.GONE);
      }
      setSelectClass(data.lmMenu != null ? data.lmMenu : new ArrayList<UnionLsHomeBean.MenuList>(), data.lmXnRole, data.lmXwRole);
      setUnionList(data.lmArticle != null ? data.lmArticle : new ArrayList<UnionLsHomeBean.Article>());
    }
  }

  @Override
  public void onFailure(String errorCode, String errorMessage) {
    super.onFailure(errorCode, errorMessage);
  }

  @Override
  public void onPageClick(View view, int position) {
    // 点击事件
    switch (data.get(position).bannerType) {
      case 1:
        ClickBanner(data.get(position).relationInfo, data.get(position).title);
        break;
      case 2:
        // relationInfo must hold a decimal long here; any other text makes parseLong throw
        // NumberFormatException.
        long courseId = Long.parseLong(data.get(position).relationInfo);
        ClickBanner(courseId, data.get(position).courseType);
        break;
      case 3:
        long liveId = Long.parseLong(data.get(position).relationInfo);
        ClickBanner(liveId, data.get(position).liveStatus, data.get(position).liveIsBuy);
    }
  }
  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // Each lifecycle hook reports to the tracing agent by simple class name before calling the
    // superclass.
    NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
    super.onPostCreate(savedInstanceState);
  }
  @Override
  public void onPostResume() {
    NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
    super.onPostResume();
  }
  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    super.onStop();
  }
}
