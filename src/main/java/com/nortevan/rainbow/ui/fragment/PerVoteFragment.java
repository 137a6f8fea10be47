/*
 * Shows one category's video entries in a searchable pull-to-refresh list with load more. The
 * category id and share data come from the arguments built by createBundle. initData resets the
 * cursor and list and fetches the first page, while loadMore fetches the page after the last
 * entry's showindex. Pull-to-refresh, a keyboard search, a user change and some payment events all
 * restart from the first page with the current keywords, while a payment event for a single row
 * only marks that row paid.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.UserChangedEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.PerVoteBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.adapter.PerVoteAdapter;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.FilePathUtil;
import com.nortevan.rainbow.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerVoteFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener, TextView.OnEditorActionListener {
    public static final String DATA = "pervote";
    public static final String SHARE_VIEW = "shareView";
    private static final String KEY_POSITION = "position";
    /**
     * Backing list filled by both the first-page and the load-more callbacks; the adapter is given
     * this list after each first page.
     */
    private final List<PerVoteBean> mPerVoteList = new ArrayList<>();
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.rlDownLoad)
    RelativeLayout rlDownLoad;
    @Bind(R.id.rlObbligatoDownLoad)
    RelativeLayout rlObbligatoDownLoad;
    @Bind(R.id.tvDownLoadSize)
    TextView tvDownLoadSize;
    @Bind(R.id.pbDownLoad)
    ProgressBar pbDownLoad;
    @Bind(R.id.tvDownLoadPath)
    TextView tvDownLoadPath;
    @Bind(R.id.pervote_list)
    RecyclerView mRvpervotelist;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ed_serch)
    EditText mEtSearch;
    private PerVoteAdapter mAdapter;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    /**
     * Request cursor: 0 for the first page, otherwise the showindex of the last entry held.
     */
    private int mMinid = 0;
    /**
     * Page size; a load-more reply with exactly this many entries keeps load more on.
     */
    private int mSize = 20;
    private boolean mHasLoadOnce;
    private EmptyArtView mEmptyView;
    private int mVideotype;
    /**
     * Search filter sent with every page request; only a keyboard search changes it.
     */
    private String keywords = "";
    private MyWorks.ShareView mShareView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pervote;
    }

    @Override
    protected void init() {
        // A saved download path is deleted on start, and the stored path is cleared only if the
        // delete succeeds, so a failed delete is tried again next time.
        String downMp4Path = SharedPrefsManager.getDownMp4Path() + "";
        if (!"".equals(downMp4Path)) {
            if (FilePathUtil.deleteFile(downMp4Path)) {
                SharedPrefsManager.setDownMp4Path("");
            }
        }

        // initData runs first because it reads mShareView from the arguments, which
        // initRecyclerView passes to the adapter; the initData callback in turn uses mAdapter and
        // mEmptyView, which initRecyclerView creates.
        initData();
        initRecyclerView();
        mEtSearch.setOnEditorActionListener(this);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onRefreshEvent(PayEvent payEvent) {
        int payPosition = SharedPrefsManager.getPayPosition();
        // Positions above 2 update one row in place; 0 to 2 reload the whole list. The stored
        // position is reset to 0 afterwards, for positions above 2 by the tab on screen only.
        if (payPosition > 2) {
            // Every tab gets the event, but the row was paid for in the tab on screen; the other
            // tabs leave the stored position to it.
            if (!getUserVisibleHint()) {
                return;
            }
            if (payPosition < mPerVoteList.size()) {
                mPerVoteList.get(payPosition).isPay = true;
                mAdapter.notifyItemChanged(payPosition);
            }
        } else {
            initData();
        }
        SharedPrefsManager.setPayPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserChangedEvent userEvent) {
        initData();
    }

    /**
     * The position is read back as mVideotype and sent as the category to the list API;
     * PerformanceFragment passes a category id here.
     */
    public static Bundle createBundle(int position, MyWorks.ShareView shareView) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putParcelable("share", shareView);
        return bundle;
    }

    private void initData() {
        // Cursor and list are reset before the request, so a refresh or a new search replaces the
        // entries instead of extending them.
        mMinid = 0;
        mPerVoteList.clear();
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and the list stays empty.
        if (bundle != null) {
            mVideotype = bundle.getInt(KEY_POSITION);
            mShareView = bundle.getParcelable("share");
            ArtPerformanceApi.getVideolist(mMinid, mSize, mVideotype, keywords, new CommonResponseListener<List<PerVoteBean>>() {
                @Override
                public void onSuccess(List<PerVoteBean> data) {
                    mEmptyView.refreshStatus(data);
                    mSwipeRefreshHelper.refreshComplete();
                    // An empty or null first page turns load more off; any data turns it back on.
                    if (data == null || data.size() == 0) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                        return;
                    }
                    mSwipeRefreshHelper.setLoadMoreEnable(true);
                    mPerVoteList.addAll(data);
                    mAdapter.setDatas(mPerVoteList);
                }

                @Override
                public void onFailure(String code, String msg) {
                    mSwipeRefreshHelper.refreshComplete();
                    if (!mEmptyView.refreshStatus("no data")) {
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mAdapter = new PerVoteAdapter(mShareView);
        mAdapter.setDownLoadView(rlObbligatoDownLoad, rlDownLoad, tvDownLoadSize, pbDownLoad, tvDownLoadPath);
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(mAdapter);
        mRvpervotelist.setAdapter(hf);
        mRvpervotelist.setLayoutManager(mLayoutManager);
        UIUtils.cleanMargins(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setLoadMoreEnable(true);
        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(mRvpervotelist);
    }

    @Override
    public void loadMore() {
        // With nothing loaded there is no last showindex to page from, so load more is switched
        // off.
        if (mPerVoteList == null || mPerVoteList.size() == 0) {
            mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
            mSwipeRefreshHelper.setLoadMoreEnable(false);
            return;
        }
        mMinid = mPerVoteList.get(mPerVoteList.size() - 1).showindex;
        ArtPerformanceApi.getVideolist(mMinid, mSize, mVideotype, keywords, new CommonResponseListener<List<PerVoteBean>>() {
            @Override
            public void onSuccess(List<PerVoteBean> data) {
                mPerVoteList.addAll(data);
                mSwipeRefreshHelper.refreshComplete();
                // A full page means more may follow: with mSize 20, a reply of 20 keeps load more
                // on, while a reply of 7 shows the end message and switches it off.
                if (data.size() == mSize) {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    mAdapter.appendDatas(data);
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base listener handles the failure first, then the load-more state is ended.
                super.onFailure(code, msg);
                mSwipeRefreshHelper.loadMoreComplete(true);
            }
        });

    }

    @Override
    public void onfresh() {
        initData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            serchInit();
            handled = true;
        }
        return handled;
    }

    private void serchInit() {
        UIUtils.hideIme(mEtSearch);
        mEtSearch.clearFocus();
        // The trimmed text becomes the filter for this request and every later page, load more
        // included.
        keywords = mEtSearch.getText().toString().trim();
        initData();
    }


}
