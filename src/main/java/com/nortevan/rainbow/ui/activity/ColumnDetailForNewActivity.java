/*
 * Shows a column's detail screen: a banner, a title and a tabbed pager of introduction and video
 * fragments, plus a Q&A fragment when Q&A is enabled. start packs the id, Q&A flag, title and
 * image into an Intent; initData reads them back, builds the page list and hands it to
 * setupViewPager, which attaches the adapter and tabs. The question bar shows only while the third
 * tab is selected. Both the question and share actions read static values published by
 * ColumnDetailForIntroductionFragment, so they depend on that fragment having loaded first.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.ui.fragment.ColumnDetailForIntroductionFragment;
import com.nortevan.rainbow.ui.fragment.ColumnDetailForQuestionAndAnswerFragment;
import com.nortevan.rainbow.ui.fragment.ColumnDetailForVideoFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

@NBSInstrumented
public class ColumnDetailForNewActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.stlMyTabLayout)
    SmartTabLayout stlMyTabLayout;
    @Bind(R.id.vpMyViewPage)
    ViewPager vpMyViewPage;
    @Bind(R.id.ln_put_question)
    LinearLayout lnputQuestion;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ivImageBanner)
    ImageView ivImageBanner;
    private FragmentPagerItems mPages;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Tab titles for introduction, video and Q&A. The two-title array is the same list without
     * Q&A, and each title is picked by the same index as the page it labels.
     */
    String[] mThreeTitles = {"简介", "视频", "问答"};
    String[] mTwoTitles = {"简介", "视频"};
    /**
     * Column id from the launching Intent; it defaults to 0 when absent and goes into every page's
     * bundle.
     */
    private int typeID;
    /**
     * Any nonzero value means the column offers Q&A and gets a third tab.
     */
    private int isQa;
    private String image;
    private ShareInfo mShareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_detail_new;
    }

    /**
     * Applies a white system bar colour as a side effect and still returns false to the base
     * class.
     */
    @Override
    protected boolean isSystemBar() {
        systemBarColor("#ffffff");
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        typeID = intent.getIntExtra("id", 0);
        isQa = intent.getIntExtra("isQa", 0);
        image = intent.getStringExtra("image");
        // The banner is loaded only for a non-empty URL; otherwise the image view keeps its layout
        // default.
        if (!StringUtils.isEmpty(image)) {
            ImageUtils.loadImage(image, ivImageBanner);
        }
        tvTitle.setText(intent.getStringExtra("title"));
        // Stays hidden until onPageSelected reports position 2, because the first page shown is
        // the introduction.
        lnputQuestion.setVisibility(View.GONE); //默认先隐藏
        mPages = new FragmentPagerItems(ColumnDetailForNewActivity.this);
        // Any nonzero isQa, such as 1, adds three pages. With 0 only two are added, so position 2,
        // and with it the question bar, never appears.
        if (isQa != 0) {
            mPages.add(FragmentPagerItem.of(mThreeTitles[0], ColumnDetailForIntroductionFragment.class, ColumnDetailForIntroductionFragment.createBundle(typeID)));
            mPages.add(FragmentPagerItem.of(mThreeTitles[1], ColumnDetailForVideoFragment.class, ColumnDetailForVideoFragment.createBundle(typeID)));
            mPages.add(FragmentPagerItem.of(mThreeTitles[2], ColumnDetailForQuestionAndAnswerFragment.class, ColumnDetailForQuestionAndAnswerFragment.createBundle(typeID)));

        } else {
            mPages.add(FragmentPagerItem.of(mTwoTitles[0], ColumnDetailForIntroductionFragment.class, ColumnDetailForIntroductionFragment.createBundle(typeID)));
            mPages.add(FragmentPagerItem.of(mTwoTitles[1], ColumnDetailForVideoFragment.class, ColumnDetailForVideoFragment.createBundle(typeID)));
        }
        setupViewPager();
        // A logged-out user is sent to login. A logged-in user whose passportId equals the owner
        // id held in the fragment's static field gets a "cannot ask yourself" toast. Anyone else
        // opens PutQuestionActivity with the column id, the owner's passportId and the Q&A price.
        lnputQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the whole handler, so every branch must
                // fall through to the exit call rather than return early.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (AppUtils.isLogin()) {
                    if ((int) AppUtils.getCurrentAccount().passportId == (int) ColumnDetailForIntroductionFragment.passportId) {
                        ToastUtils.showSafeToast("不能向自己提问");
                    } else {
                        PutQuestionActivity.start(0, typeID, ColumnDetailForIntroductionFragment.passportId,
                                ColumnDetailForIntroductionFragment.qaPrice);
                    }
                } else {
                    //跳转到登录界面
                    LoginActivity.start();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Must run after mPages is filled, because the adapter takes the list as built and the tab
     * layout needs the pager to already have its adapter.
     */
    private void setupViewPager() {

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPages);
        vpMyViewPage.setAdapter(mAdapter);
        // The custom tab layout and its text view id are set before setViewPager, which creates
        // the tabs.
        stlMyTabLayout.setCustomTabView(R.layout.view_per_tab_text, R.id.tv_tab);
        stlMyTabLayout.setViewPager(vpMyViewPage);
        // The listener is registered through the tab layout, which forwards the pager's page
        // events to it.
        stlMyTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Position 2 exists only in the three-tab case, so the question bar is toggled
                // just for the Q&A page.
                if (position == 2) {
                    lnputQuestion.setVisibility(View.VISIBLE);
                } else {
                    lnputQuestion.setVisibility(View.GONE);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the Intent on the application context and launches it through AppUtils. A null or
     * empty image skips the banner load in initData.
     */
    public static void start(int id, int isQaType, String title, String image) {
        Intent intent = new Intent(AppUtils.getAppContext(), ColumnDetailForNewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isQa", isQaType);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        Log.e("----------start", id + "  " + isQaType +" "+title);
        AppUtils.startActivity(intent);
    }

    /**
     * Shares only after the introduction fragment has set its static shareView; until then a
     * "nothing to share" toast appears.
     */
    @OnClick(R.id.column_detail_share)
    public void onViewClicked() {
        if (ColumnDetailForIntroductionFragment.shareView != null) {
            // Kept in a field so the result callbacks below read the same title and URL when the
            // share finishes.
            mShareInfo = ColumnDetailForIntroductionFragment.shareView;
            ShareUtils.share(mShareInfo.shareContent, mShareInfo.shareTitle, mShareInfo.shareUrl,
                    mShareInfo.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // On success, shows a toast and then reports the platform, title and URL
                    // through shareCallback; the error and cancel callbacks only show a toast.
                    ToastUtils.showToast(share_media + " 分享成功");
                    ShareUtils.shareCallback(share_media + "", mShareInfo.shareTitle, mShareInfo.shareUrl);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showToast(share_media + " 分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtils.showToast(share_media + " 分享取消");

                }
            });
        } else {
            ToastUtils.showSafeToast("暂无分享");
        }
    }

    /**
     * These lifecycle hooks report the class's simple name to the tracing monitor and then defer
     * to the superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
