/*
 * Shows a dialog with a title, a hint line and three stacked buttons built from
 * custom_dialog_layout. onCreate looks up the views, and Dialog runs it only on the first create
 * or show call, so the setters below must come after that point or they act on null fields.
 */
package com.nortevan.rainbow.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevan.rainbow.R;

/**
 * 带标题、提示内容和上中下三个按钮的对话框
 */
public class CustomRedDialog extends Dialog {
    protected Button doubleTopBtn;
    protected Button doubleMidBtn;
    protected Button doubleBelowBtn;
    protected TextView titleTv;
    protected TextView hintTv;

    public CustomRedDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, neither the back key nor a touch outside closes the dialog; only
        // code run from the button listeners can.
        this.setCancelable(false);

        setContentView(R.layout.custom_dialog_layout);

        //初始化Dialog的View组件
        this.titleTv = (TextView) this.findViewById(R.id.tvDialogTitle);//标题
        this.hintTv = (TextView) this.findViewById(R.id.tvDialogHint);//提示内容
        this.doubleTopBtn = (Button) this.findViewById(R.id.btnTop);    // 上按钮
        this.doubleMidBtn = (Button) this.findViewById(R.id.btnMid);    // 中间按钮
        this.doubleBelowBtn = (Button) this.findViewById(R.id.btnBelow);    // 下按钮
    }

    public void setTopButton(String topStr, View.OnClickListener clickListener) {
        // Replaces any earlier listener; nothing here dismisses the dialog on click, so the
        // listener must do that itself.
        doubleTopBtn.setOnClickListener(clickListener);
        doubleTopBtn.setText(topStr);
    }
    public void setMidButton(String midStr, View.OnClickListener clickListener) {
        doubleMidBtn.setOnClickListener(clickListener);
        doubleMidBtn.setText(midStr);
    }
    public void setBelowButton(String belowStr, View.OnClickListener clickListener) {
        doubleBelowBtn.setOnClickListener(clickListener);
        doubleBelowBtn.setText(belowStr);
    }
    public void setTitleText(String str){
        titleTv.setText(str);
        titleTv.setVisibility(View.VISIBLE);
    }

    public void setHintText(String str) {
        hintTv.setText(str);
        hintTv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置上、中、下三个按钮的文字
     */
    public void setBtnText(String topStr, String midStr, String belowStr) {
        // Changes labels only, so listeners attached through the setTopButton, setMidButton and
        // setBelowButton methods stay in place.
        this.doubleTopBtn.setText(topStr);
        this.doubleMidBtn.setText(midStr);
        this.doubleBelowBtn.setText(belowStr);
    }

}
