/*
 * Two-button choice dialog that reports the male button through the listener's onCancel and the
 * female button through onConfirm, so the listener learns the choice from which callback fires.
 * Clicks are ignored when no listener is set.
 */
package com.nortevan.rainbow.ui.fragment;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;

public class ChangeGenderDialog extends CustomDialog {


    @Bind(R.id.btn_male)
    ImageView mBtnMale;
    @Bind(R.id.btn_female)
    ImageView mBtnFemale;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_gender;
    }


    @OnClick(R.id.btn_male)
    public void onMaleClick() {
        if (mListener != null) {
            mListener.onCancel(this);
        }
    }

    @OnClick(R.id.btn_female)
    public void onFemaleClick() {
        if (mListener != null) {
            mListener.onConfirm(this);
        }
    }
}
