/*
 * Binds study chapters to rows with index text, title, rounded banner, teacher and progress, and
 * sets two buttons that start playback through AuditionVideoControllerFragment.playAndPacket.
 * Button state depends on progress. A finished chapter shows only btn_ct, which stores a zero
 * start. A started chapter shows btn_jx, resuming at lastWatchTime, plus btn_ct. An unstarted
 * chapter shows btn_jx relabelled and wired like btn_ct. Each listener stores its start minute in
 * SharedPrefsManager before playback is requested.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.StudyChapterBean;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

public class StudyGroupAdapter extends BaseRecyclerViewAdapter<StudyChapterBean> {

    /**
     * Holds the bean most recently bound; every setItem call overwrites it, so it is only
     * meaningful within the current bind.
     */
    private StudyChapterBean mStudyChapterBean;

    public StudyGroupAdapter(Activity activity, List<StudyChapterBean> dataList) {
        super(activity, dataList);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_study_group_chapter;
    }

    @Override
    protected void setItem(BaseHolder holder, StudyChapterBean studyChapterBean, int position) {
        mStudyChapterBean = studyChapterBean;
        if (mStudyChapterBean != null) {
            // Hides the divider on the last row only and shows it on every other row.
            if (mDataList.size() - 1 == position) {
                holder.setVisibility(R.id.line, View.GONE);
            } else {
                holder.setVisibility(R.id.line, View.VISIBLE);
            }
            holder.setText(R.id.tv_lb_name, mStudyChapterBean.showIndexText);
            holder.setText(R.id.tv_study_title, mStudyChapterBean.name);
            holder.setImageUrlRoundedImage(mActivity, mStudyChapterBean.image, R.id.image_study_banner, 10);
            holder.setText(R.id.tv_study_teacher, String.format("老师：%s", mStudyChapterBean.teacherName));
            TextView btnJx = (TextView) holder.getView(R.id.btn_jx);
            // The button's text from the layout is saved in its tag on first bind and restored
            // each time, so a row recycled after being relabelled 立即学习 gets its original label
            // back.
            if (btnJx.getTag(R.id.btn_jx) == null) {
                btnJx.setTag(R.id.btn_jx, btnJx.getText());
            }
            btnJx.setText((CharSequence) btnJx.getTag(R.id.btn_jx));
            // Both buttons are made visible first because a recycled row may have hidden one of
            // them in an earlier bind.
            btnJx.setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_ct).setVisibility(View.VISIBLE);
            // Any nonzero watchComplete counts as finished.
            if (mStudyChapterBean.watchComplete != 0) {
                holder.setText(R.id.tv_study_time, "已完成");
                holder.getView(R.id.btn_jx).setVisibility(View.INVISIBLE);
                holder.setOnClickListener(R.id.btn_ct,
                        getCtListener(mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
            } else {
                holder.setText(R.id.tv_study_time, String.format("已学习：%s", mStudyChapterBean.watchMinute));
                // A positive lastWatchTime means the chapter has been started; zero or a negative
                // value is treated as not started.
                if (mStudyChapterBean.lastWatchTime > 0) {
                    holder.getView(R.id.btn_jx).setSelected(true);
                    holder.setOnClickListener(R.id.btn_jx,
                            getJXListener(mStudyChapterBean.lastWatchTime, mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
                    holder.setOnClickListener(R.id.btn_ct,
                            getCtListener(mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
                } else {
                    holder.setText(R.id.btn_jx, "立即学习");
                    holder.getView(R.id.btn_jx).setSelected(true);
                    holder.getView(R.id.btn_ct).setVisibility(View.INVISIBLE);
                    holder.setOnClickListener(R.id.btn_jx,
                            getCtListener(mStudyChapterBean.courseId, mStudyChapterBean.id, mStudyChapterBean.packageId));
                }
            }
        }
    }

    private View.OnClickListener getJXListener(final int lastWatchTime, final int courseId, final int id, final int packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                LogUtil.e("--------------", "   " + lastWatchTime);
                // The resume position is written before playAndPacket runs, so the stored value
                // already holds lastWatchTime when playback is requested.
                SharedPrefsManager.setWatchMinute(lastWatchTime);
                AuditionVideoControllerFragment.playAndPacket(courseId, id, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private View.OnClickListener getCtListener(final int courseId, final int id, final int packageId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Writes zero instead of a resume position, then requests playback with the same
                // chapter identifiers.
                SharedPrefsManager.setWatchMinute(0);
                AuditionVideoControllerFragment.playAndPacket(courseId, id, packageId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

}
