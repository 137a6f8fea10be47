/*
 * Row holder for one live-course search result. handleData copies the id, live status and purchase
 * flag into fields and fills the teacher, title, price, status label and cover image. Tapping the
 * cover later reads those stored fields to choose which screen to open. Rows are reused, so any
 * view not rewritten in handleData keeps what the previous item put there.
 */
package com.nortevan.rainbow.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.utils.ImageUtils;

public class LiveCourseItemHolder extends BaseItemHolder<LiveSearchResult> {


    /**
     * These values are compared against LiveSearchResult.liveStatus, both for the label and for
     * the click routing.
     */
    public static final int STATUS_INDEX_FORESHOW = 0; // 预告
    public static final int STATUS_INDEX_LIVE = 1; // 直播
    public static final int STATUS_INDEX_RECORD = 2; // 录播

    @Bind(R.id.iv_home_master)
    ImageView mIvHomeMaster;
    @Bind(R.id.iv_mc_status)
    TextView mIvMcStatus;
    @Bind(R.id.tv_teacher_name)
    TextView mTvHomeMaster;
    @Bind(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @Bind(R.id.tv_course_price)
    TextView mTvCoursePrice;
    @Bind(R.id.tv_teacher_title)
    TextView mTvTeacherTitle;

    /**
     * These fields are copied in handleData so the click handler can act without the bean. While
     * mId is 0, taps are ignored.
     */
    private long mId;
    private int mStatus;
    private boolean mLiveIsBuy;

    @Override
    public int getLayoutResId() {
        return R.layout.item_master_course;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(LiveSearchResult liveCourseBean, int position) {
        mId = liveCourseBean.id;
        mStatus = liveCourseBean.liveStatus;
        mLiveIsBuy = liveCourseBean.liveIsBuy;
        setCourseStatus(mStatus);
        mTvHomeMaster.setText(liveCourseBean.teacherName);
        mTvCourseTitle.setText(liveCourseBean.courseTitle);
        mTvTeacherTitle.setText(liveCourseBean.teacherTitle);
        // The price is concatenated with the 元 suffix, so a price of 99 displays as "99元".
        mTvCoursePrice.setText(liveCourseBean.price + "元");
        ImageUtils.loadImage(liveCourseBean.imageUrl, mIvHomeMaster);
    }

    @OnClick(R.id.iv_home_master)
    public void onBannerClick() {
        // An id of 0 means no usable item has been bound, so the tap does nothing.
        if (mId != 0) {
            // Only a preview that has not been bought goes to the booking screen. For example,
            // status 0 with liveIsBuy false opens MasterBespeakActivity. Status 0 with liveIsBuy
            // true, and any other status, opens MasterLiveActivity.
            if (mStatus == STATUS_INDEX_FORESHOW) {
                if (mLiveIsBuy) {
                    MasterLiveActivity.start(mId);
                } else {
                    MasterBespeakActivity.start(mId);
                }
            } else {
                MasterLiveActivity.start(mId);
            }
        }

    }

    private void setCourseStatus(int status) {
        String str = null;
        switch (status) {
            case STATUS_INDEX_FORESHOW:
                str = "预告";
                break;
            case STATUS_INDEX_LIVE:
                str = "LIVE";
                break;
            case STATUS_INDEX_RECORD:
                str = "录播";
                break;
        }
        // A status outside 0–2 leaves str null, so the label keeps whatever text the row showed
        // before.
        if (str != null)
            mIvMcStatus.setText(str);
    }
}
