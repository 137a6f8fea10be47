package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Dialog fragment with a layout of its own and two answers, confirm and cancel, reported to the
 * listener set with setOnConfirmListener; what each answer means is up to the dialog.
 */
public abstract class CustomDialog extends DialogFragment {

    protected OnButtonClickedListener mListener;

    public interface OnButtonClickedListener {
        void onConfirm(CustomDialog dialog);

        void onCancel(CustomDialog dialog);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns this dialog so that show can follow.
     */
    public CustomDialog setOnConfirmListener(OnButtonClickedListener listener) {
        mListener = listener;
        return this;
    }
}
