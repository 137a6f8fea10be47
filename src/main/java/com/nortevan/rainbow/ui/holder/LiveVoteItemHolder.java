/*
 * Row holder for one vote candidate in a live vote list. handleData keeps the bean and its vote
 * count, then shows a numbered rank label, the title and the count, padding odd and even rows
 * toward opposite sides. Tapping the vote button sends logged-out users to the login screen.
 * Otherwise it posts a vote for the stored bean's id, and on success shows the stored count plus
 * one.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.fragment.FragmentVoteRefreshListener;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;

public class LiveVoteItemHolder extends BaseItemHolder<LiveVoteBean> {

    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.btn_vote)
    Button btnVote;
    @Bind(R.id.layout)
    RelativeLayout layout;
    /**
     * Holds the rank label text, such as "01.", rebuilt on every handleData call.
     */
    private String mPosition;
    private LiveVoteBean mLiveVoteBean;

    /**
     * Vote count captured at bind time; the success callback adds one to it for display.
     */
    private int votenum;
    private View convertView;

    private FragmentVoteRefreshListener refreshListener;


    @Override
    public int getLayoutResId() {
        return R.layout.item_live_vote;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(LiveVoteBean liveVoteBean, int position) {

        mPosition = "" + position;
        mLiveVoteBean = liveVoteBean;
        votenum = mLiveVoteBean.votenum;
        tvName.setText(mLiveVoteBean.title);

        // Ranks are one-based and zero-padded below ten. Position 0 gives "01.", position 8 gives
        // "09.", and position 9 gives "10.".
        if (position < 9) {
            mPosition = "0" + (position + 1) + ".";
        } else {
            mPosition = (position + 1) + ".";
        }
        // odd and even rows are padded toward opposite sides
        if ((position+1)%2==1){
            // setPadding takes pixels in left, top, right, bottom order. Position 0 gets left 30
            // and right 100; position 1 gets left 100 and right 30.
            layout.setPadding(30,0,100,0);
        }else {
            layout.setPadding(100,0,30,0);
        }

        tvOrder.setText(mPosition);
        tvNumber.setText(mLiveVoteBean.votenum + "");
    }

    @OnClick(R.id.btn_vote)
    public void onVoteClick() {
        // Logged-out users only get the login screen; no vote request is sent.
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
        } else {
            setLiveVote();
        }
    }


    private void setLiveVote() {
        // The vote goes to the id of the bean last passed to handleData.
        LiveApi.setLiveVote(mLiveVoteBean.id, new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showSafeToast("投票成功");
                // Shows the bind-time count plus one without fetching the list again, so 41
                // displays as 42.
                tvNumber.setText((votenum + 1) + "");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showSafeToast(errorMessage);
            }
        });
    }
}
