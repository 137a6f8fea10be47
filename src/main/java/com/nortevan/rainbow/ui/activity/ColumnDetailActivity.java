/*
 * Shows the detail page of one column. initData reads the column id from the launching intent and
 * sends two requests: one for the column header and one for the first page of its courses. The
 * header result arrives in onSuccess, which fills the teacher and title views and picks a bar
 * color. It also keeps the bean for sharing and the teacher id for the avatar click. The course
 * result replaces mColumList and builds an adapter that shows a short preview, while onViewClicked
 * routes the share, avatar and see-all taps.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyColumnApi;
import com.nortevan.rainbow.ui.holder.ColumnDetailItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.ui.view.FoldTextView;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * The activity is its own listener for swipe refresh, load-more and the column header response,
 * which is why requestData can pass this.
 */
@NBSInstrumented
public class ColumnDetailActivity extends BaseActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener, ResponseListener<ColumnBean> {

    @Bind(R.id.rv_wrapper)
    RecyclerViewWrapper rvWrapper;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.rv_column)
    RecyclerView rvColumn;

    @Bind(R.id.view_title)
    RelativeLayout viewTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.iv_preview)
    ImageView ivPreview;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_teacher_title)
    TextView tvTeacherTitle;
    @Bind(R.id.rv_title)
    TextView rvTitle;
    @Bind(R.id.activity_colum_detail)
    LinearLayout activityColumDetail;
    @Bind(R.id.rl_bar)
    RelativeLayout mRlBar;


    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.text)
    FoldTextView tv_introduce;

    private GoogleApiClient client;
    private ProgressBar loadingBar;

    private List<ColumnBean> mColumList;
    private ColumnBean mColumnBean;

    private EmptyArtView mEmptyView;

    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Column id taken from the intent extra, or 0 when the extra is absent; it is used for both
     * requests and for the see-all screen.
     */
    private int mId;
    private Boolean flag = false;
    /**
     * Page and size sent with the course request; nothing in this class changes them, so each
     * request asks for page 1 with 20 items.
     */
    private int mPage = 1;
    private int mSize = 20;
    /**
     * Stays 0 until the header response arrives, so a tap on the avatar before then opens the
     * teacher page with id 0.
     */
    private int teacherId;
    private String introduce;
    private String barColor;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_detail;
    }

    @Override
    protected void initData() {
        mId = getIntent().getIntExtra("id", 0);
        requestData();

        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rvColumn);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The helper wraps the swipe layout to add load-more, and both of its callbacks are routed
        // back to this activity.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
    }

    private void requestData() {
        // The header result comes back through this activity's onSuccess.
        MyColumnApi.getColumnDetail(mId, this);


        MyColumnApi.getColumnCourseList(mId, mPage, mSize, new CommonResponseListener<List<ColumnBean>>() {
            @Override
            public void onSuccess(List<ColumnBean> data) {
                // The empty view is updated before the size check, so a null or empty list still
                // reaches it even though the adapter is left untouched.
                mEmptyView.refreshStatus(data);
                if (data != null && data.size() != 0) {
                    // The list is replaced rather than appended, and a new adapter is built on
                    // each successful non-empty response.
                    mColumList=data;
                    initRecyclerView();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (!mEmptyView.refreshStatus("no data")) {

                }
            }
        });

    }

    private void initRecyclerView() {
        MBaseAdapter<ColumnBean> mAdapter = new MBaseAdapter<ColumnBean>() {
            @Override
            protected ItemHolder<ColumnBean> createItem(int viewType) {
                return new ColumnDetailItemHolder();
            }

            // Shows at most three courses as a preview
            @Override
            public int getItemCount() {
                // Starts at the cap of 3: with 5 courses it stays 3, with 2 courses it becomes 2,
                // and a null list gives 0.
                int i = 3;
                if (mColumList != null) {
                    if (mColumList.size() == 0 || mColumList.size() <= 3) {
                        i = mColumList.size();
                    }
                } else {
                    i = 0;
                }
                return i;
            }

        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // getItemCount above reads mColumList directly, so the count comes from the field and not
        // from the list passed to setDatas.
        mAdapter.setDatas(mColumList);
        rvColumn.setAdapter(mAdapter);
        rvColumn.setLayoutManager(mLayoutManager);
    }

    /**
     * Takes the starting context from the manager's current activity, so an activity of the app
     * must be registered there when this is called.
     */
    public static void start(int id) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), ColumnDetailActivity.class);
        intent.putExtra("id", id);
        AppUtils.startActivity(intent);
    }

    @OnClick({R.id.column_detail_share, R.id.iv_preview, R.id.all})
    public void onViewClicked(View view) {
        // All three clickable views wired in the binder arrive here and are told apart by their
        // id.
        switch (view.getId()) {
            case R.id.column_detail_share:
                // mColumnBean stays null until the header response succeeds, and until then a tap
                // on share does nothing.
                if(mColumnBean!=null){
                    if (mColumnBean.shareView!=null){
                        ShareUtils.share(mColumnBean.shareView.shareContent, mColumnBean.shareView.shareTitle, mColumnBean.shareView.shareUrl, mColumnBean.shareView.sharePic, null, new UMShareListener() {

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                ToastUtils.showToast(platform + " 分享成功");
                                // Only on success are the platform name, the title and the url
                                // also passed to shareCallback; errors and cancels just show a
                                // toast.
                                ShareUtils.shareCallback(platform+"", mColumnBean.shareView.shareTitle, mColumnBean.shareView.shareUrl);
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastUtils.showToast(platform + " 分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                ToastUtils.showToast(platform + " 分享取消");
                            }
                        });
                    }else{
                        ToastUtils.showSafeToast("暂无分享");
                    }

                }
                break;
            case R.id.iv_preview:
                // teacherId comes from the last successful header response.
                TeacherDetailsActivity.start(teacherId);
                break;
            case R.id.all:
                ColumnCourseListActivity.start("更多动态", mId);
                break;

        }
    }

    @Override
    public void loadMore() {
        // Shows a toast only; no further page is requested and mPage stays the same.
        ToastUtils.showSafeToast("加载");

    }

    @Override
    public void onfresh() {
        // Ends the refresh indicator at once; no data is requested again.
        mSwipeRefreshHelper.refreshComplete();
    }

    @Override
    public void onSuccess(ColumnBean data) {
        if (data != null) {
            mColumnBean=  data ;
            teacherId = data.teacherId;
            ImageUtils.loadCircleImage(data.teacherAvatar, ivPreview);
            tvTitle.setText(data.title);
            tvTeacherTitle.setText(data.title);
            tvName.setText(data.teacherName);
            rvTitle.setText(data.barTitle);
            // Accepts only # followed by exactly six hex digits. For example, #1a2b3c passes,
            // while #abc or #801a2b3c fall back to the default color, so Color.parseColor below
            // always receives a value it can parse.
            String color6 = "^#[0-9a-fA-F]{6}$";
            if (TextUtils.isEmpty(data.barColor)) {
                barColor = "#8f002e";
            } else if (!data.barColor.matches(color6)) {
                barColor = "#8f002e";
            } else {
                barColor = data.barColor;
            }
            rvTitle.setBackgroundColor(Color.parseColor(barColor));
            introduce = data.introduce;
            tv_introduce.setText(introduce);
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks passes the class's simple name to the tracing library
        // before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop go to the library's application state monitor instead, keyed by the same
        // class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
