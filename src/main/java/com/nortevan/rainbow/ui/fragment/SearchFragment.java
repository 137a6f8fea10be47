/*
 * Shows one tab of search results in a pull-to-refresh list. The position argument picks a
 * SearchType from SearchTypeFactory, which supplies the URL template, adapter, layout manager and
 * Gson type token for that tab's results. The keyword comes from the sticky RbSearchEvent, read
 * while the fragment is visible. A search clears the adapter and starts a refresh that fetches
 * page 1, and load-more requests fetch the pages after it. mPage counts the pages requested so far
 * and is stepped back when a request fails.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.event.RbSearchEvent;
import com.nortevan.rainbow.factory.SearchTypeFactory;
import com.nortevan.rainbow.intef.SearchType;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.SearchApi;
import com.nortevan.rainbow.ui.view.EmptyView;
import com.nortevan.rainbow.ui.view.SpaceItemDecoration;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment<T> extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper
        .OnSwipeRefreshListener {

    public static final String KEY_POSITION = "position";
    /**
     * Page size; a page with exactly this many items is taken to mean more may follow.
     */
    private    int                     mSize                = 20;
    /**
     * Number of pages already requested. The next request asks for mPage + 1, so server pages
     * start at 1.
     */
    private    int                     mPage;
    @Bind(R.id.list)
    RecyclerView                mList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout  mSwipeRefreshLayout;
    private    SwipeRefreshHelper      mSwipeRefreshHelper;
    private    MBaseAdapter<T> mAdapter;
    private    String                  mUrl;
    private    LinearLayoutManager     mLayoutManager;
    private    GridLayoutManager       mLayoutManagerG;
    private EmptyView mEmptyView;
    private    SearchType<T>           mType;
    private    TypeToken<List<T>>      mDataClazz;
    /**
     * Stays true until the view is first set up. While it is true, onSearchEvent ignores events,
     * so searches sent before the list exists are skipped and loadData replays the sticky event
     * afterwards.
     */
    private    boolean                 mIsFirstOpen        = true;
    private String mKeyWord;

    /**
     * Builds the arguments for a tab; onViewCreated reads the position to pick the search type.
     */
    public static Bundle createBundle(int position){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = getArguments().getInt(KEY_POSITION);
        mType = SearchTypeFactory.getTypeInstance(position);
        mEmptyView = new EmptyView(mRootView);

        // With no type for the position the list stays unconfigured, and the null adapter and URL
        // then block every search.
        if (mType != null) {
            mDataClazz = mType.getDataTypeToken();
            mUrl = mType.getUrl();
            mAdapter = mType.getAdapter();
            mLayoutManager = mType.getLayoutManager();
            final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
            // Only the class of the type's layout manager is used here: a new two-column grid
            // takes its place.
            if (mLayoutManager instanceof GridLayoutManager) {
                mLayoutManagerG = new GridLayoutManager(AppUtils.getAppContext(), 2);
                mList.setLayoutManager(mLayoutManagerG);
                UIUtils.cleanMargins(mList);
                mList.addItemDecoration(new SpaceItemDecoration(2));
                // Footers take the full row: with a span count of 2, the footer position returns 2
                // and every result returns 1.
                mLayoutManagerG.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return hf.isFooter(position) ? mLayoutManagerG
                                .getSpanCount() : 1;
                    }
                });
            } else {
                mList.setLayoutManager(mLayoutManager);
                mList.setPadding(0, 0, 0, 0);
            }
            mList.setAdapter(hf);
            mEmptyView.setList(mList);

            mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
            mSwipeRefreshHelper.setOnLoadMoreListener(this);
            mSwipeRefreshHelper.setOnSwipeRefreshListener(this);

            // Runs the first load once, now that mAdapter and the helper exist. Later loads come
            // from visibility changes and search events.
            if (mIsFirstOpen){
                mIsFirstOpen = false;
                loadData();
            }
        }

    }

    /**
     * Searches only while the view is still bound (unbind sets mSwipeRefreshLayout to null), the
     * tab is visible, and the type was set up.
     */
    private void requestData(String keyWord) {
        if (mSwipeRefreshLayout != null && getUserVisibleHint() && mDataClazz != null &&!
                StringUtils.isEmpty(mUrl) &&mAdapter != null ) {
            mKeyWord = keyWord;
            onfresh();
        }
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(RbSearchEvent event){
        // Clearing the adapter before the request empties the list at once for the new keyword.
        if (event != null && mAdapter != null && !mIsFirstOpen) {
            final String keyWord = event.getKeyWord();
            mAdapter.clearData();
            requestData(keyWord);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    private void loadData(){
        if(getUserVisibleHint()){
            final RbSearchEvent search = EventBus.getDefault().getStickyEvent(RbSearchEvent.class);
            onSearchEvent(search);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onfresh() {
        // Resets paging and re-enables load more, which an earlier short page may have turned off.
        mPage = 0;
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        // The template takes the encoded keyword, the page and the size, in that order, and
        // Locale.US keeps the numbers in ASCII digits. Example: after a reset this requests page 1
        // with 20 items.
        String url = String.format(Locale.US, mUrl, StringUtils.urlEncode(mKeyWord), mPage + 1, mSize);
        SearchApi.search(url, mDataClazz, new ResponseListener<List<T>>() {
            @Override
            public void onSuccess(List<T> data) {
                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                // A full page of 20 enables load more, while a page of 13 items marks the end.
                boolean hasMore = data.size() == mSize;
                mSwipeRefreshHelper.setLoadMoreEnable(hasMore);
                if (!hasMore) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
                mAdapter.setDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                if (!mEmptyView.refreshStatus(errorMessage))
                    ToastUtils.showToast(errorMessage);

                // Failure takes back the page counted for this request, and the guard keeps mPage
                // from going below zero.
                if (mPage > 0)
                    mPage--;
            }
        });
        // The page is counted as soon as the request is sent, and the callbacks adjust the count
        // on failure.
        mPage++;
    }

    @Override
    public void loadMore() {
        // Asks for the page after the last one counted. After a refresh mPage is 1, so this
        // requests page 2 and then sets mPage to 2.
        String url = String.format(Locale.US, mUrl, StringUtils.urlEncode(mKeyWord), mPage + 1, mSize);
        SearchApi.search(url, mDataClazz, new ResponseListener<List<T>>() {
            @Override
            public void onSuccess(List<T> data) {
                mSwipeRefreshHelper.refreshComplete();
                // Load more stays available only while pages come back full.
                mSwipeRefreshHelper.loadMoreComplete(data.size() == mSize);
                mAdapter.appendDatas(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Any failure ends loading more and steps mPage back, so a later request asks for
                // the same page number again.
                ToastUtils.showToast(errorMessage);
                mSwipeRefreshHelper.setNoMoreData();
                if (TextUtils.equals("no data", errorMessage)) {
                    mSwipeRefreshHelper.setNoMoreData();
                }
                mPage--;
            }
        });
        mPage++;
    }


}
