// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): small working replacement, written from the app's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date-picking dialog at the bottom of the screen: a header (cancel and confirm), a centre with
 * three wheels for year, month and day, and an optional footer. Subclasses may replace any of the
 * three parts and the backgrounds. {@link #onSubmit()} hands the selected date to the listener as
 * strings: a four-digit year, and month and day padded to two digits ("1990", "05", "03"); it
 * does not close the dialog, {@link #dismiss()} does.
 */
public class DatePicker {
    protected Activity activity;
    private Dialog mDialog;
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private int mAnimationStyle = -1;
    private OnYearMonthDayPickListener mOnYearMonthDayPickListener;
    private NumberPicker mYearView;
    private NumberPicker mMonthView;
    private NumberPicker mDayView;

    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    /** Mode 0 picks year, month and day; it is the only mode offered here. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        mSelectedYear = today.get(Calendar.YEAR);
        mSelectedMonth = today.get(Calendar.MONTH) + 1;
        mSelectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** The years offered, both ends included. */
    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    /** Month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
        if (mYearView != null) applySelection();
    }

    /** A window animation style resource; -1 keeps the dialog's own animation. */
    public void setAnimationStyle(int animRes) {
        mAnimationStyle = animRes;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnYearMonthDayPickListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = makeDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    private Dialog makeDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getBackgroundResource() != 0) root.setBackgroundResource(getBackgroundResource());
        ViewGroup.LayoutParams matchWrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View header = makeHeaderView();
        if (header != null) root.addView(header, matchWrap);
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View footer = makeFooterView();
        if (footer != null) root.addView(footer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (mAnimationStyle != -1) window.setWindowAnimations(mAnimationStyle);
        }
        return dialog;
    }

    /** The default header: cancel on the left, confirm on the right; both close the dialog. */
    protected View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        TextView submit = makeButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        View space = new View(activity);
        header.addView(cancel);
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit);
        return header;
    }

    /** Three wheels: year (within the range), month 1-12 and the days of that month. */
    protected View makeCenterView() {
        LinearLayout center = new LinearLayout(activity);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return pad(value);
            }
        };
        mYearView = new NumberPicker(activity);
        mMonthView = new NumberPicker(activity);
        mMonthView.setMinValue(1);
        mMonthView.setMaxValue(12);
        mMonthView.setFormatter(twoDigits);
        mDayView = new NumberPicker(activity);
        mDayView.setMinValue(1);
        mDayView.setFormatter(twoDigits);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelectedYear = mYearView.getValue();
                mSelectedMonth = mMonthView.getValue();
                mSelectedDay = mDayView.getValue();
                applySelection();
            }
        };
        mYearView.setOnValueChangedListener(listener);
        mMonthView.setOnValueChangedListener(listener);
        mDayView.setOnValueChangedListener(listener);
        applySelection();
        center.addView(mYearView);
        center.addView(makeLabel("年"));
        center.addView(mMonthView);
        center.addView(makeLabel("月"));
        center.addView(mDayView);
        center.addView(makeLabel("日"));
        return center;
    }

    protected View makeFooterView() {
        return null;
    }

    /** The background drawable of the dialog's content; 0 for none. */
    protected int getBackgroundResource() {
        return 0;
    }

    /** The colour of the dialog window behind the content. */
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    /** Reports the selected date to the listener. */
    protected void onSubmit() {
        if (mOnYearMonthDayPickListener != null) {
            mOnYearMonthDayPickListener.onDatePicked(String.valueOf(mSelectedYear),
                    pad(mSelectedMonth), pad(mSelectedDay));
        }
    }

    /** Called when the pick is cancelled; nothing by default. */
    protected void onCancel() {
    }

    /** Keeps the selection inside the range and the month's days, and shows it on the wheels. */
    private void applySelection() {
        int startYear = Math.min(mStartYear, mEndYear);
        int endYear = Math.max(mStartYear, mEndYear);
        mSelectedYear = Math.max(startYear, Math.min(endYear, mSelectedYear));
        mSelectedMonth = Math.max(1, Math.min(12, mSelectedMonth));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelectedYear, mSelectedMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mSelectedDay = Math.max(1, Math.min(days, mSelectedDay));
        if (mYearView == null) return;
        mYearView.setMinValue(startYear);
        mYearView.setMaxValue(endYear);
        mYearView.setValue(mSelectedYear);
        mMonthView.setValue(mSelectedMonth);
        mDayView.setMaxValue(days);
        mDayView.setValue(mSelectedDay);
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(activity);
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setText(text);
        return button;
    }

    private TextView makeLabel(String text) {
        TextView label = new TextView(activity);
        label.setPadding(dp(4), 0, dp(12), 0);
        label.setText(text);
        return label;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
