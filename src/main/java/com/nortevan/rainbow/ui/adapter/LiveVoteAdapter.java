/*
 * Lists song-request vote options with their counts and a vote button. setItem stores the bound
 * item in mLiveVoteBean, and setNumber captures it into the button's listener at once. A tap sends
 * the vote through LiveApi; on success the listener bumps the shown count and notifies the
 * registered refresh listener.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.fragment.FragmentVoteRefreshListener;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Func:直播点歌适配器
 */
public class LiveVoteAdapter extends BaseRecyclerViewAdapter<LiveVoteBean> {
    /**
     * A scratch slot that is valid only during a bind; it ends up holding the last item bound, not
     * any particular row's item.
     */
    private LiveVoteBean mLiveVoteBean;
    private FragmentVoteRefreshListener refreshListener;

    /**
     * Set and cleared by the companion ViewBinder; setItem writes to the row through the holder
     * instead.
     */
    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.btn_vote)
    Button btnVote;

    public LiveVoteAdapter(Activity activity, List<LiveVoteBean> dataList) {
        super(activity, dataList);
    }

    public LiveVoteAdapter(Activity activity) {
        this(activity, null);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_live_vote;
    }

    @Override
    protected void setItem(final BaseHolder holder, final LiveVoteBean data, int position) {
        mLiveVoteBean = data;

        holder.setText(R.id.tv_name, mLiveVoteBean.title);

        holder.setText(R.id.tv_number, mLiveVoteBean.votenum + "票");

        // setNumber must run after mLiveVoteBean is assigned above, because it reads that field
        // while building the listener.
        holder.setOnClickListener(R.id.btn_vote, setNumber(holder));

    }

    private View.OnClickListener setNumber(final BaseHolder holder) {
        // 绑定当前条目的数据，避免点击时使用最后绑定的条目
        final LiveVoteBean voteBean = mLiveVoteBean;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //调用接口投票
                LiveApi.setLiveVote(voteBean.id, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showSafeToast("投票成功");
                        // Shows the bound count plus one, e.g. votenum 7 gives 8票; the bean's own
                        // votenum is not changed here.
                        holder.setText(R.id.tv_number, voteBean.votenum + 1 + "票");
                        //刷新activity上的数据
                        refreshListener.onVoteRefreshListener();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showSafeToast(errorMessage);
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * This must be set before any vote succeeds, because onSuccess calls refreshListener directly.
     */
    public void setVoteRefreshListener(FragmentVoteRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
