/*
 * Shows a swipeable set of pictures whose URLs come from the "opernUrl" string-list extra.
 * initData hands that list to a PictureSlidePagerAdapter on the view pager. It then listens for
 * page changes and writes a "current/total" counter into the title view as the pager scrolls.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.adapter.PictureSlidePagerAdapter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @描述：文字标识界面
 * @使用场景：看图界面
 */
@NBSInstrumented
public class TrackTitleActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_indicator)
    TextView tv_indicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<String> strings;
    private Context mContext;

    private PictureSlidePagerAdapter adapter;
    private ArrayList<String> urlList;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_title;
    }

    @Override
    protected void initData() {
        mContext = this;
        strings = new ArrayList<>();
        // The intent's list replaces the empty list made on the line before, and it is what
        // decides how many pages the pager has.
        strings = getIntent().getStringArrayListExtra("opernUrl");
        // The title starts blank and is filled by the first scroll callback.
        mTvTitle.setText("");
        Collections.addAll(strings);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);

        // The pager uses the fragment manager, so each URL's page is provided by the adapter.
        adapter = new PictureSlidePagerAdapter(getSupportFragmentManager(), strings);
        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page as position, so the counter follows
                // that page while the user is dragging. For example, position 0 with 5 URLs shows
                // "1/5", and partway through a swipe to the second page it still shows "1/5".
                mTvTitle.setText(String.valueOf(position+1) + "/" +strings.size());
            }

            @Override
            public void onPageSelected(int position) {
                // Page selection is only reported to the tracing agent; the counter itself is
                // updated in onPageScrolled.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Each lifecycle override reports the event, with the class's simple name, to the NBS tracing
     * agent before calling super.
     */
    public void onPostCreate(Bundle paramBundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(paramBundle);
	}
	
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
}
