package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of section letters beside a list. Touching or dragging over it reports the letter
 * under the finger to the filter; lifting the finger reports no letter (null).
 */
public class IndexBar extends View {

    /**
     * Told which section is touched: the touch height, its index and its letter.
     */
    public interface IIndexBarFilter {
        void filterList(float sideIndexY, int currentPosition, String previewText);
    }

    private String[] mSections = new String[0];
    private IIndexBarFilter mIndexBarFilter;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentPosition = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSections(String[] sections) {
        mSections = sections != null ? sections : new String[0];
        invalidate();
    }

    public void setIndexBarFilter(IIndexBarFilter indexBarFilter) {
        mIndexBarFilter = indexBarFilter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSections.length == 0) {
            return;
        }
        float sectionHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mSections.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = sectionHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mSections.length; i++) {
            mPaint.setColor(i == mCurrentPosition ? Color.RED : Color.GRAY);
            canvas.drawText(mSections[i], x, getPaddingTop() + sectionHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mSections.length == 0) {
                    return true;
                }
                float y = event.getY();
                float sectionHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mSections.length;
                int position = (int) ((y - getPaddingTop()) / sectionHeight);
                position = Math.max(0, Math.min(position, mSections.length - 1));
                if (position != mCurrentPosition) {
                    mCurrentPosition = position;
                    invalidate();
                    if (mIndexBarFilter != null) {
                        mIndexBarFilter.filterList(y, position, mSections[position]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentPosition = -1;
                invalidate();
                if (mIndexBarFilter != null) {
                    mIndexBarFilter.filterList(event.getY(), -1, null);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
