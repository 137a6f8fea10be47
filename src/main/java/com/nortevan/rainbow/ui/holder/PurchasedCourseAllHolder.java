/*
 * Fills a list row for one MyCourses entry and opens the matching page when its image is tapped.
 * handleData stores the entry in mMyCourses and copies the image, title, price and teacher details
 * into the bound views. onClick later reads that stored entry to choose between the live page and
 * the chapter page. setViews sets the top badge text without looking at the data.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.MyCourses;
import com.nortevan.rainbow.ui.activity.CourseChapterActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.ImageUtils;

import timber.log.Timber;

/**
 * 已购买
 */
@SuppressWarnings("unused")
public class PurchasedCourseAllHolder extends BaseItemHolder<MyCourses> {
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.icon_bottom)
    ImageView mIconBottom;
    @Bind(R.id.icon_top)
    TextView mIconTop;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.author)
    TextView mAuthor;
    @Bind(R.id.author_title)
    TextView mAuthorTitle;

    private MyCourses mMyCourses;

    @Override
    public int getLayoutResId() {
        return R.layout.item_purchased;
    }

    @Override
    public void setViews() {
        // The badge text is the same for every row, so it is set once here and not in handleData.
        mIconTop.setText("已购买");
    }

    @Override
    public void handleData(MyCourses myCourses ,int position) {
        mMyCourses = myCourses;
        // With null data the views keep their previous contents, and later taps do nothing because
        // onClick checks the same field.
        if (mMyCourses  != null) {
            ImageUtils.loadImage(mMyCourses.image, mImg);
            mTitle.setText(myCourses.courseName);
            mPrice.setText(mMyCourses.price + "元");
            // The price text is still filled in but hidden. INVISIBLE keeps the view's space in
            // the layout, whereas GONE would give it up.
            mPrice.setVisibility(View.INVISIBLE);
            mAuthor.setText(mMyCourses.teacherName);
            mAuthorTitle.setText(mMyCourses.teacherTitle);
        }
    }


    @OnClick(R.id.img)
    public void onClick() {
        if (mMyCourses != null) {
            Timber.e(this.getClass().getSimpleName());
            //收藏 直播
            if (mMyCourses.purchaseType == 5) {
                MasterLiveActivity.start(mMyCourses.liveId);
            }
            //我的访问和购买 直播
            else if (mMyCourses.courseSource == 1) {
                if (mMyCourses.courseSource == 1) {
                    MasterLiveActivity.start(mMyCourses.liveId);
                } else if (mMyCourses.courseSource == 2) {
                    CommonUtils.startFromMyCourse(mMyCourses.courseId, mMyCourses.chapterId, mMyCourses.liveStatus, mMyCourses.liveStatus, mMyCourses. packageId);
                }
            }
            //在线课和课程
            else {
                // Every other entry lands here, including one with courseSource 2 and a
                // purchaseType other than 5, and opens the chapter list by courseId.
                CourseChapterActivity.start(mMyCourses.courseId);
            }
        }
    }
}
