/*
 * Shows the courses of one category in a two-column grid, with pull-to-refresh and load-more
 * paging. createBundle stores the category id, and initData reads it back. initData fetches page 1
 * and replaces the list, while loadMore moves the page counter forward and appends. Both paths
 * share mPage and mSize, and both treat a page of exactly mSize items as the sign that more may
 * follow. The response callbacks use the adapter, helper and empty view that initRecyclerView
 * builds.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.TeacherCertificationApi;
import com.nortevan.rainbow.ui.holder.TeacherCourseListItemHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;

public class TeacherCourseFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    /**
     * Key under which createBundle writes the category and initData reads it back.
     */
    private static final String KEY_ID = "id";


    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.pervote_list)
    RecyclerView mRvpervotelist;//列表内容

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    private int courseCategory;//课程类别

    private SwipeRefreshHelper mSwipeRefreshHelper;

    private MBaseAdapter mAdapter;//列表数据适配器

    private EmptyArtView mEmptyView;//请求失败后布局，空布局显示

    /**
     * Page number sent to the server; loadMore moves it forward before each request and back after
     * a failed one.
     */
    private int mPage = 1;//分页
    private int mSize = 20;//分页大小

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course;
    }

    @Override
    protected void init() {
        // initData runs first, so its callbacks rely on being delivered after initRecyclerView has
        // created the adapter, helper and empty view.
        initData();
        initRecyclerView();
    }


    public static Bundle createBundle(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        return bundle;
    }

    private void initData() {
        mPage = 1;
        Bundle args = getArguments();
        // Without arguments no request is made, and the list stays empty.
        if (args != null) {
            courseCategory = args.getInt(KEY_ID);
            TeacherCertificationApi.getCourse(0, courseCategory, mPage, mSize, new CommonResponseListener<List<CourseListBean>>() {
                @Override
                public void onSuccess(List<CourseListBean> data) {
                    mEmptyView.refreshStatus(data);
                    mSwipeRefreshHelper.refreshComplete();
                    mAdapter.setDatas(data);
                    // A full page means more may follow: 20 items keep load-more on, while 7 items
                    // turn it off and show the no-more-data footer.
                    boolean hasMore = data.size() == mSize;
                    mSwipeRefreshHelper.setLoadMoreEnable(hasMore);
                    if (!hasMore)
                        mSwipeRefreshHelper.setNoMoreData();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    mSwipeRefreshHelper.refreshComplete();
                    // A toast is shown only when the empty view does not take the message.
                    if (!mEmptyView.refreshStatus(errorMessage))
                        ToastUtils.showToast(errorMessage);
                    if (mPage > 0)
                        mPage--;
                }
            });
        }
    }

    private void initRecyclerView() {
        final GridLayoutManager mLayoutManager =
                new GridLayoutManager(AppUtils.getAppContext(), 2);
        mAdapter = new MBaseAdapter<CourseListBean>() {
            @Override
            protected ItemHolder<CourseListBean> createItem(int type) {
                return new TeacherCourseListItemHolder();
            }
        };
        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // The footer spans every column (2 here) so the load-more row stays full width,
                // while each course item takes one column.
                return hf.isFooter(position) ? (mLayoutManager.getSpanCount()) : 1;
            }
        });
        mRvpervotelist.setAdapter(hf);
        mRvpervotelist.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);//监听下拉刷新
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvpervotelist);
    }


    @Override
    public void loadMore() {
        // Incremented before the request so that it names the page being asked for; with page 2
        // loaded, this asks for 3.
        mPage++;//请求数据页面++
        TeacherCertificationApi.getCourse(0, courseCategory, mPage, mSize, new CommonResponseListener<List<CourseListBean>>() {
            @Override
            public void onSuccess(List<CourseListBean> data) {
                mSwipeRefreshHelper.loadMoreComplete(true);
                boolean hasMore = data.size() == mSize;
                mSwipeRefreshHelper.setLoadMoreEnable(hasMore);
                mAdapter.appendDatas(data);//更新数据
                if (!hasMore)
                    mSwipeRefreshHelper.setNoMoreData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A no data reply ends paging; any other error only stops the loading indicator.
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();
                } else {
                    mSwipeRefreshHelper.loadMoreComplete(true);
                }
                // Rolling back lets the next loadMore ask for the same page again; a failed page 3
                // returns mPage to 2.
                mPage--;
            }
        });
    }

    @Override
    public void onfresh() {
        // A refresh reruns the first-page request, which resets mPage to 1 and replaces the
        // adapter contents.
        initData();
    }
}
