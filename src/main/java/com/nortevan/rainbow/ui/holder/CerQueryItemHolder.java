/*
 * Shows one teacher in a query list with a name and a circular photo, and opens that teacher's
 * certificate screen on tap. handleData stores the bean, and onViewClicked later reads its id, so
 * data must be bound before a tap.
 */
package com.nortevan.rainbow.ui.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.TeacherBean;
import com.nortevan.rainbow.ui.activity.CertificateActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;

public class CerQueryItemHolder extends BaseItemHolder<TeacherBean> {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img)
    ImageView mImg;

    private TeacherBean mTeacherBean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_query_teacher;
    }

    @Override
    public void setViews() {
    }
    @Override
    public void handleData(TeacherBean teacherBean, int position) {
        // The bean is used without a null check, so callers must pass a non-null one. Name and
        // imageurl both go through StringUtils.nullToEmpty before display and loading.
        mTeacherBean = teacherBean;
        tvName.setText(StringUtils.nullToEmpty(mTeacherBean.name));
        // The circular image is loaded with the current activity from MyActivityManager as its
        // context.
        ImageUtils.loadCircleImage(MyActivityManager.INSTANCE.getCurrentActivity(), StringUtils.nullToEmpty(mTeacherBean.imageurl), mImg);
    }
    @OnClick(R.id.container)
    public void onViewClicked() {
        // Concatenating with "" turns id into text before the emptiness test. CertificateActivity
        // receives 0 when that text is empty, and the id itself otherwise.
        if(TextUtils.isEmpty(""+mTeacherBean.id)){
            CertificateActivity.start(0);
        }else {
            CertificateActivity.start(mTeacherBean.id);
        }
    }
}
