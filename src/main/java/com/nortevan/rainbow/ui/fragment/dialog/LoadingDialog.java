package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nortevan.rainbow.R;

/**
 * A spinner with a message, shown while the screen waits (e.g. the jump into a live that has
 * just started).
 */
public class LoadingDialog extends Dialog {

    private final String mMessage;

    /**
     * The context must be an activity.
     */
    public LoadingDialog(Context context, String message) {
        super(context, R.style.CustomDialogStyle);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        TextView tvMessage = (TextView) findViewById(R.id.tv_loading_message);
        tvMessage.setText(mMessage);
    }
}
