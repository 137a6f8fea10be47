/*
 * Shows one multiple-choice question whose number comes from the position argument. createBundle
 * supplies that argument, and init reads it and calls radio. radio shows the radio group, hides
 * the checkbox layout and fills the group with four options, A to D. The group's listener
 * recolours the options and keeps the chosen option's text, which getAnswer returns.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.utils.ToastUtils;

/**
 * 选择题fragment
 */
public class ExamFragment extends BaseFragment {

    @Bind(R.id.radio) RadioGroup mRadio;
    @Bind(R.id.checkbox) LinearLayout mCheckbox;
    @Bind(R.id.content) TextView content;

    /**
     * Argument key shared by createBundle and init; it holds the question's position.
     */
    private static final String KEY_POSITION = "Tag";
    private int tag;
    private String text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void init() {
        // getInt gives 0 when the key is absent, so the question would then show as number 1.
        tag = getArguments().getInt(KEY_POSITION);
        radio();
    }

    private void radio() {
        mRadio.setVisibility(View.VISIBLE);
        mCheckbox.setVisibility(View.GONE);
        // The position is zero-based, so position 0 is shown as question 1.
        content.setText(String.format("%d、题目名称题目名称题目名称题目名称题目名称题目名称题目名称题目名称", tag + 1));
        // Clears earlier options so that a second call does not add four more.
        mRadio.removeAllViews();
        String[] titles = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
        // Only the first four letters are used, and i indexes both titles and the child position.
        for (int i = 0; i < 4; i++) {
            RadioButton r = new RadioButton(getActivity());
            r.setTextSize(15.0f);
            r.setTextColor(getResources().getColor(R.color.gray_33));
            r.setButtonDrawable(R.drawable.selector_radio_bg);
            r.setText(titles[i] + " . 题目名称题目名称题目名称题目名称题目名称题目名称题目题目名称题目名称题目名称题目名称题目名称题目名称题目");
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,30,0,0);
            mRadio.addView(r, i, layoutParams);
            mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton mRadioButtom = (RadioButton) group.findViewById(checkedId);
                    //根据控件是否被选中来设置文字颜色
                    for (int j = 0; j < group.getChildCount(); j++) {
                        RadioButton b = (RadioButton) group.getChildAt(j);
                        // The checked option turns red and every other one turns black, so only
                        // the selection stands out.
                        if (b.isChecked()){
                            b.setTextColor(getResources().getColor(R.color.price_red_8e));
                        }else{
                            b.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                    //获取用户选择的答案
                    text = (String) mRadioButtom.getText();
                    ToastUtils.showSafeToast("Fragment中的" + text);
                }
            });
        }
    }

    private void checkbox() {
        mRadio.setVisibility(View.GONE);
        mCheckbox.setVisibility(View.VISIBLE);
    }

    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        return bundle;
    }

    /**
     * Returns the text of the last chosen option, or null until the user picks one.
     */
    public String getAnswer() {
        return text;
    }
}
