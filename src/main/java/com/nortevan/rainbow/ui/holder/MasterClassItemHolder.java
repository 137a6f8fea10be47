/*
 * Shows one video of a master class the user has not joined: title, a shortened introduction,
 * cover image and teacher. Tapping the row opens a dialog asking the user to join. Confirming
 * opens payment for the item's package through PayUtils.showPay, unless the bound item already has
 * isSelection set, in which case a toast reports it as bought.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.MasterClassBean;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ToastUtils;

/**
 * 大师班列表
 *
 */
public class MasterClassItemHolder extends BaseItemHolder<MasterClassBean.VideoList> {

    /**
     * Supplies the image-loading context and the fragment manager for the payment screen.
     */
    private final Activity mActivity;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_context)
    TextView tvContext;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.view_line)
    View viewLine;
    /**
     * Null until the first handleData call; the confirm handler checks for that and asks the user
     * to try again later.
     */
    private MasterClassBean.VideoList mStudyChapterBean;


    public MasterClassItemHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_master_class;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(MasterClassBean.VideoList studyChapterBean, int position) {
        mStudyChapterBean=studyChapterBean;
        tvTitle.setText(mStudyChapterBean.videoName);
        // A null or empty introduction clears tvContext, so a recycled row does not show the
        // text of an earlier item.
        if (!TextUtils.isEmpty(mStudyChapterBean.introduce)){
            // Introductions longer than 30 characters are cut to their first 30 plus "...": a
            // 45-character text shows 33 characters, while one of exactly 30 is shown whole.
            if (mStudyChapterBean.introduce.length()>30){
                String strs=mStudyChapterBean.introduce.substring(0,30);
                tvContext.setText(strs+"...");
            }else{
                tvContext.setText(mStudyChapterBean.introduce);
            }

        }else{
            tvContext.setText("");
        }
        //加载视频封面
        ImageUtils.loadImage(mActivity, mStudyChapterBean.image, imgCover);
        tvTeacherName.setText(String.format("老师：%s",mStudyChapterBean.teacherName));
    }

    /**
     * Called through the debounced listener the view binder puts on R.id.layout; the dialog is
     * built on the foreground activity, while payment uses mActivity's fragment manager.
     */
    @OnClick(R.id.layout)
    public void onViewClicked() {
        new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                .title("提醒")
                .content("您尚未参加本大师班,不可观看课程。")
                .positiveText("立即参加")
                .negativeText("取消")
                .canceledOnTouchOutside(false)
                .negativeColor(Color.GRAY)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The bean is read when confirm is pressed, so it reflects the item bound
                        // to the row at that moment.
                        if (mStudyChapterBean != null) {
                            if (!mStudyChapterBean.isSelection){
                                PayUtils.showPay(mStudyChapterBean.packageId, 12, mActivity.getFragmentManager());
                            }else {
                                ToastUtils.showSafeToast("已购买");
                            }
                        } else {
                            ToastUtils.showSafeToast("稍后重试");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .show();

    }
}
