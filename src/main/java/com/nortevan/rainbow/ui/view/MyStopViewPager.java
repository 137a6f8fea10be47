package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager that does not page on a swipe; pages change only through its tabs (setCurrentItem).
 */
public class MyStopViewPager extends ViewPager {

    public MyStopViewPager(Context context) {
        super(context);
    }

    public MyStopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
