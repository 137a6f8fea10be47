/*
 * Shows one master-class package: a header with title, avatar, author, course name and a
 * selected/quota count, plus a list of its videos. The package id comes from the intent built by
 * start. A tab value, 0 for the all tab and 1 for the selected tab, decides which of two
 * MasterPackageApi calls fetches the package. sourcetype stores the tab, marks its icon and fires
 * the request. The activity is its own response listener, so onSuccess fills the screen through
 * setData and both result paths stop the refresh spinner. Resume, pull-to-refresh and a
 * video-selection event all reload, and sharing uses the last loaded package.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.MasterVideoSelectionEvent;
import com.nortevan.rainbow.model.MasterClassBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.holder.MasterClassBuyItemHolder;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  大师课详情页面
 */
@NBSInstrumented
public class MasterClassBuyActivity extends BaseActivity implements ResponseListener<MasterClassBean>, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.image)
    CircleImageView image;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tv_course_name)
    TextView mTvCourseName;
    @Bind(R.id.tv_stady_progress)
    TextView mTvStadyProgress;
    @Bind(R.id.rv_title)
    TextView mRvTitle;
    @Bind(R.id.tv_all)
    ImageView mTvAll;
    @Bind(R.id.tv_selected)
    ImageView mTvSelected;
    @Bind(R.id.image_empty)
    ImageView mImageEmpty;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    AutoFrameLayout container;

    /**
     * The last tab sent through sourcetype, 0 or 1. onResume and pull-to-refresh reuse it, so they
     * reload the tab the user is on.
     */
    private int sourcetype = 0;
    private MBaseAdapter mAdapter;
    private MasterClassBean mMasterClassBean;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyArtView mEmptyView;
    /**
     * Read in initData. It falls back to 0 when the intent has no package_id extra, and that 0 is
     * still sent to the API.
     */
    private int mPackageId;

    /**
     * 跳转大师课详情页
     */
    public static void start(int packageId) {
        // Built on the application context, so a caller can open the page without holding an
        // activity. The id travels as the package_id extra.
        Intent intent = new Intent(AppUtils.getAppContext(), MasterClassBuyActivity.class);
        intent.putExtra("package_id", packageId);
        AppUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_buy_class;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterVideoSelectionEvent(MasterVideoSelectionEvent even)
    {
        sourcetype(0);
    }

    @Override
    protected void initData() {
        // The id must be read before sourcetype below, because requestData sends it.
        mPackageId = getIntent().getIntExtra("package_id", 0);
        image.setFocusable(true);
        image.setFocusableInTouchMode(true);
        sourcetype(0);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rvMyTeacherClass.setLayoutManager(manager);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rvMyTeacherClass);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sourcetype(sourcetype);
    }

    @Bind(R.id.rvMyTeacherClass)
    RecyclerView rvMyTeacherClass;

    public void setData(MasterClassBean data) {
        mMasterClassBean = data;
        mTvTitle.setText(data.name);
        ImageUtils.loadImage(data.avatar, image);
        mTvName.setText(data.nickName);
        mTvCourseName.setText(data.name);
        // Progress is selected lessons over the quota. For selectCount 3 and videoQuota 10 the
        // text reads 3/10课时.
        mTvStadyProgress.setText(String.format("%d/%d课时", data.selectCount, data.videoQuota));


        // A null or empty list hides the RecyclerView and shows mImageEmpty. Otherwise a fresh
        // adapter is built on each load and replaces the old one, so switching tabs rebuilds the
        // whole list.
        if (data.videolist != null && data.videolist.size() > 0) {

            mAdapter = new MBaseAdapter<MasterClassBean.VideoList>() {
                @Override
                protected ItemHolder<MasterClassBean.VideoList> createItem(int viewType) {
                    return new MasterClassBuyItemHolder(MasterClassBuyActivity.this);
                }
            };
            mAdapter.setDatas(data.videolist);
            rvMyTeacherClass.setAdapter(mAdapter);
            rvMyTeacherClass.setVisibility(View.VISIBLE);
            mImageEmpty.setVisibility(View.GONE);
        } else {
            rvMyTeacherClass.setVisibility(View.GONE);
            mImageEmpty.setVisibility(View.VISIBLE);
        }

    }

    private void requestData(int type) {
        // Only 0 selects the general package call. Any other value asks for the user's own package
        // with the same id.
        if (type == 0) {
            MasterPackageApi.getMasterPackage(mPackageId, this);
        } else {
            MasterPackageApi.getMyMasterPackage(mPackageId, this);
        }
    }


    @Override
    public void onSuccess(MasterClassBean data) {
        // Called first so the spinner stops whether or not a body came back.
        mSwipeRefreshHelper.refreshComplete();
        if(data!=null)
        {
            setData(data);
        }else{
            // A null body tells the empty view there is no data. If refreshStatus returns false,
            // the refresh helper shows the no-content text instead.
            if ( !mEmptyView.refreshStatus("no data")) {
                mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            }
        }

    }


    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // The base class handles the error itself. This override only stops the spinner, and the
        // screen keeps whatever it showed before.
        super.onFailure(errorCode, errorMessage);
        mSwipeRefreshHelper.refreshComplete();
    }

    @Override
    public void onfresh() {
        // Reloads the current tab rather than resetting to 0.
        sourcetype(sourcetype);
    }


    @OnClick({R.id.layout_all, R.id.layout_selected, R.id.column_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_all:
                sourcetype(0);
                break;

            case R.id.layout_selected:
                sourcetype(1);
                break;

            case R.id.column_detail_share:
                // A tap before any successful load does nothing. A loaded package without
                // shareView shows a no-share toast.
                if (mMasterClassBean != null) {
                    if(mMasterClassBean.shareView!=null) {
                        ShareUtils.share(mMasterClassBean.shareView.shareContent, mMasterClassBean.shareView.shareTitle,
                                mMasterClassBean.shareView.shareUrl, mMasterClassBean.shareView.sharePic,
                                null,
                                new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        ToastUtils.showToast(platform + " 分享成功");
                                        // Only a successful share is reported back, with the
                                        // platform as a string and the package's share title and
                                        // URL.
                                        ShareUtils.shareCallback(platform + "", mMasterClassBean.shareView.shareTitle, mMasterClassBean.shareView.shareUrl);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        ToastUtils.showToast(platform + " 分享失败");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        ToastUtils.showToast(platform + " 分享取消");
                                    }
                                }
                        );
                    }else{
                        ToastUtils.showSafeToast("暂无分享");
                    }
                }
                break;
        }
    }

    public void sourcetype(int type) {
        // Values other than 0 and 1 change nothing: no stored tab, no icon and no request.
        switch (type) {
            case 0:
                // The field is set before the request, so a resume or refresh during the pending
                // call repeats this tab. Each case selects its own icon and clears the other one.
                sourcetype = type;
                requestData(0);
                mTvAll.setSelected(true);
                mTvSelected.setSelected(false);
                break;
            case 1:
                sourcetype = type;
                requestData(1);
                mTvAll.setSelected(false);
                mTvSelected.setSelected(true);
                break;

        }
    }






    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override below reports the simple class name to the tracing library
        // before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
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
