/*
 * Fills a purchased-course list row from a CourseListBean and routes taps on its image to a course
 * screen. handleData stores the bean, loads the image and fills the title, price and teacher name
 * and title. It shows the top badge only when the course is bought. onClick reads the stored bean
 * to choose the screen by courseType. The view fields are filled by
 * CourseListItemHolder$$ViewBinder.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.CourseListBean;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.ImageUtils;

import timber.log.Timber;

public class CourseListItemHolder extends BaseItemHolder<CourseListBean> {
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
    /**
     * Last bean passed to handleData; until then it is null, which makes onClick do nothing.
     */
    private CourseListBean mCourseListBean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_purchased;
    }

    @Override
    public void setViews() {
        // Fixed badge text; handleData only toggles the badge's visibility for each row.
        mIconTop.setText("已购买");
    }

    @Override
    public void handleData(CourseListBean data, int position) {
        mCourseListBean = data;
        ImageUtils.loadImage(data.image, mImg);
        mTitle.setText(data.appName);
        // The price gets the unit suffix appended, e.g. 99 shows as 99元.
        mPrice.setText(data.price + "元");
        mAuthor.setText(data.teacherName);
        mAuthorTitle.setText(data.teacherTitle);

        // INVISIBLE rather than GONE keeps the badge's space in the layout, whether or not the
        // course is bought.
        mIconTop.setVisibility(data.courseIsBuy ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.img)
    public void onClick() {
        if (mCourseListBean != null) {
            Timber.e(this.getClass().getSimpleName());
            // courseType 3 opens MasterCourseActivity and 1 opens StudyMusicActivity, both with
            // the bean id and 0; any other type ignores the tap.
            if (mCourseListBean.courseType == 3) {//课程体系
                MasterCourseActivity.start(mCourseListBean.id, 0);
            } else if (mCourseListBean.courseType == 1) {//大师课堂
                StudyMusicActivity.start(mCourseListBean.id, 0);
            }

        }
    }
}
