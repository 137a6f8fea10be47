/*
 * Date picker that keeps the base picker but drops its header, gives the content a white rounded
 * background and supplies its own confirm and cancel footer.
 */
package com.nortevan.rainbow.ui.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.qqtheme.framework.picker.DatePicker;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.UIUtils;

/**
 * 日期选择器
 */
public class RbDatePicker extends DatePicker {

    public RbDatePicker(Activity activity) {
        super(activity);
    }

    public RbDatePicker(Activity activity, int mode) {
        super(activity, mode);
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        View view = super.makeCenterView();
        view.setBackgroundResource(R.drawable.bg_corner_white);
        return view;
    }

    @Override
    protected int getBackgroundResource() {
        return R.drawable.bg_corner_white;
    }

    @Override
    protected int getBackgroundColor() {
        // Zero as an ARGB color is fully transparent.
        return 0;
    }

    @Override
    @Nullable
    protected View makeHeaderView() {
        // Returning null leaves the picker without a header bar.
        return null;
    }

    @Nullable
    @Override
    protected View makeFooterView() {
        // The inflated layout must contain tv_confirm and tv_cancel. Confirm hands off to the base
        // class's onSubmit, while cancel closes the dialog first and then calls onCancel.
        View layout = UIUtils.inflate(R.layout.view_confirm_cancel);
        View tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
        View tvCancel = layout.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });

        return layout;
    }
}
