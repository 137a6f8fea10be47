/*
 * Shows a fixed-size error popup whose default text says the user's certificate information could
 * not be found. setMsg can replace that text before the dialog is created. The close button
 * dismisses the dialog and then finishes the host activity, but only when the host is a
 * CertificateActivity or a CoursesExamActivity. Any other host stays open.
 */
package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.activity.CertificateActivity;
import com.nortevan.rainbow.ui.activity.CoursesExamActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class QueryDialogFragment extends DialogFragment {
    /**
     * Default text, used when setMsg is not called. It is read once in onCreateDialog.
     */
    String msg = "查询不到该用户证书信息，请重新查询！";

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Sized from dimension resources on every resume, using pixel values truncated to int.
        window.setLayout((int) getResources().getDimension(R.dimen.query_dialog_width),
                (int) getResources().getDimension(R.dimen.query_dialog_height));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_query_error, null);

        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        tvMsg.setText(msg);
        View close = view.findViewById(R.id.cloes_dialog);
        //关闭弹窗，证书查询和考试页面一并关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // Both activity types get the same finish(). The checks only limit which hosts are
                // closed.
                if (getActivity() instanceof CertificateActivity) {
                    getActivity().finish();
                } else if (getActivity() instanceof CoursesExamActivity) {
                    getActivity().finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }
}
