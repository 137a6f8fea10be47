/*
 * Shows one Student in a ranking list and opens that student's page from the details text. It
 * implements ItemHolder directly, so bindViews must be called with the inflated root before
 * handleData to fill the fields. handleData keeps the student's id in mId for the later click.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.model.Student;
import com.nortevan.rainbow.ui.activity.StudentPageActivity;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * 学生
 */
@SuppressWarnings("unused")
public class StudentRankItemHolder implements ItemHolder<Student> {

    @Bind(R.id.rank)
    TextView mRank;
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.score)
    TextView mScore;
    @Bind(R.id.tv_enter_details)
    TextView mTvEnterDetails;
    /**
     * Holds the id of the student most recently passed to handleData, and is read by the click
     * handler.
     */
    private int mId;

    public StudentRankItemHolder() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_student_rank;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Student student, int position) {
        mId = student.id;
        // The rank shown is one-based, so position 0 shows 1 and position 9 shows 10.
        mRank.setText(String.valueOf(position + 1));
        ImageUtils.loadCircleImage(student.avatar, mImg);
        mName.setText(student.name);
        // String concatenation turns the numeric score into text for setText.
        mScore.setText(""+student.score);
    }

    @OnClick(R.id.tv_enter_details)
    public void onEnterTextClick() {
        // Uses the id from the latest handleData call. Before any such call, mId is 0.
        StudentPageActivity.start(mId);
    }
}
