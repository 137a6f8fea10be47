/*
 * Shows one lecture: a "第N讲" heading, its title, and a nested vertical list of its sections. On
 * each bind the inner RecyclerView gets a new layout manager and either a new StudyGroupAdapter
 * over the sections or no adapter at all. The activity passed in is kept only to hand on to that
 * adapter.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.StudyLectureBean;
import com.nortevan.rainbow.ui.adapter.StudyGroupAdapter;
import com.nortevan.rainbow.utils.AppUtils;

//讲
public class StudyGroupItemHolder extends BaseItemHolder<StudyLectureBean> {

    @Bind(R.id.tv_study_title)
    TextView tvStudyTitle;
    @Bind(R.id.tv_study_name)
    TextView tvStudyName;
    @Bind(R.id.lv_jie)
    RecyclerView lvJie;
    private final Activity mActivity;
    private StudyLectureBean mStudyLectureBean;

    public StudyGroupItemHolder(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_study_group;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(StudyLectureBean studyLectureBean, int position) {
        mStudyLectureBean = studyLectureBean;    //获取讲的数据
        if (mStudyLectureBean != null) {
            // showIndex is formatted with %d, so 3 gives "第3讲". A non-integer type would make
            // String.format throw.
            tvStudyTitle.setText(String.format("第%d讲", mStudyLectureBean.showIndex));
            tvStudyName.setText(mStudyLectureBean.title);
            // A RecyclerView lays out no children without a layout manager, so one is set before
            // the adapter.
            lvJie.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
            // With null or empty sections the adapter is cleared, so a reused holder shows no
            // sections.
            if (mStudyLectureBean.sections != null && mStudyLectureBean.sections.size() != 0) {
                // A new adapter per bind ties the inner list to this lecture's section list.
                lvJie.setAdapter(new StudyGroupAdapter(mActivity, mStudyLectureBean.sections));
            } else {
                lvJie.setAdapter(null);
            }

        }


    }

    /**
     * Built on the application context rather than the activity, so the layout manager holds no
     * activity reference.
     */
    private LinearLayoutManager getLinearLayoutManager(int orientation) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        mLinearLayoutManager.setOrientation(orientation);
        return mLinearLayoutManager;
    }

}
