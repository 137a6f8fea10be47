/*
 * Shows one course section: its title, a rounded banner, the teacher, an index label, and the
 * study progress with up to two buttons. watchComplete and lastWatchTime select one of three
 * layouts: finished, partly watched, or not started. Each button listener captures the section's
 * ids and a start value when it is created. On a tap it writes that value through
 * SharedPrefsManager and then asks AuditionVideoControllerFragment to play the section.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.StudyChapterBean;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 点播课程列表的ItemHolder(节)
 */

public class StudyChapterItemHolder extends BaseItemHolder<StudyChapterBean> {

    @Bind(R.id.image_study_banner)
    ImageView imageStudyBanner;
    @Bind(R.id.tv_study_title)
    TextView tvStudyTitle;
    @Bind(R.id.tv_study_teacher)
    TextView tvStudyTeacher;
    @Bind(R.id.tv_study_time)
    TextView tvStudyTime;
    @Bind(R.id.btn_jx)
    Button btnJx;
    @Bind(R.id.btn_ct)
    Button btnCt;
    @Bind(R.id.tv_lb_name)
    TextView tvLbName;
    /**
     * In this class the activity is used only to load the banner image.
     */
    private final Activity mActivity;
    private StudyChapterBean mStudyChapterBean;

    public StudyChapterItemHolder(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_study_chapter;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(StudyChapterBean studyChapterBean, int position) {
        mStudyChapterBean = studyChapterBean;
        tvStudyTitle.setText(mStudyChapterBean.name);
        ImageUtils.loadRoundedImageitemMin(mActivity, mStudyChapterBean.image, imageStudyBanner, 10);
        tvStudyTeacher.setText(String.format("老师：%s", mStudyChapterBean.teacherName));
        tvLbName.setText(mStudyChapterBean.showIndexText);

        // Any nonzero watchComplete counts as finished. For example, 1 shows "已完成" and only the
        // restart button. INVISIBLE hides btnJx but keeps its space in the row.
        if (mStudyChapterBean.watchComplete != 0) {
            //已学习完成
            tvStudyTime.setText("已完成");
            btnJx.setVisibility(View.INVISIBLE);
            btnCt.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so it carries this item's ids and not those
            // of a row shown earlier.
            btnCt.setOnClickListener(getCtListener(mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
        } else {
            tvStudyTime.setText(String.format("已学习：%s", mStudyChapterBean.watchMinute));
            // A positive lastWatchTime means the section was partly watched. For example, 120
            // shows both buttons, and tapping continue stores 120. A value of 0 or less falls
            // through to the start-only layout.
            if (mStudyChapterBean.lastWatchTime > 0) {
                btnJx.setVisibility(View.VISIBLE);
                btnCt.setVisibility(View.VISIBLE);
                btnJx.setText("继续学习");
                btnJx.setSelected(true);
                btnJx.setOnClickListener(getJXListener(mStudyChapterBean.lastWatchTime, mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
                btnCt.setOnClickListener(getCtListener(mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
            } else {
                // Every branch sets its own visibility and text, so a reused holder does not keep
                // a hidden button or the start label from an earlier item.
                btnJx.setVisibility(View.VISIBLE);
                btnCt.setVisibility(View.INVISIBLE);
                btnJx.setText("立即学习");
                btnJx.setSelected(true);
                // Here lastWatchTime is 0 or less, so tapping start stores that value rather than
                // a resume point.
                btnJx.setOnClickListener(getJXListener(mStudyChapterBean.lastWatchTime, mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
            }
        }

    }

    /**
     * 继续学习
     */
    private View.OnClickListener getJXListener(final int lastWatchTime, final int courseId, final int id, final int packageId) {

        // The values come from final parameters, not mStudyChapterBean, so a tap always uses the
        // item that was bound when the listener was made, even after the holder is reused.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole click, so exit is placed after
                // playback has been requested.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Log.e("--------------", "   " + lastWatchTime);
                // 继续学习把 lastWatchTime 存一份放在 SharedPreference
                SharedPrefsManager.setWatchMinute(lastWatchTime);
                // 播放视频
                AuditionVideoControllerFragment.playAndPacket(courseId, id, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 重头再来
     */
    private View.OnClickListener getCtListener(final int courseId, final int id, final int packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Storing 0 before playing makes a restart ignore any saved position.
                SharedPrefsManager.setWatchMinute(0);
                // 播放视频
                AuditionVideoControllerFragment.playAndPacket(courseId, id, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
