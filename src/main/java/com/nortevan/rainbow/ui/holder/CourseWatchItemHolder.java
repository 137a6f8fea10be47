/*
 * Shows one watched or favorited course in a list row, chosen by the flag passed to the
 * constructor. setViews makes the top badge a cancel-favorite button or hides it, and sends row
 * clicks to onClick. handleData stores the CourseWatch and fills the image, teacher, price and
 * title; which price and title it uses depends on the flag. cancelCollect calls
 * MyWatchApi.cancelFavorites and, on success, posts a CancelFavoriteSuccessEvent on the default
 * EventBus, leaving any list update to its subscribers.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.event.CancelFavoriteSuccessEvent;
import com.nortevan.rainbow.model.CourseWatch;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.api.MyWatchApi;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

public class CourseWatchItemHolder extends BaseItemHolder<CourseWatch> implements View.OnClickListener {
    private CourseWatch mCourseWatch;
    @Bind(R.id.author_title)
    TextView mAuthorTitle;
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
    /**
     * Fixed at construction; setViews and handleData both read it, so one holder never mixes
     * favorite and history rows.
     */
    private boolean mIsFavorite;

    public CourseWatchItemHolder(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_purchased;
    }

    @Override
    public void setViews() {
        if (mIsFavorite) {
            mIconTop.setText("取消收藏");
        } else {
            mIconTop.setVisibility(View.GONE);
        }
        // Row clicks go to onClick below, which opens the course for the stored item.
        root.setOnClickListener(this);
    }

    @Override
    public void handleData(CourseWatch data, int position) {
        mCourseWatch = data;
        ImageUtils.loadImage(data.image, mImg);
        mAuthor.setText(data.teacherName);
        mAuthorTitle.setText(data.teacherTitle);
        // Favorites show a price: 0 gives the free label, and e.g. 120 gives 120元. History rows
        // hide the price with GONE.
        if (mIsFavorite) {
            String price;
            int coursePrice = data.coursePrice;
            if (coursePrice == 0) {
                price = "免费";
            } else {
                price = coursePrice + "元";
            }
            mPrice.setVisibility(View.VISIBLE);
            mPrice.setText(price);
        } else {
            mPrice.setVisibility(View.GONE);
        }
        // Favorites take the title from courseName, history rows from name.
        String courseName = mIsFavorite
                ? data.courseName
                : data.name;

        mTitle.setText(courseName);
    }

    @OnClick(R.id.icon_top)
    public void cancelCollect() {

        if (mCourseWatch != null) {
            // The id is captured in a final local, so the callback posts the id that was cancelled
            // even if the holder is rebound to another item meanwhile.
            final int cancelId = mCourseWatch.id;
            MyWatchApi.cancelFavorites(cancelId, new CommonResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // Only true counts as success; false shows the failure toast and posts no
                    // event.
                    if (data) {
                        ToastUtils.showToast("取消收藏成功");
                        CancelFavoriteSuccessEvent event = new CancelFavoriteSuccessEvent(cancelId);
                        EventBus.getDefault().post(event);
                    } else {
                        ToastUtils.showToast("取消收藏失败");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the handler; the early return calls exit itself, so each
        // enter is matched.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mCourseWatch == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Either flag opens StudyMusicActivity with the item's courseId and chapterId.
        if (mIsFavorite) {
            StudyMusicActivity.start(mCourseWatch.courseId, mCourseWatch.chapterId);
        } else {
            StudyMusicActivity.start(mCourseWatch.courseId, mCourseWatch.chapterId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
