package com.nortevan.rainbow.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small input dialog: a title, one text box and the buttons 确定 and 取消, whose clicks go to the
 * listeners given (neither closes the dialog by itself).
 */
public class MyCustomDialog extends Dialog {

    private final TextView mTitle;
    private final EditText mEditText;
    private final Button mPositive;
    private final Button mNegative;

    public MyCustomDialog(Activity activity) {
        super(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding / 2);

        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(18);
        content.addView(mTitle);

        mEditText = new EditText(activity);
        mEditText.setMinLines(3);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        content.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mNegative = new Button(activity);
        mNegative.setText("取消");
        buttons.addView(mNegative);
        mPositive = new Button(activity);
        mPositive.setText("确定");
        buttons.addView(mPositive);
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
    }
}
