/*
 * Shows one course inside a course packet and opens its study or progress screen. The constructor
 * fixes the activity used for image loading and whether the packet is bought. handleData stores
 * the CourseBean and fills the image, title, price and a shortened introduction. It then shows
 * either the price or the button row, depending on that flag. onViewClicked reads the stored bean,
 * so it relies on handleData having run with non-null data first.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.TrainCourseBean;
import com.nortevan.rainbow.ui.activity.RateOfLearningActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class CoursePacketItemHolder extends BaseItemHolder<TrainCourseBean.CourseBean> {
    @Bind(R.id.packet_image)
    ImageView packetImage;
    @Bind(R.id.packet_title)
    TextView packetTitle;
    @Bind(R.id.packet_price)
    TextView packetPrice;
    @Bind(R.id.btn_jd)
    Button btnJd;
    @Bind(R.id.btn_lj)
    Button btnLj;
    @Bind(R.id.layout_btn)
    AutoLinearLayout layoutBtn;
    @Bind(R.id.packet_introduction)
    TextView packetIntroduction;
    private Activity mActivity;
    private TrainCourseBean.CourseBean mCourseBean;
    /**
     * Set once in the constructor, so every item bound through this holder shows the same bought
     * state.
     */
    private boolean mPackageIsBuy;

    public CoursePacketItemHolder(Activity activity, boolean mPackageIsBuy) {
        super();
        this.mActivity = activity;
        this.mPackageIsBuy = mPackageIsBuy;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_packet;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(TrainCourseBean.CourseBean data, int position) {
        // A null item returns without changes, leaving the views and mCourseBean as they were from
        // the previous bind.
        if (data != null) {
            mCourseBean = data;
            ImageUtils.loadRoundedImageitemMin(mActivity, mCourseBean.image, packetImage, 10);
            // Only null gets the placeholder title; an empty courseName is shown as an empty
            // title.
            if (mCourseBean.courseName == null) {
                packetTitle.setText("无标题");
            } else {
                packetTitle.setText(mCourseBean.courseName);
            }
            // A zero price shows the free label; any other value is formatted as a whole number
            // after the currency sign, e.g. 25 gives ￥25.
            if (mCourseBean.coursePrice == 0) {
                packetPrice.setText("免费");
            } else {
                packetPrice.setText(String.format("￥%d", mCourseBean.coursePrice));
            }
            // A null or empty introduction gets a placeholder. Text longer than 30 chars is cut to
            // its first 30 plus "...", e.g. 45 chars shows as 33. Text of exactly 30 chars shows
            // unchanged.
            if (TextUtils.isEmpty(mCourseBean.introduce)) {
                packetIntroduction.setText("暂无简介");
            } else if (mCourseBean.introduce.length() > 30) {
                String substring = mCourseBean.introduce.substring(0, 30);
                packetIntroduction.setText(substring + "...");
            } else {
                packetIntroduction.setText(mCourseBean.introduce);
            }

            // A bought packet hides the price and shows the two buttons; otherwise the buttons are
            // hidden and the price is shown. GONE also frees the hidden view's space.
            if (mPackageIsBuy) {
                layoutBtn.setVisibility(View.VISIBLE);
                packetPrice.setVisibility(View.GONE);
            } else {
                layoutBtn.setVisibility(View.GONE);
                packetPrice.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.packet_image, R.id.btn_jd, R.id.btn_lj})
    public void onViewClicked(View view) {
        // The image and btn_lj both open StudyMusicActivity with courseId, 0L and packageId.
        // btn_jd opens RateOfLearningActivity with packageId first and courseId second.
        switch (view.getId()) {
            case R.id.packet_image:
                StudyMusicActivity.startAndPacket(mCourseBean.courseId, 0L, mCourseBean.packageId);
                break;
            case R.id.btn_jd:
                //进度
                RateOfLearningActivity.start(mCourseBean.packageId, mCourseBean.courseId);
                break;
            case R.id.btn_lj:
                //学习 跳转音乐页面
                StudyMusicActivity.startAndPacket(mCourseBean.courseId, 0L, mCourseBean.packageId);
                break;
        }
    }
}
