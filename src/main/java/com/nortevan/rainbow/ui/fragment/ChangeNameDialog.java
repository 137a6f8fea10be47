/*
 * Name-editing dialog. A caller sets the current name with setName before the view is built,
 * onViewCreated prefills the field and raises the keyboard, and the confirm and cancel buttons
 * forward to the listener's onConfirm and onCancel. The listener reads the entered value through
 * getName.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.UIUtils;

public class ChangeNameDialog extends CustomDialog {
    @Bind(R.id.edit_text)
    EditText mEditText;

    private String lastName;

    @Override    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before inflating, because a window feature has to be
        // requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override     @LayoutRes
    protected int getLayoutId() {
        return R.layout.fragment_change_name;
    }

    /**
     * Returns this for chaining, and only takes effect if called before onViewCreated runs.
     */
    public ChangeNameDialog setName(String name) {
        lastName = name;
        return this;
    }

    @Override    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With an empty name the field keeps its layout default and no keyboard is shown.
        // Otherwise the cursor goes after the text, for example index 3 for a three-letter name.
        if (!StringUtils.isEmpty(lastName)) {
            mEditText.setText(lastName);
            mEditText.setSelection(lastName.length());
            UIUtils.showIme(mEditText);
        }
    }

    public String getName() {
        // Leading and trailing spaces are removed, so "  Ann " yields "Ann".
        return mEditText.getText().toString().trim();
    }


    @OnClick(R.id.tv_confirm)
    public void confirmChange() {
        if (mListener != null) {
            mListener.onConfirm(this);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void Cancel() {
        if (mListener != null) {
            mListener.onCancel(this);
        }
    }
}
