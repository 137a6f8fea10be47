/*
 * Non-cancelable dialog showing a price and its unit, with a close view whose click action the
 * caller supplies.
 */
package com.nortevan.rainbow.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortevan.rainbow.R;

public class RedDialog extends Dialog {
    protected View vClose = null;
    protected TextView tvPrice = null;
    protected TextView tvPriceUnit = null;
    public RedDialog(Context context) {
        //这里context 参数必须传Activity的context
        super(context, R.style.CustomDialogStyle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches do not dismiss it, so the close view wired through
        // setCloseButton is the user's exit.
        this.setCancelable(false);
        setContentView(R.layout.red_dialog_layout);
        vClose = findViewById(R.id.vClose);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvPriceUnit = (TextView) findViewById(R.id.tvPriceUnit);
    }

    /**
     * The views are looked up in onCreate, which runs when the dialog is first shown, so this
     * method and setPriceText need show() to have been called.
     */
    public void setCloseButton(View.OnClickListener clickListener) {
        vClose.setOnClickListener(clickListener);
    }

    public void setPriceText(String priceStr, String priceUnitStr) {
        tvPrice.setText(priceStr);
        tvPriceUnit.setText(priceUnitStr);
    }
}
