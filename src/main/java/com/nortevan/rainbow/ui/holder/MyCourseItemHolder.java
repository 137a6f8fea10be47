/*
 * Fills one purchased-course row from a MyCourses record and opens that course's chapter screen
 * when the cover image is tapped. handleData keeps the record in mMyCourses, and onClick reads its
 * courseId from there, so a tap before the first handleData does nothing.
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
import com.nortevan.rainbow.utils.ImageUtils;

public class MyCourseItemHolder extends BaseItemHolder<MyCourses> implements
        View.OnClickListener {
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
        // The label does not depend on the record, so handleData never rewrites it.
        mIconTop.setText("已购买");
    }

    @Override
    public void handleData(MyCourses myCourses, int position) {
        mMyCourses = myCourses;
        // 在此处给view设定数据
        ImageUtils.loadImage(mMyCourses.image, mImg);
        mTitle.setText(mMyCourses.courseName);
        // The price text is still filled in, then hidden with INVISIBLE, which keeps its layout
        // space. For a price of 25 the hidden text is "25" followed by the suffix.
        mPrice.setText(mMyCourses.price + "元");
        mPrice.setVisibility(View.INVISIBLE);
        mAuthor.setText(mMyCourses.teacherName);
        mAuthorTitle.setText(mMyCourses.teacherTitle);
    }

    @OnClick(R.id.img)
    @Override
    public void onClick(View v) {
        if (mMyCourses == null) {
            return;
        } else {
            int courseId = mMyCourses.courseId;
            CourseChapterActivity.start(courseId);
        }
    }
}
