/*
 * Shows a small fixed-size popup that tells the user a reservation either succeeded or was
 * cancelled, with a close icon that dismisses it. Call setReservation before the dialog is
 * created, because onCreateDialog reads isReservation only once to pick the text. The field
 * defaults to false, which gives the cancellation message.
 */
package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MSGDialogFragment extends DialogFragment {

    /**
     * Read only in onCreateDialog, so changing it after the dialog is built does not change the
     * text already shown.
     */
    boolean isReservation;

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size is applied again each time the dialog comes back.
        // getDimension returns pixels as a float, which is truncated to int here.
        Window window = getDialog().getWindow();
        window.setLayout((int) getResources().getDimension(R.dimen.msg_dialog_width),
                (int) getResources().getDimension(R.dimen.msg_dialog_height));//大小
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View agreeOrDisagree = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null);
        //关闭
        View close = agreeOrDisagree.findViewById(R.id.iv_close);
        //消息内容
        TextView msg = (TextView) agreeOrDisagree.findViewById(R.id.tv_msg_text);
        // True shows the booking-success text, and false shows the cancellation text.
        if (isReservation) {
            msg.setText("您已预约成功！");
        } else {
            msg.setText("您已取消预约！");
        }
        //关闭弹窗
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls wrap the click handling, and dismiss runs between
                // them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        dialog.setContentView(agreeOrDisagree);
        return dialog;
    }
}
