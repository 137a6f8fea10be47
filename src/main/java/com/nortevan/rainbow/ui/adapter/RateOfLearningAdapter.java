package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.StudyChapterBean;
import com.nortevan.rainbow.ui.holder.StudyChapterItemHolder;

/**
 * The chapters of a study-progress page, one StudyChapterItemHolder row each (watched time,
 * continue and restart buttons).
 */
public class RateOfLearningAdapter extends MBaseAdapter<StudyChapterBean> {

    private final Activity mActivity;

    public RateOfLearningAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ItemHolder<StudyChapterBean> createItem(int type) {
        return new StudyChapterItemHolder(mActivity);
    }
}
