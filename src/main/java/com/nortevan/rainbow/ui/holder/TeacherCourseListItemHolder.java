/*
 * Shows one course of a teacher's course list as a card and opens the matching course screen when
 * the cover is tapped. handleData stores the bean, resizes the cover to half the screen width less
 * a margin, and fills the title, price, teacher and bought state. onClick later reads the stored
 * bean.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ScreenUtils;

import timber.log.Timber;

/**
 * 讲师课程列表的Holder
 */

public class TeacherCourseListItemHolder extends BaseItemHolder<CourseListBean> {

    /**
     * Null until handleData runs, which onClick checks before navigating.
     */
    private CourseListBean mCourseListBean;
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

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_teacher;
    }

    @Override
    public void setViews() {
        // The label text is fixed once here, and handleData only toggles its visibility.
        mIconTop.setText("已购买");
    }

    @Override
    public void handleData(CourseListBean courseListBean, int position) {

        mCourseListBean = courseListBean;

        // The current params are reused, so margins and alignment rules carry over while the
        // width and height are replaced.
        ViewGroup.LayoutParams layoutParams = mImg.getLayoutParams();
        // Height keeps a 750:422 ratio to the width and is computed left to right in integer math.
        // For a screen width of 1080, (1080-60)/2 is 510, 510*422 is 215220, and dividing by 750
        // gives 286.
        layoutParams.height = (ScreenUtils.getScreenWidth() - 60) / 2 * 422 / 750;
        layoutParams.width = (ScreenUtils.getScreenWidth() - 60) / 2;
        mImg.setLayoutParams(layoutParams);

        ImageUtils.loadImage(courseListBean.image, mImg);
        mTitle.setText(courseListBean.appName);
        mPrice.setText(courseListBean.price + "元");
        mAuthor.setText(courseListBean.teacherName);
        mAuthorTitle.setText(courseListBean.teacherTitle);

        // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not the
        // course is bought.
        mIconTop.setVisibility(courseListBean.courseIsBuy ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.img)
    public void onClick() {
        if (mCourseListBean != null) {

            Timber.e(getClass().getSimpleName());

            // Course types 3 and 1 open different screens with the course id, and any other type
            // does nothing.
            if (mCourseListBean.courseType == 3) {

                MasterCourseActivity.start(mCourseListBean.id, 0);
            } else if (mCourseListBean.courseType == 1) {

                StudyMusicActivity.start(mCourseListBean.id, 0);
            }

        }
    }
}
