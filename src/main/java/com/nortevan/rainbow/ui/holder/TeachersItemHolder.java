/*
 * Renders one teacher entry in a list and handles its taps and the network calls behind them. A
 * mode flag from the constructor decides which views show and which id a detail lookup uses.
 * handleData fills the texts, stores the bean for later clicks and requests a query URL and share
 * info, which are stored only if that request succeeds. Taps on the row open a web page with the
 * teacher's details, the pull button shares with the stored info, and the throw button casts a
 * vote for the teacher's id.
 */
package com.nortevan.rainbow.ui.holder;

import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.GoodTeachersBean;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.model.TeacherUnionBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.UnionApi;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TeachersItemHolder extends BaseItemHolder<GoodTeachersBean> {


    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_major)
    TextView tvMajor;
    @Bind(R.id.ll_Click)
    LinearLayout llClick;

    @Bind(R.id.ll_throw)
    LinearLayout llthrow;
    @Bind(R.id.btn_throw)
    Button btnThrow;
    @Bind(R.id.btn_pull)
    Button btnPull;
    @Bind(R.id.paiming)
    TextView paiMing;
    @Bind(R.id.depiao)
    TextView dePiao;

    /**
     * Set by handleData and read by onViewClicked for the teacher's ids, so handleData must run
     * before any click is handled.
     */
    private GoodTeachersBean mData;

    /**
     * Mode flag fixed at construction; it is separate from the row position that handleData
     * receives.
     */
    private final int mPosition;
    /**
     * Written only by the success callback of the getH5Url request made in handleData.
     */
    private String mQueryUrl;
    /**
     * Null until getH5Url succeeds; setShare does nothing for null, so pull taps before then have
     * no effect.
     */
    private ShareInfo mShare;

    public TeachersItemHolder(int position) {
        super();
        mPosition = position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_teacher;
    }

    @Override
    public void setViews() {
        // With mode 1 the vote block is shown; with any other mode, for example 0, the vote block,
        // rank and vote count are all hidden, though handleData still sets their text.
        if (mPosition == 1) {
            llthrow.setVisibility(View.VISIBLE);
        } else {
            llthrow.setVisibility(View.GONE);
            paiMing.setVisibility(View.GONE);
            dePiao.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleData(GoodTeachersBean data, int position) {
        mData = data;
        // The circular image load uses whatever activity MyActivityManager reports as current.
        ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), data.imageUrl, imgCover);
        tvName.setText("姓名：" + data.name);
        tvAddress.setText("所在地：" + data.address);
        tvMajor.setText("授课专业：" + data.lecturingSpecialty);
        // position is zero-based, so the first row shows rank 1 and the fifth row shows rank 5.
        paiMing.setText("人气排名：" + (position + 1));
        dePiao.setText("得票：" + data.votenum);
        // Sent on every handleData call; success overwrites both stored values, while failure is
        // ignored and leaves earlier values in place. The callback's data parameter hides the bean
        // parameter of the same name.
        UnionApi.getH5Url(new ResponseListener<TeacherUnionBean>() {
            @Override
            public void onSuccess(TeacherUnionBean data) {
                mQueryUrl = data.queryUrl;
                mShare = data.shareView;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Opens the share flow with the given content, title, URL and picture, then reports the
     * outcome by toast. On success it also passes the platform name, title and URL to
     * ShareUtils.shareCallback.
     */
    private void setShare(final ShareInfo shareInfo) {
        if (shareInfo != null) {
            ShareUtils.share(shareInfo.shareContent, shareInfo.shareTitle, shareInfo.shareUrl, shareInfo.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + " 分享成功");
                    ShareUtils.shareCallback(platform + "", shareInfo.shareTitle, shareInfo.shareUrl);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.showToast(platform + " 分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + " 分享取消");
                }
            });
        }
    }

    /**
     * img_cover is bound to this method but has no case below, so a tap on the cover image does
     * nothing.
     */
    @OnClick({R.id.img_cover, R.id.ll_Click, R.id.btn_pull, R.id.btn_throw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Click:
                // Mode 0 looks the teacher up by memberId; every other mode uses id.
                if (mPosition == 0) {
                    queryTeacher(mData.memberId);
                } else {
                    queryTeacher(mData.id);
                }
                break;
            case R.id.btn_pull:
                setShare(mShare);
                break;
            case R.id.btn_throw:
                // Votes for mData.id; success shows a fixed toast, and failure shows the server's
                // error message.
                UnionApi.setVote(mData.id, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showSafeToast("投票成功");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showSafeToast(errorMessage);
                    }
                });
                break;
        }
    }

    /**
     * Requests the teacher's detail page and, if a result arrives, opens WebActivity with a title
     * and the returned queryUrl paired together, plus its share info. A null result is ignored,
     * and failure shows the error message. The first argument passed to getQueryTeacher is an
     * empty string.
     */
    private void queryTeacher(long teacherId) {
        UnionApi.getQueryTeacher("", teacherId, new ResponseListener<TeacherUnionBean>() {
            @Override
            public void onSuccess(TeacherUnionBean data) {
                if (data != null) {
                    WebActivity.start(Pair.create("老师详情", data.queryUrl), data.shareView);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showSafeToast(errorMessage);
            }
        });
    }


}
