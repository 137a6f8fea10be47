/*
 * Counts down days, hours, minutes and seconds on eight single-digit TextViews drawn in a
 * digital-style asset font. A caller seeds the digits with setTime or addTime, then start
 * schedules a Timer that messages the handler once a second, and each message runs countDown. The
 * displayed text is the running state: countDown reads each digit back, decrements it in place and
 * borrows upward. Once every digit borrows in the same tick, it zeroes the display, opens the live
 * screen for liveId, finishes the hosting activity and stops the timer.
 */
package com.nortevan.rainbow.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.utils.ToastUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class CountDownTimerView extends LinearLayout {

	/**
	 * countDown passes this id to MasterLiveActivity.start when time runs out, so set it before
	 * the countdown can end.
	 */
	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	private long liveId;

	/**
	 结束状态
	 **/
	public boolean isSmart = false;

	private int day_decade, day_unit, hour_decade, hour_unit, min_decade,
			min_unit, sec_decade, sec_unit;

	private TextView tv_hour_decade, tv_hour_unit;

	private TextView tv_day_decade;
	private TextView tv_day_unit;
	private TextView tv_min_decade;
	private TextView tv_min_unit;
	private TextView tv_sec_decade;
	private TextView tv_sec_unit;

	private Timer timer;

	/**
	 * A Handler made with no Looper is tied to the thread that builds the view, so countDown edits
	 * the TextViews there and not on the Timer's background thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			countDown();
		}

	};
	private int day = 0;
	private int hour = 0;
	private int min = 0;
	private int sec = 0;

	private static final String FONT_DIGITAL_7 = "fonts" + File.separator + "digital-7.ttf";
	private Context context;

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_countdowntimers, this);
		tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
		tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
		tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit);
		tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
		tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);
		TextView dian1 = (TextView) view.findViewById(R.id.dian1);
		TextView dian2 = (TextView) view.findViewById(R.id.dian2);
		TextView dian3 = (TextView) view.findViewById(R.id.dian3);

		AssetManager mgr = context.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, FONT_DIGITAL_7);

		tv_hour_decade.setTypeface(tf);
		tv_hour_unit.setTypeface(tf);
		tv_min_decade.setTypeface(tf);
		tv_min_unit.setTypeface(tf);
		tv_sec_decade.setTypeface(tf);
		tv_sec_unit.setTypeface(tf);
		tv_day_decade.setTypeface(tf);
		tv_day_unit.setTypeface(tf);
		dian1.setTypeface(tf);
		dian2.setTypeface(tf);
		dian3.setTypeface(tf);
	}


	public void start() {
		if (timer == null) {
			timer = new Timer();
			// The null check stops a second Timer from adding extra ticks, and the zero delay
			// makes the first decrement happen at once, then one every 1000 ms.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					CountDownTimerView.this.handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}

	public void stop() {
		if (timer != null) {
			// Clearing the field lets start build a new Timer later, since a cancelled Timer
			// cannot be scheduled again.
			timer.cancel();
			timer = null;
		}
	}

	public void addTime(int time) {
		int sec, min, hour, day;

		day = time / 60 / 60 / 24;
		Log.e("小时", day + "");
		Log.e("小时", time % 24 + "");
		// Splits the seconds into parts, e.g. 90061 gives sec 1 and temp 1501, min 1, then temp
		// 25, hour 1 and day 1, so 1 day 01:01:01.
		sec = time % 60;

		int temp = time / 60;
		min = temp % 60;

		temp = temp / 60;
		hour = temp % 24;

		day = temp / 24;
		setTime(day, hour, min, sec);
	}

	public void setTime(int day, int hour, int min, int sec) {
		// Each part must fit its field, with days 0 to 364, or a RuntimeException is thrown before
		// any digit changes.
		if ((day >= 365) || (hour >= 24) || (min >= 60) || (sec >= 60)
				|| (day < 0) || (hour < 0) || (min < 0) || (sec < 0)) {
			throw new RuntimeException(
					"Time format is error,please check out your code");
		}
		// Each value splits into tens and units, e.g. hour 17 gives hour_decade 1 and hour_unit 17
		// - 10 = 7.
		day_decade = day / 10;
		day_unit = day - day_decade * 10;
		hour_decade = hour / 10;
		hour_unit = hour - hour_decade * 10;
		min_decade = min / 10;
		min_unit = min - min_decade * 10;
		sec_decade = sec / 10;
		sec_unit = sec - sec_decade * 10;
		timeClean();
	}

	private void timeClean() {
		tv_day_decade.setText(day_decade + "");
		tv_day_unit.setText(day_unit + "");
		tv_hour_decade.setText(hour_decade + "");
		tv_hour_unit.setText(hour_unit + "");
		tv_min_decade.setText(min_decade + "");
		tv_min_unit.setText(min_unit + "");
		tv_sec_decade.setText(sec_decade + "");
		tv_sec_unit.setText(sec_unit + "");
	}


	/**
	 * The && chain short-circuits, so a digit is decremented only when every lower digit has just
	 * borrowed, e.g. 01:00 becomes 00:59 while the hour and day digits stay untouched.
	 */
	public Boolean countDown() {
		// 逐位递减，只有全部借位（即归零）时才结束
		if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade)
				&& isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade)
				&& isDay4Unit(tv_hour_unit) && isDay4Decade(tv_hour_decade)
				&& isDay4Unit(tv_day_unit) && isDay4Decade(tv_day_decade)) {
			// Reached only when all eight digits borrowed in one tick, meaning the display read
			// all zeros; the wrap values just written are replaced with 0.
			ToastUtils.showSafeToast("时间到了");
			isSmart=true;
			tv_day_decade.setText("0");
			tv_day_unit.setText("0");
			tv_hour_decade.setText("0");
			tv_hour_unit.setText("0");
			tv_min_decade.setText("0");
			tv_min_unit.setText("0");
			tv_sec_decade.setText("0");
			tv_sec_unit.setText("0");
			MasterLiveActivity.start(liveId);//跳转
			// The view's context must be a MasterBespeakActivity, or this cast throws
			// ClassCastException.
			MasterBespeakActivity activity = (MasterBespeakActivity) context;
			activity.finish();
			stop();
		}
		return false;
	}

	public void setVideo(long id) {
		MasterLiveActivity.start(id);
	}

	private boolean isCarry4Decade(TextView tv) {
		// Parses the digit on screen, so each TextView must already hold numeric text, as setTime
		// writes, before the first tick.
		int time = Integer.valueOf(tv.getText().toString());
		if (--time < 0) {
			// Minute and second tens wrap to 5 on a borrow.
			tv.setText(5 + "");
			return true;
		} else {
			tv.setText(time + "");
			return false;
		}
	}

	private boolean isCarry4Unit(TextView tv) {
		int time = Integer.valueOf(tv.getText().toString());
		if (--time < 0) {
			tv.setText(9 + "");
			return true;
		} else {
			tv.setText(time + "");
			return false;
		}
	}

	/**
	 * Hour units wrap to 9 while the tens are above zero, else to 3 with tens to 2, giving 23 after
	 * a borrow; the same wrap is also used for the day digits.
	 */
	private boolean isDay4Unit(TextView tv) {
		int time = Integer.valueOf(tv.getText().toString());
		if (--time < 0) {
			TextView decade = tv == tv_hour_unit ? tv_hour_decade : tv_day_decade;
			tv.setText(("0".equals(decade.getText().toString()) ? 3 : 9) + "");
			return true;
		} else {
			tv.setText(time + "");
			return false;
		}
	}

	private boolean isDay4Decade(TextView tv) {
		int time = Integer.valueOf(tv.getText().toString());
		if (--time < 0) {
			// Hour and day tens wrap to 2, pairing with the 3 that isDay4Unit sets.
			tv.setText(2 + "");
			return true;
		} else {
			tv.setText(time + "");
			return false;
		}
	}


}
