/*
 * Shows a privacy-policy consent dialog. The caller sets the body text with setMsg before the
 * dialog is created, and the text is cut to 136 characters. The details link opens WebActivity on
 * the privacy-policy page. Disagree only shows a long toast and leaves the dialog open. Agree
 * stores false through SharedPrefsManager.setIsShowPrivacyPolicy and then dismisses.
 */
package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.ui.view.mnviderplayer.PlayerUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PrivacyPolicyDialogFragment extends DialogFragment {
    /**
     * Defaults to empty so that msg.length() in onCreateDialog works when setMsg is never called.
     * setMsg must not be given null.
     */
    String msg = "";

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // -2 is WRAP_CONTENT, so the height follows the content. For example, a screen 1080 px
        // wide gives a dialog 930 px wide.
        window.setLayout(PlayerUtils.getScreenWidth(getActivity()) - 150, -2);//宽度为屏幕宽度减150，高度自适应。
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View agreeOrDisagree = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy_policy, null);

        TextView tvMsg = (TextView) agreeOrDisagree.findViewById(R.id.dialog_msg);
        TextView tvDetails = (TextView) agreeOrDisagree.findViewById(R.id.dialog_details);
        // Example: a 200-character msg shows its first 136 characters plus "...", 139 in all. Text
        // of 136 characters or fewer is shown unchanged.
        tvMsg.setText(msg.length() > 136 ? msg.substring(0, 136) + "..." : msg);
        View agree = agreeOrDisagree.findViewById(R.id.dialog_btn_agree);
        View disagree = agreeOrDisagree.findViewById(R.id.dialog_btn_disagree);
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                WebActivity.start(WebActivity.PRIVACY_POLICY);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This button neither dismisses the dialog nor changes the stored flag.
                ToastUtils.showLongToast("您必须接受“用户隐私政策”方可使用本软件");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only this path records acceptance. The other buttons leave the stored flag as it
                // was.
                SharedPrefsManager.setIsShowPrivacyPolicy(false);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        dialog.setContentView(agreeOrDisagree);
        return dialog;
    }
}
