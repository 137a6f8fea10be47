/*
 * Shows a pull-to-refresh, paged list of training courses, choosing between two course lists by
 * the integer "type" extra passed in through start. initData binds the list and its adapter,
 * connects the swipe helper to this activity and posts a first automatic refresh. onfresh resets
 * the paging cursor minid and replaces the list; loadMore asks for the page after minid and
 * appends it. In both, a page shorter than mSize marks the end, and the last item's showindex
 * becomes the cursor for the next request.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.TrainingCourseBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyTeacherCourseApi;
import com.nortevan.rainbow.ui.holder.MyTeacherClassItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class MyTeacherClassActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TraceFieldInterface {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rvMyClass)
    RecyclerView rvMyClass;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    FrameLayout container;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Paging cursor: 0 on refresh, then the showindex of the last item received, sent as the start
     * of the next page.
     */
    private int minid;  //分页起始条目id
    /**
     * Page size; a page of exactly 20 keeps load-more on, fewer marks the end of the list.
     */
    private int mSize = 20;  //分页条目数量
    private MBaseAdapter mAdapter;
    /**
     * 1 or 2 from the intent; any other value leaves the title unset and makes loadMore and
     * onfresh send no request.
     */
    private int type;
    /**
     * Never changed in this class, so both list requests always send 0.
     */
    private int sourcetype = 0;


    /**
     * Built over container and tied to rvMyClass; each refresh result is passed to its
     * refreshStatus.
     */
    private EmptyArtView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_teacher_class;
    }

    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is absent, so a launch without it shows the first list.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mTvTitle.setText("研讨培训");
        } else if (type == 2) {
            mTvTitle.setText("我的师训课程");
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_title_bar);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());

        mAdapter = new MBaseAdapter<TrainingCourseBean>() {
            @Override
            protected ItemHolder<TrainingCourseBean> createItem(int viewType) {
                return new MyTeacherClassItemHolder();
            }
        };
        // rvMyClass gets the wrapper, while data is always set and appended on mAdapter inside it.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        rvMyClass.setAdapter(hf);
        rvMyClass.setLayoutManager(mLayoutManager);

        // Pull-down calls onfresh and reaching the list end calls loadMore, both on this activity.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rvMyClass);
        // Posted to the view's queue so the first refresh starts after initData has finished; its
        // result arrives through onfresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    /**
     * Requests the page after minid from the list that type selects; the two branches differ only
     * in the API call.
     */
    @Override
    public void loadMore() {
        if (type == 1) {
            MyTeacherCourseApi.getTrainingCourselist(sourcetype, minid, mSize, new ResponseListener<List<TrainingCourseBean>>() {
                @Override
                public void onSuccess(List<TrainingCourseBean> data) {
                    // Only a full page tells the helper more may follow: 20 items passes true, 7
                    // items passes false and then also calls setNoMoreData.
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    if (data.size() > 0) {
                        // The cursor moves only when items came back; an empty page leaves minid
                        // unchanged.
                        minid = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Any failure, whatever its message, stops further load-more for this list
                    // until the next refresh.
                    mSwipeRefreshHelper.setNoMoreData();
                    if (TextUtils.equals("no data", errorMessage)) {
                        mSwipeRefreshHelper.setNoMoreData();
                    }
                }
            });
        } else if (type == 2) {
            // Same flow as the type 1 branch, against the user's own course list.
            MyTeacherCourseApi.getMyTrainingCourselist(sourcetype, minid, mSize, new ResponseListener<List<TrainingCourseBean>>() {
                @Override
                public void onSuccess(List<TrainingCourseBean> data) {
                    mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                    mAdapter.appendDatas(data);
                    if (data.size() > 0) {
                        minid = data.get(data.size() - 1).showindex;
                    }
                    if (data.size() < mSize) {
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
    }

    /**
     * Starts over from the first page: minid goes to 0 and load-more is switched back on before
     * the request, since an earlier short page may have turned it off.
     */
    @Override
    public void onfresh() {
        minid = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        if (type == 1) {
            MyTeacherCourseApi.getTrainingCourselist(sourcetype, minid, mSize, new ResponseListener<List<TrainingCourseBean>>() {
                @Override
                public void onSuccess(List<TrainingCourseBean> data) {
                    mEmptyView.refreshStatus(data);
                    mSwipeRefreshHelper.refreshComplete();
                    // Load-more stays on only for a full first page; a null result or, for
                    // example, 12 items turns it off.
                    mSwipeRefreshHelper.setLoadMoreEnable(data != null && data.size() == mSize);
                    mAdapter.setDatas(data);
                    if (data != null) {
                        if (data.size() > 0) {
                            minid = data.get(data.size() - 1).showindex;
                        }
                        if (data.size() < mSize) {
                            mSwipeRefreshHelper.setNoMoreData();
                        }
                    } else {
                        if (!mEmptyView.
                                refreshStatus("no data")) {
                            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Stops the refresh indicator and uses the same empty-state path as a null
                    // result; this branch shows no toast.
                    mSwipeRefreshHelper.refreshComplete();
                    if (!mEmptyView.
                            refreshStatus("no data")) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    }
                }
            });
        } else if (type == 2) {
            MyTeacherCourseApi.getMyTrainingCourselist(sourcetype, minid, mSize, new ResponseListener<List<TrainingCourseBean>>() {
                @Override
                public void onSuccess(List<TrainingCourseBean> data) {
                    mEmptyView.refreshStatus(data);
                    mSwipeRefreshHelper.refreshComplete();
                    mSwipeRefreshHelper.setLoadMoreEnable(data != null && data.size() == mSize);
                    mAdapter.setDatas(data);


                    if (data != null) {
                        if (data.size() > 0) {
                            minid = data.get(data.size() - 1).showindex;
                        }
                        if (data.size() < mSize) {
                            mSwipeRefreshHelper.setNoMoreData();
                        }
                    } else {
                        if (!mEmptyView.
                                refreshStatus("no data")) {
                            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Unlike type 1, a failure here also shows the error message as a toast.
                    ToastUtils.showToast(errorMessage);
                    mSwipeRefreshHelper.refreshComplete();
                    if (!mEmptyView.
                            refreshStatus("no data")) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                    }
                }
            });
        }
    }

    /**
     * Launches from the app context with the type extra that initData reads; pass 1 or 2.
     */
    public static void start(int type) {
        Intent intent = new Intent(AppUtils.getAppContext(), MyTeacherClassActivity.class);
        intent.putExtra("type", type);
        AppUtils.startActivity(intent);
    }

    /**
     * This and the three callbacks below report lifecycle events by class name to the networkbench
     * agent before running the normal callback.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
