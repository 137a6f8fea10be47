/*
 * Fills one row of the famous teacher list, or of search results, from a Teacher and opens that
 * teacher's details on tap. handleData records the teacher id that enterDetails later uses. The
 * search flag given at construction decides whether the alphabet header may appear.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.ui.activity.TeacherDetailsActivity;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * 名师列表的Holder
 */

public class TeacherItemHolder extends BaseItemHolder<Teacher> {

    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;

    @Bind(R.id.tv_letter)
    TextView mTvLetter;

    /**
     * Stays 0 until handleData runs, so a tap before any data opens details for id 0.
     */
    private int mId;
    private boolean mIsSearch;

    public TeacherItemHolder(boolean search) {
        mIsSearch = search;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_famous_teacher;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Teacher teacher, int position) {
        ImageUtils.loadCircleImage(teacher.avatar, mImg);
        mTvName.setText(teacher.name);
        mTvTitle.setText(teacher.title);
        mTvIntroduce.setText(teacher.introduce);

        //记录名师ID
        mId = teacher.id;

        // 名师名称首字母列
        if (!mIsSearch && teacher.isShowLetter) {
            mTvLetter.setText(teacher.letterIndex);
            mTvLetter.setVisibility(View.VISIBLE);
        } else {
            mTvLetter.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.container)
    public void enterDetails(View view) {
        TeacherDetailsActivity.start(mId);
    }
}
