/*
 * Shows one teacher with a round avatar, name, title and introduction. A click on the container
 * opens PutQuestionActivity for that teacher, with the category passed to the constructor and the
 * price held in MasterListActivity.mQaPrice. If the current account's passport id equals the
 * teacher's, a toast refuses the question instead.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.ui.activity.MasterListActivity;
import com.nortevan.rainbow.ui.activity.PutQuestionActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ToastUtils;

public class MasterListqaItemHolder extends BaseItemHolder<Teacher> {

    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Set by handleData and read on click; null before the first bind.
     */
    private Teacher mTeacher;
    /**
     * Fixed for the holder's lifetime and sent with every question started from it.
     */
    private final long mCategoryid;

    public MasterListqaItemHolder(long categoryid) {
        mCategoryid = categoryid;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_master_teacher;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Teacher teacher, int position) {
        mTeacher = teacher;
        ImageUtils.loadCircleImage(teacher.avatar, mImg);
        tvName.setText(teacher.name);
        tvTitle.setText(teacher.title);
        tvIntroduce.setText(teacher.introduce);


    }

    @OnClick(R.id.container)
    public void onViewClicked(View view) {
        // The current account is read at click time, so the check uses whichever account is signed
        // in when the row is tapped.
        if ((int) AppUtils.getCurrentAccount().passportId == (int) mTeacher.passportId) {
            ToastUtils.showSafeToast("不能向自己提问!");

        } else {
            PutQuestionActivity.start(1, mCategoryid, mTeacher.passportId, MasterListActivity.mQaPrice);
        }
    }
}
