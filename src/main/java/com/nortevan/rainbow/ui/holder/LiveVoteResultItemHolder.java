/*
 * Row holder for one entry in a vote result list. handleData keeps the bean and shows its cover,
 * title, one-based popularity rank, vote count and intro. Taps are routed by view id: the ll_Click
 * area opens the entry's detail screen, btn_pull shares, and btn_throw votes. Share text, title,
 * link and picture come from the ShareView passed to the constructor, not from the bean. A
 * successful vote calls the listener set through setVoteRefreshListener, so that setter must be
 * called before any vote can succeed, because the callback uses the listener without a null check.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.activity.PerVoteDetailActivity;
import com.nortevan.rainbow.ui.fragment.FragmentVoteRefreshListener;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LiveVoteResultItemHolder extends BaseItemHolder<LiveVoteBean> {

    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.tv_titlename)
    TextView tvTitlename;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_number)
    TextView tvNumber;


    private LiveVoteBean mLiveVoteBean;
    /**
     * May be null; share() then shows a toast instead of opening the share flow.
     */
    private final MyWorks.ShareView mShareView;
    private FragmentVoteRefreshListener refreshListener;

    public LiveVoteResultItemHolder(MyWorks.ShareView shareView) {
        mShareView = shareView;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_live_result_vote;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(LiveVoteBean liveVoteBean, int position) {
        mLiveVoteBean = liveVoteBean;
        ImageUtils.loadImage(liveVoteBean.imageUrl, imgCover);
        tvTitlename.setText(liveVoteBean.title);
        // The rank is one-based, so position 0 displays as "人气排名：1".
        tvSort.setText("人气排名：" + (position + 1));
        tvNumber.setText("得票：" + liveVoteBean.votenum);
        tvIntroduce.setText(liveVoteBean.intro);
    }


    @OnClick({R.id.ll_Click, R.id.btn_throw, R.id.btn_pull})
    public void onViewClicked(View view) {
        // Ids not listed here fall through without any action.
        switch (view.getId()){
            case R.id.ll_Click:
                // This, and the vote request below, read the bean stored by the latest handleData
                // call.
                PerVoteDetailActivity.start(mLiveVoteBean.id);
                break;
            case R.id.btn_pull:
                share();
                break;
            case R.id.btn_throw:
                setLiveVote();
                break;
        }

    }

    private void setLiveVote() {
        LiveApi.setLiveVote(mLiveVoteBean.id, new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                ToastUtils.showSafeToast("投票成功");
                // Writes the bean's stored count with a 票 suffix, then hands off to the refresh
                // listener.
                tvNumber.setText(mLiveVoteBean.votenum+"票");
                // Throws if setVoteRefreshListener was never called on this holder.
                refreshListener.onVoteRefreshListener();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showSafeToast(errorMessage);
            }
        });
    }




    private void share() {
        if (mShareView != null) {
            // The null passed here fills one ShareUtils.share argument that this holder never
            // supplies.
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl, mShareView.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showToast(share_media + " 分享成功");
                    // After a successful share, the channel name is reported together with the
                    // same title and URL that were shared.
                    ShareUtils.shareCallback(share_media + "", mShareView.shareTitle, mShareView.shareUrl);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showToast(share_media + " 分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtils.showToast(share_media + " 分享取消");
                }
            });
        } else {
            ToastUtils.showSafeToast("暂无拉票信息");
        }
    }

    /**
     * Must be called before a vote can succeed, because the vote callback invokes this listener
     * unconditionally.
     */
    public void setVoteRefreshListener(FragmentVoteRefreshListener voteRefreshListener) {
        this.refreshListener = voteRefreshListener;
    }

}
