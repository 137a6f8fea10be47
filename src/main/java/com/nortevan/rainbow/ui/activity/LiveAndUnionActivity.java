/*
 * Shows the detail screen for one union: a header with avatar, name, description and up to three
 * chain labels, a short list of articles and a grid of members. start packs the id and name into
 * an intent, and initData reads them, sets up pull-to-refresh and requests the detail through
 * UnionApi with this activity as listener. onSuccess fills the header, both lists and the title
 * from one OutFitBean, and onfresh repeats the same request. The lifecycle overrides report each
 * event to the NBS tracing classes before handing it to the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.OutFitBean;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.adapter.OutfitListAdapter;
import com.nortevan.rainbow.ui.holder.ColumnDetailItemHolder;
import com.nortevan.rainbow.ui.view.FoldTextView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LiveAndUnionActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, ResponseListener<OutFitBean>, TraceFieldInterface {


    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.right_logo)
    FrameLayout mRightLogo;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.rv_outfit_dynamic)
    RecyclerView mOutfitDynamic;
    @Bind(R.id.rv_outfit_item)
    RecyclerView mOutfitItme;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    @Bind(R.id.iv_preview)
    ImageView ivPreview;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_titles)
    TextView tvTietils;
    @Bind(R.id.text)
    FoldTextView mText;
    @Bind(R.id.chainName)
    LinearLayout mChainName;
    @Bind(R.id.chain1)
    TextView mChain1;
    @Bind(R.id.chain2)
    TextView mChain2;
    @Bind(R.id.chain3)
    TextView mChain3;
    @Bind(R.id.tv_dynamic_more)
    TextView mDynamicMore;
    @Bind(R.id.tv_outfit_more)
    TextView mOutfitmore;

    /**
     * Extra keys shared by start and initData, so a change to either must be made in both.
     */
    private static final String KEY_LIVE_UNION_ID = "live_union_id";
    private static final String KEY_LIVE_UNION_NAME = "live_union_name";

    /**
     * Id of the union whose detail is loaded. 0 means the extra was missing, and then no request
     * is made.
     */
    private long unionId;


    /**
     * Builds the intent from the application context rather than an activity, so callers need no
     * activity in hand. The name only seeds the title until the server response replaces it.
     */
    public static void start(String union_name, long unionId) {
        Intent intent = new Intent(AppUtils.getAppContext(), LiveAndUnionActivity.class);
        intent.putExtra(KEY_LIVE_UNION_ID, unionId);
        intent.putExtra(KEY_LIVE_UNION_NAME, union_name);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_union;
    }

    @Override
    protected void initData() {
        // Focus is requested on the title before any data arrives, so the title rather than a list
        // holds focus when the screen opens.
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();
        String union_name = getIntent().getStringExtra(KEY_LIVE_UNION_NAME);
        // getLongExtra falls back to 0 when the id is absent, and 0 is treated as missing. In that
        // case the method shows a toast and returns before the refresh helper is created or any
        // request is sent.
        unionId = getIntent().getLongExtra(KEY_LIVE_UNION_ID, 0);
        if (unionId == 0) {
            ToastUtils.showLongToast("没有查询到相关信息");
            return;
        }
        if (!StringUtils.isEmpty(union_name)) {
            mTitle.setText(union_name);
        }
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Load-more is switched off, so the helper reports only pull-to-refresh, through onfresh.
        mSwipeRefreshHelper.setLoadMoreEnable(false);
        // The result comes back through this activity's onSuccess or onFailure.
        UnionApi.getDetail(unionId, this);
    }

    /**
     * A fresh adapter is built on every response, so a refresh replaces the article list rather
     * than adding to it.
     */
    private void setDynamic(List<ColumnBean> mColuList) {
        mOutfitDynamic.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        MBaseAdapter<ColumnBean> mAdapter = new MBaseAdapter<ColumnBean>() {
            @Override
            protected ItemHolder<ColumnBean> createItem(int type) {
                return new ColumnDetailItemHolder();
            }

            // Caps the rows at four whatever the list size: 7 articles show 4, and 2 articles show
            // 2. The rest are reached through the dynamic "more" link.
            @Override
            public int getItemCount() {
                return super.getItemCount() < 4 ? super.getItemCount() : 4;
            }
        };
        mAdapter.setDatas(mColuList);
        mOutfitDynamic.setAdapter(mAdapter);
    }

    /**
     * Lays members out four per row and shows the "more" link only when there are more than four.
     * For example, 4 members hide the link and 5 show it.
     */
    private void setOutfitItme(List<UnionHomeBean.PersonList> stuList) {
        GridLayoutManager mManager = new GridLayoutManager(AppUtils.getAppContext(), 4);
        OutfitListAdapter outfitListAdapter = new OutfitListAdapter(this, stuList,2);
        mOutfitItme.setLayoutManager(mManager);
        mOutfitItme.setAdapter(outfitListAdapter);
        if (stuList.size() <= 4) {
            mOutfitmore.setVisibility(View.GONE);
        } else {
            mOutfitmore.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }

    /**
     * Sends a new request and clears the spinner at once, without waiting for the response.
     * onSuccess then redraws the whole screen when the data arrives.
     */
    @Override
    public void onfresh() {
        UnionApi.getDetail(unionId, this);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Both links reach this handler through the view binder. The view id picks the screen to open,
     * and any id not listed here does nothing.
     */
    @OnClick({R.id.tv_dynamic_more, R.id.tv_outfit_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic_more:
                DynamicActivity.start();
                break;
            case R.id.tv_outfit_more:
                StudentListActivity.start(3);
                break;
        }
    }

    /**
     * Fills the header first, then both lists. The title is set last from the detail name, which
     * overrides the name passed to start.
     */
    @Override
    public void onSuccess(OutFitBean data) {
        setDetail(data.detail);
        setDynamic(data.articleList);
        setOutfitItme(data.stuList);
        mTitle.setText(data.detail.name);
    }

    /**
     * Lets the base class handle the error first, then stops the refresh spinner.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Loads the avatar into ivPreview as a circle, using the activity currently tracked by
     * MyActivityManager as the context.
     */
    private void setDetail(OutFitBean.Detail data) {
        ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), data.image, ivPreview);
        tvName.setText(data.name);
        tvTietils.setText(data.zqName);
        mText.setText(data.introduce);
        // Only the value 1 shows the right-hand logo; any other value hides it.
        if (data.isLive == 1) {
            mRightLogo.setVisibility(View.VISIBLE);
        } else {
            mRightLogo.setVisibility(View.GONE);
        }

        // The chain row is hidden when all three names are empty; otherwise each empty name hides
        // only its own label. For example, with only chainName1 set, the row is visible, chain1
        // shows that name, and chain2 and chain3 are gone. Labels hidden here are not made visible
        // again by this method.
        if (StringUtils.isEmpty(data.chainName1) && StringUtils.isEmpty(data.chainName2) && StringUtils.isEmpty(data.chainName3)) {
            mChainName.setVisibility(View.GONE);
        } else {
            mChainName.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(data.chainName1)) {
                mChain1.setText(data.chainName1);
            } else {
                mChain1.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.chainName2)) {
                mChain2.setText(data.chainName2);
            } else {
                mChain2.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.chainName3)) {
                mChain3.setText(data.chainName3);
            } else {
                mChain3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each lifecycle override reports the event to the NBS tracing classes, using the simple class
     * name, before calling through to the base class.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    /**
     * Start and stop go to the NBS application state monitor, which tracks activities coming and
     * going by class name.
     */
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
