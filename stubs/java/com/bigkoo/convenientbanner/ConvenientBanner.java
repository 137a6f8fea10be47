// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry here): small working replacement, written from the app's callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: a {@link ViewPager} with one page per data item (each page made by a holder
 * from the creator), a row of indicator dots at the bottom, and optional auto turning that moves
 * to the next page (wrapping to the first) at a fixed interval.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    /** [0]: dot of the other pages, [1]: dot of the current page. */
    private int[] mPageIndicatorIds;
    private long mAutoTurningTime;
    private boolean mTurning;

    private final Runnable mAdSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) return;
            int count = mDatas.size();
            if (count > 1) {
                // Past the last page this wraps to page 0 with a smooth scroll back across every
                // page. The library's banner, when looping, instead keeps turning forward through
                // an endlessly repeating pager, so the wrap is not visible.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePointViews(position);
            }
        });
    }

    /** Shows one page per item of datas (none for null), starting at the first page. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerPageAdapter());
        if (mPageIndicatorIds != null) setPageIndicator(mPageIndicatorIds);
        return this;
    }

    /** Draws one dot per page: page_indicatorId[0] for the others, [1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        mPageIndicatorIds = page_indicatorId;
        mIndicatorLayout.removeAllViews();
        mPointViews.clear();
        if (page_indicatorId == null || page_indicatorId.length < 2) return this;
        int margin = dp(3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicatorLayout.addView(point, lp);
            mPointViews.add(point);
        }
        updatePointViews(mViewPager.getCurrentItem());
        return this;
    }

    /** Turns to the next page every autoTurningTime milliseconds until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (mTurning) stopTurning();
        mTurning = true;
        mAutoTurningTime = autoTurningTime;
        postDelayed(mAdSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mAdSwitchTask);
    }

    private void updatePointViews(int current) {
        if (mPageIndicatorIds == null || mPageIndicatorIds.length < 2) return;
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == current ? mPageIndicatorIds[1] : mPageIndicatorIds[0]);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is exactly the number of items, so swiping stops at the first and last
            // pages. The library's looping banner reports a much larger count and maps each
            // position back onto the data.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
