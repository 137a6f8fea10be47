/*
 * Base click listener that forwards a click to onMultiClick only when at least the set delay, 800
 * ms unless given, has passed since the last accepted click.
 */
package com.nortevan.rainbow.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Description : 控制点击事件多久才能触发一次
 */

public abstract class OnMultiClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔默认不能少于800毫秒
    private int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Static, so every instance shares this window. A click accepted on one button blocks clicks
     * on all others until the delay passes.
     */
    private static long lastClickTime;

    public OnMultiClickListener(int time) {
        this.MIN_CLICK_DELAY_TIME = time;
    }

    public OnMultiClickListener() {
    }

	/**
	 * 距上次点击超过点击间隔时回调
	 */
	public abstract void onMultiClick(View v);

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		long curClickTime = System.currentTimeMillis();
		// Example with 800 ms: a click is accepted at 1000. A click at 1500 is dropped and does
		// not move the window. A click at 1800 is passed on.
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			// 超过点击间隔后再将lastClickTime重置为当前点击时间
			lastClickTime = curClickTime;
			onMultiClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
