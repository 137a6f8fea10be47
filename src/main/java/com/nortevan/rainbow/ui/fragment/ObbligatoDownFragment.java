/*
 * Lists downloadable accompaniment tracks with pull-to-refresh and scroll-triggered paging, and
 * stops playback when the list is refreshed, paged or leaves the screen. getData fetches the first
 * page from position 0 and replaces the list, and loadMoreData pages on from the showindex of the
 * last item and appends. Playback state lives in statics of AudioPlayerService and
 * ObbligatoAdapter, which stopMediaPlayer stops and resets. The fragment binds to
 * AudioPlayerService in init and unbinds in onDestroy, and a PayEvent from the event bus reloads
 * the first page.
 */
package com.nortevan.rainbow.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.ObbligatoDownBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.adapter.ObbligatoAdapter;
import com.nortevan.rainbow.ui.view.EmptyArtView;
import com.nortevan.rainbow.utils.EndlessRecyclerOnScrollListener;
import com.nortevan.rainbow.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 伴奏下载列表的fragment
 */
public class ObbligatoDownFragment extends BaseFragment implements SwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.rvObbligato)
    RecyclerView rvObbligato;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    private ObbligatoAdapter adapter;
    private Context mContext;
    /**
     * Replaced by each non-empty first page and appended to by load-more. Its last item's
     * showindex is the next cursor.
     */
    private List<ObbligatoDownBean> listData;
    @Bind(R.id.rlObbligatoDownLoad)
    RelativeLayout rlObbligatoDownLoad;
    @Bind(R.id.rlDownLoad)
    RelativeLayout rlDownLoad;
    @Bind(R.id.tvDownLoadSize)
    TextView tvDownLoadSize;
    @Bind(R.id.pbDownLoad)
    ProgressBar pbDownLoad;
    @Bind(R.id.tvDownLoadPath)
    TextView tvDownLoadPath;
    @Bind(R.id.flObbligato)
    FrameLayout flObbligato;
    /**
     * Set while AudioPlayerService is connected; null before the connection and after a disconnect
     * or onDestroy.
     */
    private AudioPlayerService.IAddOp binder;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    private EmptyArtView mEmptyView;
    /**
     * Paging cursor: 0 for the first page, otherwise the showindex of the last loaded item.
     */
    private int position = 0;
    private int mSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obbligato_down;
    }

    @Override
    protected void init() {
        mContext = getActivity();
        // The adapter receives this fragment and then the download panel's views bound by
        // ButterKnife.
        adapter = new ObbligatoAdapter(mContext , ObbligatoDownFragment.this);
        getFragmentManager();
        adapter.setDownLoadView(rlObbligatoDownLoad,rlDownLoad,tvDownLoadSize,pbDownLoad,tvDownLoadPath);
        rvObbligato.setAdapter(adapter);
        listData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvObbligato.setLayoutManager(manager);
        swipe_refresh_layout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mSwipeRefreshHelper = new SwipeRefreshHelper(swipe_refresh_layout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        // Posting runs autoRefresh from the view's message queue after init has returned, rather
        // than during it.
        rvObbligato.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });

        // Paging is triggered by this scroll listener, not by SwipeRefreshHelper, which handles
        // only pull-to-refresh here.
        rvObbligato.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();
            }
        });

        mEmptyView = new EmptyArtView(flObbligato);
        mEmptyView.setList(rvObbligato);



        getData();
        initListener();
        //绑定播放服务
        Intent service = new Intent(mContext, AudioPlayerService.class);
        // The service is bound with the activity context and unbound when the fragment is
        // destroyed.
        mContext.bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new AddOpServiceConnection();

    private class AddOpServiceConnection implements ServiceConnection {//播放服务连接

        /**
         * The IBinder returned by AudioPlayerService is cast to its IAddOp interface.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //保存服务返回的binder
            binder = (AudioPlayerService.IAddOp) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }

    private void initListener() {


    }

    private void getData() {
        position = 0;
        ArtPerformanceApi.getAccompanimentlist(position, mSize, new ResponseListener<List<ObbligatoDownBean>>() {
            @Override
            public void onSuccess(List<ObbligatoDownBean> data) {
                mEmptyView.refreshStatus(data);
                mSwipeRefreshHelper.refreshComplete();
                // An empty or null first page leaves listData and the adapter unchanged; only the
                // empty view and the refresh indicator are updated.
                if (data == null || data.size() == 0) {

                } else {
                    listData = data;
                    adapter.setList(listData);
                    mSwipeRefreshHelper.refreshComplete();
                    adapter.notifyDataSetChanged();
                    // previousTotal is static, so this reset applies to every
                    // EndlessRecyclerOnScrollListener, not only the one attached here.
                    EndlessRecyclerOnScrollListener.previousTotal = 0;
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();

                if(!mEmptyView.refreshStatus("no data")){

                }
            }
        });
    }

    private void loadMoreData() {
        // Playback is stopped before each page request, even when listData is empty and no request
        // is sent.
        stopMediaPlayer();
        if (listData != null && listData.size() != 0) {
            // For example, if the last loaded item has showindex 120, the request asks for 20
            // items with position 120.
            position = listData.get(listData.size() - 1).getShowindex();
            ArtPerformanceApi.getAccompanimentlist(position, mSize, new ResponseListener<List<ObbligatoDownBean>>() {
                @Override
                public void onSuccess(List<ObbligatoDownBean> data) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showSafeToast("暂无更多数据");
                    } else {
                        // A page whose items all already appear in listData, compared with
                        // ObbligatoDownBean.equals, is treated as the end. Repeated pages are
                        // therefore not appended twice.
                        if (listData.containsAll(data)) {
                            ToastUtils.showSafeToast("暂无更多数据");
                        } else {
                            listData.addAll(data);
                            adapter.setList(listData);
                            adapter.notifyDataSetChanged();
                        }

                    }

                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * A PayEvent reloads the first page without stopping playback, unlike onfresh.
     */
    @Subscribe
    public void onRefreshEvent(PayEvent event){
        getData();
    }

    @Override
    public void onfresh() {
        position = 0;
        stopMediaPlayer();
        getData();
    }

    private void stopMediaPlayer(){
        // Playback state is static. Stopping sets AudioPlayerService.playStatus to 1, empties
        // ObbligatoAdapter's hashSet and status, and restores the default labels on
        // ObbligatoAdapter.mHolder's two text views.
        if (AudioPlayerService.mediaPlayer != null) {
            try {
                AudioPlayerService.mediaPlayer.stop();
                AudioPlayerService.playStatus = 1;
                ObbligatoAdapter.hashSet.clear();
                ObbligatoAdapter.status = "";
                if (ObbligatoAdapter.mHolder != null) {
                    ObbligatoAdapter.mHolder.tvFanSinging.setText("范唱");
                    ObbligatoAdapter.mHolder.tvPlayBeat.setText("播放伴奏");
                }
            } catch (IllegalStateException ex) {
                // MediaPlayer.stop throws this when the player is in a state that cannot be
                // stopped. The play-state reset below matches the normal path, so both paths end
                // with playStatus 1 and the default labels.
                ex.printStackTrace();
                // After an IllegalStateException the old player is released and replaced with a
                // fresh one.
                AudioPlayerService.mediaPlayer.release();
                AudioPlayerService.mediaPlayer = null;
                AudioPlayerService.mediaPlayer = new MediaPlayer();
                AudioPlayerService.playStatus = 1;
                ObbligatoAdapter.hashSet.clear();
                ObbligatoAdapter.status = "";
                if (ObbligatoAdapter.mHolder != null) {
                    ObbligatoAdapter.mHolder.tvFanSinging.setText("范唱");
                    ObbligatoAdapter.mHolder.tvPlayBeat.setText("播放伴奏");
                }
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Together with onStop, onDestroy and onHiddenChanged, this stops audio started from this
        // list whenever the fragment is paused, stopped, hidden or destroyed.
        stopMediaPlayer();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMediaPlayer();
        new AudioPlayerService().onDestroy();
        // unbindService is called only when init has set mContext, and the binder reference is
        // dropped along with it.
        if (mContext != null) {
            mContext.unbindService(conn);
            binder = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMediaPlayer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both branches call notifyDataSetChanged so rows are redrawn from the static play state;
        // only hiding also stops playback.
        if(hidden) {
            stopMediaPlayer();
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn on resume because playback may have been stopped while the fragment was
        // paused.
        adapter.notifyDataSetChanged();
    }
}
