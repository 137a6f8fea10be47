/*
 * Shows one course package loaded by id, with a buy bar and a list of its courses. start passes
 * the id as an extra, and initData reads it and requests the package with this activity as the
 * listener. onSuccess stores the result in mTrainCourseBean, fills the header views, rebuilds the
 * list and hides the buy bar once the package is bought. Pull-to-refresh and any PayEvent rerun
 * initData, while the buy-bar click reads mTrainCourseBean to choose between payment and a toast.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.TrainCourseBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyTeacherCourseApi;
import com.nortevan.rainbow.ui.holder.CoursePacketItemHolder;
import com.nortevan.rainbow.ui.view.MySwipeRefreshLayout;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class TrainCourseDetailActivity extends BaseActivity implements ResponseListener<TrainCourseBean>, SwipeRefreshLayout.OnRefreshListener, TraceFieldInterface {
    /**
     * Intent extra key under which start stores the package id and initData reads it back.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.train_class_image)
    ImageView vTrainImage;
    @Bind(R.id.image_empty)
    ImageView mImageEmpty;
    @Bind(R.id.train_class_title)
    TextView vTrainTitle;
    @Bind(R.id.train_class_introduction)
    TextView vTrainIintroduction;
    @Bind(R.id.train_class_price1)
    TextView vTrainPrice1;
    @Bind(R.id.train_class_price)
    TextView vTrainPrice;
    @Bind(R.id.master_class_rl2)
    RelativeLayout vLayoutBuy;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout mSrRefresh;
    @Bind(R.id.rv_course)
    RecyclerView rvCourseList;

    /**
     * Holds the last non-null result. It is null until the first success, which onViewClicked
     * checks; setUnionList's item holders read packageIsBuy from it.
     */
    private TrainCourseBean mTrainCourseBean;

    /**
     * 课程包id
     */
    private long packageId;

    /**
     * Uses the application context, so callers do not need an Activity of their own; the id
     * travels as a long extra.
     */
    public static void start(long id) {
        Intent intent = new Intent(AppUtils.getAppContext(), TrainCourseDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        AppUtils.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_course_detail;
    }

    @Override
    protected boolean isSystemBar() {
        // The bar colour is set to white here as a side effect, before false is returned.
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initData() {
        // Runs on the first load and again on every refresh or PayEvent, so the colour and
        // listener are re-applied each time. A missing extra reads as package id 0.
        mSrRefresh.setColorSchemeResources(R.color.red_title_bar);
        mSrRefresh.setOnRefreshListener(this);
        packageId = getIntent().getLongExtra(KEY_ID, 0);
        // The activity itself is the listener, so the result arrives in onSuccess or onFailure
        // below.
        MyTeacherCourseApi.getCoursePackage(packageId, this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * A PayEvent reloads the package so that packageIsBuy, the buy bar and the item holders
     * reflect a finished purchase.
     */
    @Subscribe
    public void onRefreshEvent(PayEvent event) {
        initData();
    }

    /**
     * Builds a fresh adapter on each call, so a reload replaces the list instead of appending to
     * it. It must run after mTrainCourseBean is set, because createItem reads packageIsBuy from it
     * for every holder.
     */
    private void setUnionList(List<TrainCourseBean.CourseBean> data) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        MBaseAdapter<TrainCourseBean.CourseBean> unionList = new MBaseAdapter<TrainCourseBean.CourseBean>() {
            @Override
            protected ItemHolder<TrainCourseBean.CourseBean> createItem(int viewType) {
                return new CoursePacketItemHolder(TrainCourseDetailActivity.this, mTrainCourseBean.packageIsBuy);
            }
        };
        // RecyclerAdapterWithHF wraps the item adapter so the list can carry header and footer
        // views. The wrapper, not unionList, is what the RecyclerView holds.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(unionList);
        rvCourseList.setAdapter(hf);
        rvCourseList.setLayoutManager(mLayoutManager);
        // Rows are appended after the adapter is attached, so they reach the list through the
        // wrapper.
        unionList.appendDatas(data);
    }

    @Override
    public void onSuccess(TrainCourseBean data) {
        // The spinner stops before the null check, so an empty response still ends the refresh. A
        // null result leaves the previous screen content in place.
        mSrRefresh.setRefreshing(false);
        if (data != null) {
            mTrainCourseBean = data;
            tvTitle.setText(mTrainCourseBean.appName);
            vTrainTitle.setText(mTrainCourseBean.appName);
            vTrainIintroduction.setText(mTrainCourseBean.introduce);
            vTrainPrice1.setText(mTrainCourseBean.price + "元");
            ImageUtils.loadRoundedImageitemMin(this, mTrainCourseBean.image, vTrainImage, 20);
            // Shows the same price in sentence form: a price of 99 becomes "整包购买99元", while
            // vTrainPrice1 shows "99元".
            vTrainPrice.setText(String.format("整包购买%s元", "" + mTrainCourseBean.price));
            // A null course list changes nothing. An empty list swaps the list for the empty
            // image, and a non-empty one rebuilds the list.
            if (mTrainCourseBean.courselist != null) {
                if (mTrainCourseBean.courselist.size() > 0) {
                    setUnionList(mTrainCourseBean.courselist);
                } else {
                    mImageEmpty.setVisibility(View.VISIBLE);
                    rvCourseList.setVisibility(View.GONE);
                }
            }
            // Only a bought package changes the buy bar; an unbought one keeps whatever visibility
            // the bar already has.
            if (mTrainCourseBean.packageIsBuy) {
                vLayoutBuy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // Stops the spinner first, then leaves the error handling to BaseActivity.
        mSrRefresh.setRefreshing(false);
        super.onFailure(errorCode, errorMessage);
    }

    @OnClick(R.id.master_class_rl2)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_class_rl2:
                // There are three outcomes. With nothing loaded yet it shows a retry-later toast,
                // an unbought package opens the payment dialog for its id, and a bought one shows
                // an already-bought toast.
                if (mTrainCourseBean != null) {
                    if (!mTrainCourseBean.packageIsBuy) {
                        PayUtils.showPay(mTrainCourseBean.id, 10, getFragmentManager());
                    } else {
                        ToastUtils.showSafeToast("已购买");
                    }
                } else {
                    ToastUtils.showSafeToast("稍后重试");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down gesture reruns the full load, including the network request.
        initData();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These four lifecycle overrides report the simple class name to the NBS monitoring agent
        // before passing on to the normal Android lifecycle.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
