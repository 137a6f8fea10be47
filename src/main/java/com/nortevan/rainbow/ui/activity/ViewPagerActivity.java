/*
 * Shows a swipeable gallery of images with a caption and a current/total counter. The static start
 * method parks the list, caption and starting index in static fields and launches the activity.
 * initView then reads them back: it fills the text views, installs a pager adapter that builds one
 * zoomable PhotoView per URL, and attaches a scroll listener that keeps the counter current. Each
 * lifecycle override reports its stage to the NBS monitoring agent and then calls super.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.ui.view.viewpagerlibrary.PhotoView;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 查看大图的activity
 */
@NBSInstrumented
public class ViewPagerActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.photo_pager)
    ViewPager mPager;// 图片容器
    @Bind(R.id.photo_now)
    TextView mAmountNow;// 当前显示的图片序号
    @Bind(R.id.photo_all)
    TextView mAmountAll;// 图片总数
    @Bind(R.id.photo_content)
    TextView mContent;// 介绍文字
    
    /**
     * Static so start can hand data over without an Intent; they keep the last values until start
     * runs again, and stay null and 0 if start never ran in this process.
     */
    private static List<String> mList;
    private static String mText;
    private static int mPosition;

    /***
     * 跳转该activity 的方法
     * @param list 显示的图片数组
     * @param text 图片的描述
     * @param position 图片的位置索引
     */
    public static void start(List<String> list, String text, int position) {
        mList = list;
        mText = text;
        mPosition = position;
        AppUtils.startActivity(ViewPagerActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void initView() {
        // initData fills the labels first, and the listener is attached only after initViewPager
        // has jumped to mPosition, so that initial jump does not reach the listener.
        initData();
        initViewPager();
        initListener();
    }

    @Override
    protected void initData() {
        mContent.setText(mText);
        // The int sum is computed before the string concatenation, so index 2 shows "3" rather
        // than "21".
        mAmountNow.setText(mPosition + 1 + "");
        // Like getCount(), this line treats a null list as empty.
        mAmountAll.setText((mList == null ? 0 : mList.size()) + "");
    }

    private void initViewPager() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This works because instantiateItem returns the PhotoView itself as the page's
                // key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ViewPagerActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Only called for positions below getCount, so a null list never reaches this get;
                // every page builds a new view.
                ImageUtils.loadPVImage(ViewPagerActivity.this, mList.get(position).toString(), photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, keeping the container in step
                // with the pages the pager holds.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the pager has pages to move to; ViewPager clamps an index past
        // the end.
        mPager.setCurrentItem(mPosition);
    }

    private void initListener() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter follows the page index reported while scrolling, shown one-based:
                // position 0 shows "1".
                mAmountNow.setText(position + 1 + "");
            }

            @Override
            public void onPageSelected(int position) {
                // Only tracing happens here; the visible counter is updated in onPageScrolled.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Closes the activity; the static list, caption and index are not cleared.
        finish();
    }


    /**
     * callback method invoked after the OnCreate lifecycle method called
     *
     * @param savedInstanceState instance state
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * callback method invoked after the OnResume lifecycle method called.
     */
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    /**
     * callback method invoked before the onStart lifecycle method called
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    /**
     * callback method invoked before the onStop lifecycle method called
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
