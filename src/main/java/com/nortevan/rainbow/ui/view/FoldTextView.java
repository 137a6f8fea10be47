package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Introduction text that shows its first lines with an ellipsis; a tap unfolds the whole text and
 * another tap folds it again.
 */
public class FoldTextView extends TextView implements View.OnClickListener {

    private static final int FOLDED_LINES = 3;

    private boolean mFolded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mFolded = !mFolded;
        setMaxLines(mFolded ? FOLDED_LINES : Integer.MAX_VALUE);
    }
}
