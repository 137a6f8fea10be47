/*
 * Shows a paged, pull-to-refresh list of union articles for one source type passed in by the
 * launching intent. initData wires the adapter and swipe helper, then posts an automatic refresh.
 * onfresh reloads page one and replaces the list, while loadMore fetches the page after the cursor
 * minid and appends it. Both callbacks move minid to the showindex of the last article received,
 * and they stop further loading once a page comes back shorter than mSize.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.holder.ArticleDetailItemHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class UnionDynamicActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener,TraceFieldInterface {


  @Bind(R.id.tv_title)
  TextView mTitle;
  @Bind(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.list)
  RecyclerView mOutfitDynamic;

  private MBaseAdapter mAdapter;
  private SwipeRefreshHelper mSwipeRefreshHelper;
  /**
   * Paging cursor sent with each request: zero asks for the first page, and afterwards it holds
   * the showindex of the last loaded article.
   */
  private int minid = 0;
  /**
   * Page size; a reply of exactly this many items is taken to mean that more may follow.
   */
  private int mSize = 20;
  private int sourcetype;

  /**
   * Starts the screen from the application context; the source type travels as the "sourcetype"
   * extra, which initData reads back with 0 as the default when it is absent.
   */
  public static void start(int sourcetype) {
    Intent intent = new Intent(AppUtils.getAppContext(), UnionDynamicActivity.class);
    intent.putExtra("sourcetype",sourcetype);
    AppUtils.startActivity(intent);
  }

  @Override
  protected boolean isSystemBar() {
    systemBarColor("#ffffff");
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dynamic;
  }

  @Override
  protected void initData() {
    mTitle.setText("联盟动态");
    sourcetype = getIntent().getIntExtra("sourcetype", 0);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());

    mAdapter = new MBaseAdapter<UnionLsHomeBean.Article>() {
      @Override
      protected ItemHolder<UnionLsHomeBean.Article> createItem(int viewType) {
        return new ArticleDetailItemHolder();
      }
    };
    RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(mAdapter);
    mOutfitDynamic.setAdapter(recyclerAdapterWithHF);
    mOutfitDynamic.setLayoutManager(mLayoutManager);
    mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
    mSwipeRefreshHelper.setOnLoadMoreListener(this);
    mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    // Posting defers the first refresh until the layout is in place, so the automatic refresh
    // starts against a ready view.
    mSwipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshHelper.autoRefresh();
      }
    });
  }

  @Override
  public void loadMore() {
    UnionApi.getArticllist(sourcetype,minid, mSize, new ResponseListener<List<UnionLsHomeBean.Article>>() {
      @Override
      public void onSuccess(List<UnionLsHomeBean.Article> down_ListArticle) {
        //完成上拉刷新
        mSwipeRefreshHelper.loadMoreComplete(down_ListArticle.size() == mSize);
        mAdapter.appendDatas(down_ListArticle);
        if (down_ListArticle.size() > 0) {
          // Example: if the last appended article has showindex 140, the next loadMore sends 140
          // as minid; an empty reply leaves minid as it was.
          minid = down_ListArticle.get(down_ListArticle.size() - 1).showindex;
        }
        if (down_ListArticle.size() < mSize) {
          mSwipeRefreshHelper.setNoMoreData();
        }
      }

      @Override
      public void onFailure(String errorCode, String errorMessage) {
        mSwipeRefreshHelper.setNoMoreData();
        if (TextUtils.equals("no data", errorMessage)) {
          mSwipeRefreshHelper.setNoMoreData();
        }
      }
    });
  }

  @Override
  public void onfresh() {
    // Resetting the cursor and re-enabling load-more before the request makes a refresh start from
    // the first page, even after an earlier page set no more data.
    minid = 0;
    mSwipeRefreshHelper.setLoadMoreEnable(true);
    UnionApi.getArticllist(sourcetype,minid, mSize, new ResponseListener<List<UnionLsHomeBean.Article>>() {
      @Override
      public void onSuccess(List<UnionLsHomeBean.Article> down_ListArticle) {
        mSwipeRefreshHelper.refreshComplete();
        // Load-more stays enabled only when the first page was full, e.g. 20 of 20; a shorter
        // first page leaves nothing further to fetch.
        mSwipeRefreshHelper.setLoadMoreEnable(down_ListArticle.size() == mSize);
        // Unlike loadMore, this reply replaces the adapter's contents instead of appending to
        // them.
        mAdapter.setDatas(down_ListArticle);
        if (down_ListArticle.size() > 0) {
          minid = down_ListArticle.get(down_ListArticle.size() - 1).showindex;
        }
        if (down_ListArticle.size() < mSize) {
          mSwipeRefreshHelper.setNoMoreData();
        }
      }
      @Override
      public void onFailure(String errorCode, String errorMessage) {
        // Ends the refresh indicator and shows the server's message; the list on screen is left as
        // it was, although minid has already been reset to 0.
        mSwipeRefreshHelper.refreshComplete();
        ToastUtils.showToast(errorMessage);
      }
    });
  }
  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // Each lifecycle hook reports its stage to the tracing agent under the class's simple name
    // before delegating to the superclass.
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
