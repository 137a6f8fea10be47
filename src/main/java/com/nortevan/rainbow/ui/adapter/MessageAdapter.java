/*
 * Binds Message records into item_message rows. It picks the title, three text lines, a star
 * rating image and an action button from the message's category string. Three categories are
 * handled: "TeacherReviewMessage", "LiveBeginInMinutesMessage" and "question". Any other value
 * falls to default and changes nothing, so a recycled row keeps whatever it showed before. Each
 * action opens its target screen and then calls clearNotification with an id fixed per category:
 * 1, 2 or 3 in the order above.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.dao.Message;
import com.nortevan.rainbow.ui.activity.QuestionDetailActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.DateUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<Message> {


    public MessageAdapter(Activity activity, List<Message> dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_message;
    }

    @Override
    protected void setItem(BaseHolder holder, final Message message, int position) {
        // Looked up once per bind; each handled case sets its visibility so stars from a review
        // row don't carry over to other categories.
        ImageView ratingImage = holder.getView(R.id.stars);

        // A String switch compares with equals, so matching is exact and case-sensitive, and a
        // null category throws NullPointerException.
        switch (message.getCategory()) {
            case "TeacherReviewMessage":
                holder.setText(R.id.tv_message_title, "老师已点评");
                holder.setText(R.id.message_line1, "习作上传时间: " + message.getCreatedTime());
                holder.setText(R.id.message_line2, "课名:" + message.getCourseName());
                holder.setText(R.id.message_line3, "评分： ");
                holder.setVisibility(R.id.message_line2, View.VISIBLE);
                holder.setVisibility(R.id.message_line3, View.VISIBLE);
                ratingImage.setVisibility(View.VISIBLE);
                // UIUtils.getStarImageRes maps the score to the drawable shown next to the rating
                // label.
                ratingImage.setImageResource(UIUtils.getStarImageRes(message.getScore()));

                holder.setText(R.id.tv_action, "查看点评").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Bundle args = new Bundle();
                        // The work id travels under the key chapter_homework_id, and
                        // ReviewVideoControllerFragment is passed as the controller class for
                        // VideoPlayActivity.
                        args.putLong("chapter_homework_id", message.getStudentWorkId());

                        VideoPlayActivity.startVideoPlayActivity(mActivity, args, ReviewVideoControllerFragment.class);
                        clearNotification(1);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case "LiveBeginInMinutesMessage":
                holder.setText(R.id.tv_message_title, "直播即将开始");
                holder.setText(R.id.message_line1, "开课时间: " + message.getStartTime());
                holder.setText(R.id.message_line2, "课名：" + message.getLiveName());
                holder.setText(R.id.message_line3, "老师：" + message.getTeacherName());
                holder.setVisibility(R.id.message_line2, View.VISIBLE);
                holder.setVisibility(R.id.message_line3, View.VISIBLE);
                ratingImage.setVisibility(View.GONE);

                holder.setText(R.id.tv_action, "进入课堂").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The status is recomputed against the device clock at each click: 0
                        // before the start, 1 between start and end, 2 once the end has passed.
                        // For example, with a start of 10:00, an end of 11:00 and a click at
                        // 10:30, the start is not after now and the end is, so status is 1. A
                        // start exactly equal to now counts as started.
                        int status = 0;//未开始
                        //开始时间大于现在  未开始
                        if (DateUtils.getMilliFromString(message.getStartTime()) > System.currentTimeMillis()) {
                            status = 0;
                        } else {
                            if (DateUtils.getMilliFromString(message.getEndTime()) > System.currentTimeMillis()) {
                                status = 1;
                            } else {
                                status = 2;
                            }
                        }
                        CommonUtils.startFromLiveCourse(message.getLiveId(), status);
                        clearNotification(2);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                break;
            case "question":
                holder.setText(R.id.tv_message_title, message.getQname() + "向您提问");
                holder.setText(R.id.message_line1, "提问内容: " + message.getQdescription());
                // Question rows hide lines 2 and 3; the other known categories set them back
                // to visible when a row is recycled.
                holder.setVisibility(R.id.message_line2, View.GONE);
                holder.setVisibility(R.id.message_line3, View.GONE);
                ratingImage.setVisibility(View.GONE);

                holder.setText(R.id.tv_action, "查看详细内容").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Opens the question's detail screen by its id before clearing
                        // notification 3.
                        QuestionDetailActivity.start(message.getQid());
                        clearNotification(3);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Gets NotificationManager from the activity and cancels the notification with this id;
     * cancelling an id that is not showing has no effect.
     */
    private void clearNotification(int id) {
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }
}
