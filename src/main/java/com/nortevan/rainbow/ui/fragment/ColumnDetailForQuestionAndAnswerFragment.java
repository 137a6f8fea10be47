/*
 * Shows the question-and-answer tab of a column as a list with pull-to-refresh and cursor-based
 * load more. init binds AudioPlayerService, builds the RecyclerView and SwipeRefreshHelper, then
 * calls getData, which clears listData and fetches the first page. loadMore uses the orderid of
 * the last item in listData as the cursor and appends the next page. Both paths therefore keep
 * listData in step with the adapter. Voice playback is stopped through QaVoiceView when the page
 * pauses, stops, is hidden or is destroyed.
 */
package com.nortevan.rainbow.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.QuestionDetailsBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.adapter.ColumnDetailForQANewAdapter;
import com.nortevan.rainbow.ui.holder.ColumnDetailForQAHolder;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.ui.view.QaVoiceView;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

//专栏中问答中的tab
public class ColumnDetailForQuestionAndAnswerFragment extends BaseFragment implements OnLoadMoreListener, SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Created over container in initRecyclerView and told which list it covers; refreshStatus is
     * given either the loaded list or a string.
     */
    private EmptyArtView mEmptyView;

    private int categoryId;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    @Bind(R.id.rlMyQuestionList)
    RecyclerView rlMyQuestionList;

    private ColumnDetailForQANewAdapter columnDetailForQANewAdapter;

    @Bind(R.id.ln_put_question)
    LinearLayout btnPutQuestion;

    /**
     * 当前的ID
     */
    private int minid = 0;

    //每页条数
    private int mSize = 20;

    /**
     * Holds every item shown so far; its last entry supplies the cursor for the next load more.
     */
    private List<QuestionDetailsBean> listData = new ArrayList<QuestionDetailsBean>();


    /**
     * Set to the service's IAddOp when the connection comes up and back to null when it drops.
     */
    private ServiceConnection conn = new AddOpServiceConnection();
    private AudioPlayerService.IAddOp binder;

    /**
     * Paging is keyed on the orderid of the last loaded item, not a page number, so an empty list
     * has no cursor: nothing is requested and load more is switched off until the next refresh.
     */
    @Override
    public void loadMore() {
        if (listData == null || listData.size() == 0) {
            mSwipeRefreshHelper.setLoadMoreEnable(false);
            return;
        }
        //上拉加载更多的逻辑
        minid = listData.get(listData.size() - 1).orderid;
        // Asks for up to mSize items after minid. For example, with 20 items loaded, the 20th
        // item's orderid becomes the cursor.
        QuestionApi.getQuestions(this.categoryId, minid, mSize, new ResponseListener<List<QuestionDetailsBean>>() {
            @Override
            public void onSuccess(List<QuestionDetailsBean> data) {
                // listData is extended before anything else, so the next loadMore reads its cursor
                // from the last item of this page.
                listData.addAll(data);

                // 结束刷新状态
                mSwipeRefreshHelper.refreshComplete();
                // 有更多数据的时候调用loadMoreComplete
                if (data.size() == mSize) {
                    // Exactly mSize items (20) means more may follow, so load more stays on. A
                    // shorter page, say 7 items, is appended and then ends paging until the next
                    // refresh.
                    columnDetailForQANewAdapter.appendDatas(data);
                    mSwipeRefreshHelper.loadMoreComplete(true);
                } else {
                    columnDetailForQANewAdapter.appendDatas(data);
                    // 设置没有更多数据的内容
                    mSwipeRefreshHelper.setNoMoreDataSet("已经加载完毕");
                    // 设置不能上拉加载更多
                    mSwipeRefreshHelper.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure neither the list nor the cursor changes, and load more stays usable,
                // so pulling up again retries the same cursor.
                mSwipeRefreshHelper.loadMoreComplete(true);
                if (!mEmptyView.refreshStatus("no data")) {
                }
            }
        });
    }

    /**
     * A pull-down refresh reloads from the top by way of getData.
     */
    @Override
    public void onfresh() {
        getData();
    }

    /**
     * The key written here is read again by getData on every refresh.
     */
    public static Bundle createBundle(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        return bundle;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.column_detail_for_question_and_answer_fragment;
    }

    @Override
    protected void init() {
        // The service is bound on the application context, and onDestroy unbinds it from that same
        // context with the same conn.
        Intent service = new Intent(AppUtils.getAppContext(), AudioPlayerService.class);
        AppUtils.getAppContext().bindService(service, conn, Context.BIND_AUTO_CREATE);
        // The list and helper must exist before getData, because its callbacks use the adapter,
        // the helper and the empty view.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        columnDetailForQANewAdapter = new ColumnDetailForQANewAdapter(AppUtils.getAppContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // The RecyclerView gets the RecyclerAdapterWithHF wrapper, while data goes to
        // columnDetailForQANewAdapter inside it.
        RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(columnDetailForQANewAdapter);
        rlMyQuestionList.setAdapter(hf);
        rlMyQuestionList.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Load more starts enabled; loadMore turns it off itself when listData is empty.
        mSwipeRefreshHelper.setLoadMoreEnable(true);

        mEmptyView = new EmptyArtView(container);
        mEmptyView.setList(rlMyQuestionList);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // categoryId is read again on each call, so init and refresh both use the fragment's
            // argument.
            this.categoryId = bundle.getInt("categoryId");
            //初次进入，需要清除所有数据，从最上面开始查询
            minid = 0;
            // Clearing before the request restarts the cursor. The adapter's items are replaced
            // only when a non-empty first page arrives.
            listData.clear();
            QuestionApi.getQuestions(this.categoryId, minid, mSize, new ResponseListener<List<QuestionDetailsBean>>() {
                @Override
                public void onSuccess(List<QuestionDetailsBean> data) {
                    // The empty view gets the raw result, including null or an empty list, and
                    // decides from it.
                    mEmptyView.refreshStatus(data);
                    // 结束刷新状态
                    mSwipeRefreshHelper.refreshComplete();
                    if (data == null || data.size() == 0) {
                        mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                        // 设置不能上拉加载更多
                        mSwipeRefreshHelper.setLoadMoreEnable(false);
                    } else {
                        listData.addAll(data);
                        // A non-empty first page turns load more back on, undoing a disable left
                        // by an earlier last page.
                        mSwipeRefreshHelper.setLoadMoreEnable(true);
                        columnDetailForQANewAdapter.setDatas(data);
                        columnDetailForQANewAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    mSwipeRefreshHelper.refreshComplete();
                    // The qualified call reaches the fragment's own onFailure; a plain onFailure
                    // here would call this listener method again.
                    ColumnDetailForQuestionAndAnswerFragment.this.onFailure(errorCode, errorMessage);
                    if (!mEmptyView.refreshStatus("no data")) {
                    }
                }
            });
        }
    }

    //停止播放语音。恢复默认值
    private void stopMediaPlayer() {
        // Nothing happens without a shared player. Otherwise the player is stopped, playStatus is
        // set to 1, and the holder's myViewId and hashSet are cleared. If stop throws
        // IllegalStateException, the player is released and replaced by a new MediaPlayer, and the
        // same resets are applied.
        if (AudioPlayerService.mediaPlayer != null) {
            try {
                AudioPlayerService.mediaPlayer.stop();
                AudioPlayerService.playStatus = 1;
                ColumnDetailForQAHolder.myViewId = 0;
                ColumnDetailForQAHolder.hashSet.clear();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                AudioPlayerService.mediaPlayer.release();
                AudioPlayerService.mediaPlayer = null;
                AudioPlayerService.mediaPlayer = new MediaPlayer();
                AudioPlayerService.playStatus = 1;
                ColumnDetailForQAHolder.myViewId = 0;
                ColumnDetailForQAHolder.hashSet.clear();
            }
        }
    }

    private class AddOpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The IBinder is cast to AudioPlayerService.IAddOp; any other binder type would throw
            // ClassCastException here.
            binder = (AudioPlayerService.IAddOp) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        QaVoiceView.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService uses the same app context and conn that init bound with.
        QaVoiceView.stop();
        AppUtils.getAppContext().unbindService(conn);
        new AudioPlayerService().onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        QaVoiceView.stop();
    }

    /**
     * 页面隐藏时停止语音播放
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding stops playback; showing the page again does not restart it.
        if (hidden) {
            QaVoiceView.stop();
        }
    }
}
