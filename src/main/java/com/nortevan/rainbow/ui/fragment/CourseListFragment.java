/*
 * Shows one grade's page of courses in a two-column grid, with pull-to-refresh and load-more
 * paging. init reads the URL template, the tab indices and the category from the arguments. It
 * then builds the adapter and layout from the CoursesType picked by the parent index, and wires
 * the swipe helper back to this fragment. onfresh fetches page 1 and replaces the items, while
 * loadMore fetches the next page and appends it. The first load starts on visibility or when the
 * parent preloads a neighbour, and mHasLoadOnce blocks both once page 1 has arrived.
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
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;
import java.util.Locale;

public class CourseListFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    /**
     * Argument keys that getBundle writes and init reads back.
     */
    public static final String KEY_PARENT_POSITION = "parentPosition";
    public static final String KEY_POSITION = "position";
    public static final String KEY_COURSE_CATEGORY = "courseCategory";
    public static final String KEY_URL = "url";
    /**
     * Grade numbers 0 to 4, the same values that CourseGrade holds as positions.
     */
    public static final int GRADLE_ALL = 0;
    public static final int GRADLE_CHILD = 1;
    public static final int GRADLE_PRIMARY = 2;
    public static final int GRADLE_HIGH = 3;
    public static final int GRADLE_ADULT = 4;

    private String mUrl;

    /**
     * Number of the last page loaded: 0 before any load, reset to 1 by onfresh and advanced by
     * loadMore.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request; a reply shorter than this marks the end of the list.
     */
    private int mSize = 20;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private MBaseAdapter<CourseListBean> mAdapter;
    private RecyclerView.LayoutManager mManager;
    /**
     * Stays null when init finds an argument missing, so onfresh, loadMore and the visibility hook
     * all return without a request.
     */
    private CoursesTypeFragment.CoursesType mType;
    private int mCourseCategory;
    private int mGradePosition;
    private EmptyArtView mEmptyView;

    private boolean mHasLoadOnce;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.container)
    FrameLayout mContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_swipe_refresh_list;
    }

    /**
     * Packs the arguments init expects. The URL must hold four %d fields, filled in order with
     * grade, category, page and size.
     */
    public static Bundle getBundle(String url, int parentPosition, int position, int courseCategory) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_PARENT_POSITION, parentPosition);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_COURSE_CATEGORY, courseCategory);
        return bundle;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        mUrl = bundle.getString(KEY_URL);
        int parentPosition = bundle.getInt(KEY_PARENT_POSITION, -1);
        mGradePosition = bundle.getInt(KEY_POSITION, -1);
        mCourseCategory = bundle.getInt(KEY_COURSE_CATEGORY, -1);
        // The -1 defaults mark absent keys. Any missing argument leaves mType null and the
        // fragment inert.
        if (StringUtils.isEmpty(mUrl) || parentPosition == -1 || mGradePosition == -1 || mCourseCategory == -1) return;
        mType = CoursesTypeFragment.CoursesType.values()[parentPosition];
        if (null == mType) return;
        mEmptyView = new EmptyArtView(mRootView);
        initRecyclerView(mType);
        mEmptyView.setList(mList);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posted so autoRefresh runs after the list has been laid out. mHasLoadOnce is set to true
        // once a first page has loaded, so later visits keep the loaded pages.
        if (getUserVisibleHint() && !mHasLoadOnce && null != mType) mList.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
    }

    private void initRecyclerView(final CoursesTypeFragment.CoursesType type) {
        // Every row comes from the type's item holder, so viewType is ignored.
        mAdapter = new MBaseAdapter<CourseListBean>() {
            @Override
            protected ItemHolder<CourseListBean> createItem(int viewType) {
                return type.getItemHolder();
            }
        };
        // Wraps the adapter with header and footer support; the span lookup below asks this
        // wrapper which position is the footer.
        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mManager = type.getLayoutManager();
        if (mManager instanceof GridLayoutManager)
            // the footer spans the full row
            ((GridLayoutManager) mManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With the 2-column grid from CoursesType, the footer takes 2 spans and each
                    // course takes 1, so courses sit two to a row.
                    return hf.isFooter(position) ? ((GridLayoutManager) mManager).getSpanCount() : 1;
                }
            });
        mList.setPadding(ScreenUtils.dip2px(10.0f), ScreenUtils.dip2px(12.0f), 0, ScreenUtils.dip2px(7.0f));
        mList.setAdapter(hf);
        mList.setLayoutManager(mManager);
        UIUtils.cleanMargins(mList);
    }

    /**
     * The parent calls this when this page is beside the selected tab. It starts the first load
     * unless page 1 has already arrived.
     */
    public void preloading() {
        if (!mHasLoadOnce) {
            onfresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mType is set only inside init, so no request starts here before the views and the swipe
        // helper exist.
        if (isVisibleToUser && !mHasLoadOnce && null != mType) onfresh();
    }

    @Override
    public void onfresh() {
        if (mType == null || StringUtils.isEmpty(mUrl)) return;
        // Turns load-more back on in case an earlier short page switched it off.
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // Locale.US keeps the digits ASCII. For example, grade 2, category 5 and size 20 give
        // grade=2, category 5, page=1 and size=20 in the query.
        String url = String.format(Locale.US, mUrl, mGradePosition, mCourseCategory, 1, mSize);
        ApiHelper.get(url, mType.getTypeToken(), new ResponseListener<List<CourseListBean>>() {
            @Override
            public void onSuccess(List<CourseListBean> data) {
                mHasLoadOnce = true;
                // Page 1 replaces the list, so the counter starts again from it.
                mPage = 1;
                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                mAdapter.setDatas(data);
                // A full page means more may follow: 20 items keep load-more on, while 13 items
                // switch it off and show the no-more-data state.
                boolean bLoad = data.size() == mSize;
                mSwipeRefreshHelper.setLoadMoreEnable(bLoad);
                if (!bLoad) mSwipeRefreshHelper.setNoMoreData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                // Shows the toast only when refreshStatus returns false for the message.
                if (!mEmptyView.refreshStatus(errorMessage))
                    ToastUtils.showToast(errorMessage);
                // The counter is left alone, so it still counts the pages shown.
            }
        });
    }

    @Override
    public void loadMore() {
        if (mType == null || StringUtils.isEmpty(mUrl)) return;
        // Asks for the page after mPage; right after a refresh mPage is 1, so this requests page
        // 2.
        String url = String.format(Locale.US, mUrl, mGradePosition, mCourseCategory, mPage + 1, mSize);
        ApiHelper.get(url, mType.getTypeToken(), new ResponseListener<List<CourseListBean>>() {
            @Override
            public void onSuccess(List<CourseListBean> data) {
                mSwipeRefreshHelper.loadMoreComplete(true);
                boolean bLoad = data.size() == mSize;
                mSwipeRefreshHelper.setLoadMoreEnable(bLoad);
                mAdapter.appendDatas(data);
                if (!bLoad) mSwipeRefreshHelper.setNoMoreData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Any failure stops further load-more; only the message "no data" also shows the
                // end-of-list state.
                mSwipeRefreshHelper.setLoadMoreEnable(false);
                if (TextUtils.equals("no data", errorMessage))
                    mSwipeRefreshHelper.setNoMoreData();
                // Cancels the increment made after the request, so mPage counts only pages that
                // arrived.
                mPage--;
            }
        });
        // Counts the page once the request has been sent. With the decrement on failure, mPage
        // rises only on success, for example from 1 to 2.
        mPage++;
    }

    /**
     * Grade tabs in display order. CoursesTypeFragment passes each constant's ordinal as the grade
     * number in requests, and that ordinal equals its position value.
     */
    public enum CourseGrade {
        ALL("全部", 0),
        CHILD("幼儿", 1),
        PRIMARY("小学", 2),
        HIGH("中学", 3),
        ADULT("成人", 4);

        private final String mTitle;
        private final int mPosition;

        CourseGrade(String title, int position) {
            this.mTitle = title;
            this.mPosition = position;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getPosition() {
            return mPosition;
        }
    }

}
