/*
 * Fills one video row of a purchased master class package and attaches the click behavior of its
 * buttons. handleData chooses between two button groups by isSelection: a selected video shows the
 * study group, whose label and restart button depend on watchTime, while an unselected video shows
 * the select button. Study writes the last watch time and restart writes 0 to SharedPrefsManager
 * before opening MasterClassDetailActivity. Select asks for confirmation, calls
 * MasterPackageApi.setVideoSelection and on success posts MasterVideoSelectionEvent.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.event.MasterVideoSelectionEvent;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.MasterClassBean;
import com.nortevan.rainbow.model.MasterClassVideoBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.activity.MasterClassDetailActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

/**
 * 大师学习,购买课程列表
 */
public class MasterClassBuyItemHolder extends BaseItemHolder<MasterClassBean.VideoList> {

    /**
     * Used only as the context for image loading; the dialogs are built on
     * AppUtils.getForegroundActivity instead.
     */
    private final Activity mActivity;
    /**
     * Replaced on every handleData call, so it holds the item last bound to this row.
     */
    private MasterClassBean.VideoList mVideoBean;
    /**
     * The fields below are assigned by MasterClassBuyItemHolder$$ViewBinder and must stay
     * non-private for it to reach them.
     */
    @Bind(R.id.btn_jx)
    Button btnJx;
    @Bind(R.id.btn_ct)
    Button btnCt;
    @Bind(R.id.image_study_banner)
    ImageView imageStudyBanner;
    @Bind(R.id.tv_study_title)
    TextView tvStudyTitle;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_study_teacher)
    TextView tvStudyTeacher;
    @Bind(R.id.tv_study_time)
    TextView tvStudyTime;
    @Bind(R.id.btn_layout_gk)
    RelativeLayout btnLayoutGk;
    @Bind(R.id.btn_layout_xz)
    RelativeLayout btnLayoutXz;
    @Bind(R.id.tv_study_introduction)
    TextView tvStudyIntroduction;
    @Bind(R.id.btn_xz)
    Button btnXz;
    @Bind(R.id.line_long)
    View lineLong;

    /**
     * @param activity activity对象
     */
    public MasterClassBuyItemHolder(Activity activity) {
        mActivity = activity;
    }

    /**
     * Every id the view binder looks up must exist in this layout, or binding throws.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_master_buy;
    }

    @Override
    public void setViews() {

    }

    /**
     * Each branch sets the visibility of tvStudyTime, btnLayoutXz and btnLayoutGk, so a recycled
     * row does not keep the layout of the item it showed before.
     */
    @Override
    public void handleData(MasterClassBean.VideoList videoBean, int position) {

        mVideoBean = videoBean;
        //隐藏标记
        tvTag.setVisibility(View.GONE);

        //加载视频图片
        ImageUtils.loadRoundedImageitemMin(mActivity, mVideoBean.image, imageStudyBanner, 10);
        //视频标题
        tvStudyTitle.setText(mVideoBean.videoName);
        //视频描述
        tvStudyIntroduction.setText(mVideoBean.introduce);
        //主讲老师
        tvStudyTeacher.setText(String.format("老师：%s", mVideoBean.teacherName));

        // For example, isSelection true with watchTime 0 hides restart, labels the study button
        // "立即学习" and hides the study time; watchTime 125 shows restart, labels it "继续学习" and shows
        // watchMinute, not watchTime, as the time studied.
        if (mVideoBean.isSelection) {
            tvStudyTime.setVisibility(View.VISIBLE);
            btnLayoutXz.setVisibility(View.GONE);
            btnLayoutGk.setVisibility(View.VISIBLE);
            // Negative values take the same path as zero, so only a positive watch time counts as
            // started.
            if (mVideoBean.watchTime <= 0) {
                btnCt.setVisibility(View.INVISIBLE);//重听
                btnJx.setText("立即学习");
                btnJx.setSelected(true);
                // Overrides the VISIBLE set at the top of this branch, so an unstarted video shows
                // no study time but keeps its space.
                tvStudyTime.setVisibility(View.INVISIBLE);
            } else {
                btnCt.setVisibility(View.VISIBLE);
                btnJx.setText("继续学习");
                btnJx.setSelected(true);
                tvStudyTime.setVisibility(View.VISIBLE);
                tvStudyTime.setText(String.format("已学习：%s", mVideoBean.watchMinute));
            }

            //学习
            btnJx.setOnClickListener(getJXListener(mVideoBean.watchTime, mVideoBean.videoId, mVideoBean.packageId));
            //重听
            btnCt.setOnClickListener(getCtListener(mVideoBean.videoId, mVideoBean.packageId));

        } else {
            tvStudyTime.setVisibility(View.INVISIBLE);
            btnLayoutXz.setVisibility(View.VISIBLE);
            btnLayoutGk.setVisibility(View.INVISIBLE);
            // Arguments go packageId first here, matching getXZListener, while the study and
            // restart factories take videoId first.
            btnXz.setOnClickListener(getXZListener(mVideoBean.packageId, mVideoBean.videoId));
        }
    }

    /**
     * 查看详情
     */
    private View.OnClickListener getVideoDetail(final int packageId, final int videoId) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MasterClassDetailActivity.start(packageId, videoId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 开始或继续学习
     */
    private View.OnClickListener getJXListener(final int lastWatchTime, final int videoId, final int packageId) {
        // The watch time is captured when the row is bound, so a click uses the value from the
        // last handleData call. It is written to SharedPrefsManager before
        // MasterClassDetailActivity is started, so the stored value is already set when that
        // screen is launched.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Log.e("--------------", "   " + lastWatchTime);
                //保存视频播放分钟数
                SharedPrefsManager.setWatchMinute(lastWatchTime);
                //跳转详情
                MasterClassDetailActivity.start(packageId, videoId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 重听 创建新的详情界面，观看分钟数为0
     */
    private View.OnClickListener getCtListener(final int videoId, final int packageId) {
        // Differs from the study listener only in storing 0 instead of the last watch time before
        // opening the same detail screen.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //保存0
                SharedPrefsManager.setWatchMinute(0);
                //跳转详情
                MasterClassDetailActivity.start(packageId, videoId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 选择课程
     */
    private View.OnClickListener getXZListener(final int packageId, final int videoId) {
        // The dialog cannot be dismissed by tapping outside, so the user must press confirm or
        // cancel; no request is sent unless confirm is pressed.
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                        .title("提醒")
                        .content("您确定选择此课程")
                        .positiveText("确定")
                        .negativeText("取消")
                        .canceledOnTouchOutside(false)
                        .negativeColor(Color.GRAY)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The row itself is not changed on success; updating the list is
                                // left to whatever receives MasterVideoSelectionEvent.
                                MasterPackageApi.setVideoSelection(packageId, videoId, new ResponseListener<MasterClassVideoBean>() {
                                    @Override public void onSuccess(MasterClassVideoBean data) {
                                        EventBus.getDefault().post(new MasterVideoSelectionEvent());
                                    }

                                    @Override public void onFailure(String errorCode, String errorMessage) {
                                        // On failure the returned message is shown as a toast and
                                        // nothing in the row changes.
                                        ToastUtils.showSafeToast(errorMessage);
                                    }
                                });
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();

                            }
                        })
                        .show();
                // show does not block, so exit runs as soon as the dialog appears, before the user
                // answers.
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }


}
