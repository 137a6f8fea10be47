/*
 * Shows one student work in a list row: a status label, a star rating, a thumbnail, and a date and
 * a time taken from the comment time or, failing that, the creation time. handleData keeps the
 * whole item so that a later tap on the image can read its video URL and start playback. The view
 * fields must be bound before handleData runs, because it uses them without null checks.
 */
package com.nortevan.rainbow.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.StudentPage;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.Date;

/**
 * 学员作品ItemHolder
 */

public class StudentWorksItemHolder extends BaseItemHolder<StudentPage.WorkList.StudentWorks> {

    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.tv_create_date)
    TextView mTvCreateDate;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_rating)
    ImageView mIvRating;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    /**
     * Null until the first handleData call; onImageClick relies on that to ignore taps on an
     * unfilled row.
     */
    private StudentPage.WorkList.StudentWorks mStudentWorks;
    private String time;

    public StudentWorksItemHolder() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_student_work;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(StudentPage.WorkList.StudentWorks studentWorks, int position) {
        mStudentWorks = studentWorks;
        // The comment time wins over createDateStr, and the fallback happens only on null. An
        // empty commentTime is kept and passed to toDate as it is.
        time = studentWorks.commentTime;
        int status = studentWorks.commentStatus;
        if (time == null) {
            time = studentWorks.createDateStr;
        }
        // Only statuses 0 and 1 show the label; any other status hides it, since holders are
        // reused.
        if(status==0){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未点评");
        }else if(status==1){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已分配");
        }else{
            tvStatus.setVisibility(View.GONE);
        }
        // getStarImageRes picks the drawable from the score, so the rating image is replaced on
        // each bind and never kept from an earlier item.
        mIvRating.setImageResource(UIUtils.getStarImageRes(studentWorks.score));
        ImageUtils.loadImage(studentWorks.imageUrl, mImage);
        // Both labels come from the same parsed Date, so the date text and the time text always
        // describe one moment.
        Date date = StringUtils.toDate(time);
        String yearStr = StringUtils.getDateDateString(date);
        String timeStr = StringUtils.getDateTimeString(date);
        LogUtil.e("-----时间-----",studentWorks.commentTime+"------"+studentWorks.createDateStr+"-------"+yearStr+"-------"+timeStr);
        mTvCreateDate.setText(yearStr);
        mTvCreateTime.setText(timeStr);
    }

    @OnClick(R.id.image)
    public void onImageClick() {
        // Nothing happens when no item has been bound yet or when the video URL is null or empty.
        if (mStudentWorks != null) {
            String vedioUrl = mStudentWorks.vedioUrl;
            if (!TextUtils.isEmpty(vedioUrl)) {
                AuditionVideoControllerFragment.play(vedioUrl, 0);
            }
        }
    }
}
