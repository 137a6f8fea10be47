/*
 * Fills a student row whose content and tap target depend on mType, which is fixed at
 * construction. Types 1 and 3 show the name and image and open LiveAndUnionActivity. Type 2 shows
 * the avatar and the name, or a masked phone number when the name is empty, and opens
 * StudentDetailActivity. Images are loaded as circles through the activity that MyActivityManager
 * reports as current.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.StudentDetailBean;
import com.nortevan.rainbow.ui.activity.LiveAndUnionActivity;
import com.nortevan.rainbow.ui.activity.StudentDetailActivity;
import com.nortevan.rainbow.ui.adapter.StudentAdapter;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 学生列表项
 */
@SuppressWarnings("unused")
public class StudentItemHolder extends BaseItemHolder<StudentDetailBean> {


    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;
    @Bind(R.id.tv_letter)
    TextView mTvLetter;
    @Bind(R.id.container)
    LinearLayout mContainer;

    private StudentAdapter mAdapter;
    private boolean mIsSearch;
    // 1、3 跳转 LiveAndUnionActivity，2 跳转 StudentDetailActivity
    private int mType = 0;

    /**
     * mType chooses the branches in both handleData and the click listener, so one holder instance
     * always renders and navigates the same way.
     */
    public StudentItemHolder(boolean isSearch, StudentAdapter adapter, int mType) {
        mIsSearch = isSearch;
        mAdapter = adapter;
        this.mType = mType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_famous_teacher;
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(final StudentDetailBean student , int position) {
        // The letter header is hidden on every bind of this holder.
        mTvLetter.setVisibility(View.GONE);
        // For any mType other than 1, 2 or 3, the name and image stay as the view last showed
        // them, and a tap does nothing except tracing.
        if (mType == 1) {
            mTvName.setText(student.name);
            ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), student.image, mImg);
        } else if (mType == 2) {
            if (StringUtils.isEmpty(student.name)) {
                // Masks the middle four of eleven digits, so 12345678901 becomes 123****8901.
                // mobile must be non-null whenever name is empty.
                String phoneNumber = student.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvName.setText(phoneNumber);
            } else {
                mTvName.setText(student.name);

            }
            // Type 2 reads avatar, while types 1 and 3 read image.
            ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), student.avatar, mImg);


        } else if (mType == 3) {
            mTvName.setText(student.name);
            ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), student.image, mImg);
        }
        // Set for every type, outside the branches, so a null introduce still reaches setText.
        mTvIntroduce.setText(student.introduce);
        // A new listener on each bind captures this row's student, so a recycled view opens the
        // entry it currently shows.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);

                if (mType == 1) {

                    LiveAndUnionActivity.start(student.name, student.id);

                } else if (mType == 2) {

                    StudentDetailActivity.start(student. id);
                } else if (mType == 3) {
                    LiveAndUnionActivity.start(student.name, student.id);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
