/*
 * Dialog offering camera or gallery. The camera button reports through the listener's onCancel and
 * the gallery button through onConfirm, so the listener picks the photo source by which callback
 * fires. Without a listener, clicks do nothing.
 */
package com.nortevan.rainbow.ui.fragment;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;

public class ChangePhotoDialog extends CustomDialog {

    @Bind(R.id.btn_camera)
    ImageView mBtnCamera;
    @Bind(R.id.btn_galley)
    ImageView mBtnGalley;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_photo;
    }


    @OnClick(R.id.btn_camera)
    public void takePhoto() {
        if (mListener != null) {
            mListener.onCancel(this);
        }
    }

    @OnClick(R.id.btn_galley)
    public void selectPhoto() {
        if (mListener != null) {
            mListener.onConfirm(this);
        }
    }
}
