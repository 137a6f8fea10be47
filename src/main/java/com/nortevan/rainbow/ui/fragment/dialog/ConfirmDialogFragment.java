package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * A yes/no question: the message with a cancel and a confirm button, whose taps go to the
 * OnConfirmListener given to show. A dialog recreated without that listener closes itself.
 */
public class ConfirmDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCEL_TEXT = "cancel_text";
    private static final String ARG_CONFIRM_TEXT = "confirm_text";

    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, int which);

        void onCancel(DialogInterface dialog, int which);
    }

    /**
     * A null button text falls back to 取消 / 确定.
     */
    public static ConfirmDialogFragment getInstance(String message, String cancelText, String confirmText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_CANCEL_TEXT, cancelText);
        args.putString(ARG_CONFIRM_TEXT, confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    public void show(FragmentManager manager, OnConfirmListener listener) {
        mListener = listener;
        show(manager, ConfirmDialogFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated by the system (e.g. after a rotation), the listener given to show is gone and
        // no caller can take the answer, so the dialog is closed instead of showing dead buttons.
        if (mListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String cancelText = args.getString(ARG_CANCEL_TEXT);
        String confirmText = args.getString(ARG_CONFIRM_TEXT);
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE))
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel(dialog, which);
                        }
                    }
                })
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onConfirm(dialog, which);
                        }
                    }
                })
                .create();
    }
}
