/*
 * Abstract base for course detail screens, with a header of teacher, course, price and action
 * buttons above a three-page pager whose tabs are radio buttons. Subclasses provide
 * iniDataByIntent, and initData, onNewIntent and each PayEvent all end in it with the activity's
 * current intent, so a payment reloads the course being shown. onPageSelected and onCheckedChanged
 * mirror each other to keep tab and page in step. The remaining helpers set prices, button colours
 * and labels, share listeners and a not-purchased dialog for subclasses. The four click hooks do
 * nothing until overridden.
 */
package com.nortevan.rainbow.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.model.LiveSearchResult;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * LAYOUT_ID_KONWLEDGE and LAYOUT_ID_REQUIRE share item_text and so hold equal values.
     */
    public static final int LAYOUT_ID_KONWLEDGE = R.layout.item_text;
    public static final int LAYOUT_ID_LIST = R.layout.item_recycler;
    public static final int LAYOUT_ID_TEACHER_INTRO = R.layout.item_teacher_intro;
    public static final int LAYOUT_ID_REQUIRE = R.layout.item_text;

    /**
     * Each TAB_INDEX is the pager position paired with the radio button whose id follows it;
     * onPageSelected and onCheckedChanged map between the two.
     */
    public static final int TAB_INDEX_KONWLEDGE = 0;
    public static final int TAB_ID_KONWLEDGE = R.id.rb_konwledge;
    public static final int TAB_INDEX_REVIEW = 1;
    public static final int TAB_ID_REVIEW = R.id.rb_review;
    public static final int TAB_INDEX_MASTER_INTRO = 2;
    public static final int TAB_ID_MASTER_INTRO = R.id.rb_master_intro;

    public static final String PRICE_UNIT_RMB = "元";
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.vp_master_course)
    ViewPager vContentPager;
    @Bind(R.id.rg_live_tabs)
    RadioGroup vRgTabs;
    @Bind(R.id.rb_konwledge)
    RadioButton vRbKnow;
    @Bind(R.id.rb_review)
    RadioButton vRbReview;
    @Bind(R.id.rb_master_intro)
    RadioButton vRbIntro;
    @Bind(R.id.iv_master_avatar)
    ImageView vIvAvatar;
    @Bind(R.id.tv_teacher_name)
    TextView vTvName;
    @Bind(R.id.tv_teacher_title)
    TextView vTvTitle;
    @Bind(R.id.tv_course_title)
    TextView vTvCourse;
    @Bind(R.id.iv_live_preview)
    ImageView vIvPreview;
    @Bind(R.id.iv_collect)
    TextView mIvCollect;
    @Bind(R.id.tv_course_price)
    TextView mTvMasterPrice;
    @Bind(R.id.iv_share)
    TextView mIvShare;
    @Bind(R.id.tv_btn_1)
    TextView mIvBuy;
    @Bind(R.id.iv_audition)
    TextView mIVaudition;
    @Bind(R.id.iv_audition_play)
    Button mIVauditionPlay;
    List<View> viewList;

    /**
     * A price of 0 leaves the view's current text untouched; any other value, negatives included,
     * is written with the unit, so 199 becomes "199元".
     */
    protected void setPrice(TextView view, int mobilePrice) {
        if (mobilePrice != 0)
            view.setText(mobilePrice + BaseDetailActivity.PRICE_UNIT_RMB);
    }

    /**
     * These empty hooks are reached through the debounced listeners set in
     * BaseDetailActivity$$ViewBinder; subclasses override them to act on clicks.
     */
    @OnClick({R.id.iv_live_preview})
    protected void previewClick() {
    }

    @OnClick({R.id.iv_master_avatar})
    public void avatarClick() {
    }

    @OnClick({R.id.iv_audition_play})
    protected void auditionPlayClick() {

    }

    @OnClick({R.id.iv_audition})
    protected void auditionClick() {

    }


    /**
     * Runs on every PayEvent delivered while this activity is registered, reloading through
     * initData with whatever intent getIntent returns at that moment.
     */
    @Subscribe
    public void onRefreshEvent(PayEvent event) {
        initData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onRefreshEvent only receives PayEvent posts while this object is registered with the
        // event bus, which this override asks for.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_deatils;
    }

    @Override
    protected void initData() {
        iniDataByIntent(getIntent());
    }

    /**
     * Checked means a red_title_bar background and unchecked means gray_transparent80; a null text
     * keeps the label already on the view.
     */
    protected void setBtnImg(TextView view, boolean isCheck, String text) {
        if (isCheck)
            view.setBackgroundColor(UIUtils.getColor(R.color.red_title_bar));
        else {
            view.setBackgroundColor(UIUtils.getColor(R.color.gray_transparent80));
        }
        if (text != null)
            view.setText(text);
    }


    /**
     * 刷新详情需要使用的数据
     *
     * @param intent intent
     */
    protected abstract void iniDataByIntent(Intent intent);

    protected void setBtnPlayImg(Button btnView, String text) {
        if (text != null)
            btnView.setText(text);
    }

    /**
     * The returned listener reads shareView's fields when clicked, not when built, and wraps the
     * share call in the NBS click enter and exit hooks.
     */
    protected View.OnClickListener getShareClickListener(final LiveSearchResult.ShareView shareView, final String videoUrl) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ShareUtils.share(shareView.shareContent, shareView.shareTitle, shareView.shareUrl, shareView.sharePic, videoUrl, getShareListener(shareView.shareTitle, shareView.shareUrl));
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    protected UMShareListener getShareListener(final String shareTitle, final String shareUrl) {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showSafeToast("分享成功");
                ShareUtils.shareCallback(share_media + "", shareTitle, shareUrl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showSafeToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showSafeToast("取消分享");
            }
        };
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        switch (position) {
            case TAB_INDEX_KONWLEDGE:
                vRbKnow.setChecked(true);
                break;
            case TAB_INDEX_REVIEW:
                vRbReview.setChecked(true);
                break;
            case TAB_INDEX_MASTER_INTRO:
                vRbIntro.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A button that onPageSelected checked lands here and asks for the page already shown;
        // ViewPager does not report a change for its current item, so the two handlers do not
        // loop.
        switch (checkedId) {
            case R.id.rb_konwledge:
                vContentPager.setCurrentItem(TAB_INDEX_KONWLEDGE);
                break;
            case R.id.rb_review:
                vContentPager.setCurrentItem(TAB_INDEX_REVIEW);
                break;
            case R.id.rb_master_intro:
                vContentPager.setCurrentItem(TAB_INDEX_MASTER_INTRO);
                break;
        }
    }


    protected long getLongByIntent(Intent intent, String key) {
        // Returns 0 when the key is absent, so callers cannot tell a missing extra from a stored
        // 0.
        return intent.getLongExtra(key, 0);
    }

    /**
     * Reloads with the new intent, so one instance can show another course. The intent is stored,
     * so a later PayEvent reloads this course too.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iniDataByIntent(intent);
    }

    /**
     * Builds but does not show the dialog; its only button is the negative one, which just
     * dismisses it.
     */
    protected Dialog getDiaLog() {
        return new AlertDialog.Builder(this).setMessage("您尚未购买本课程，请返回选择试看或者购买。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    /**
     * For example, isBuy false gives mIvBuy "购买" and mIVaudition "试看" on gray backgrounds and
     * labels the play button "试看"; isBuy true switches them to "已购买", "播放" and "播放" on red.
     */
    protected void setBuyUI(boolean isBuy) {
        String buyText = "购买";
        String btn1Text = "试看";
        if (isBuy) {
            buyText = "已购买";
            btn1Text = "播放";
        }
        setBtnImg(mIvBuy, isBuy, buyText);
        setBtnImg(mIVaudition, isBuy, btn1Text);
        setBtnPlayImg(mIVauditionPlay, btn1Text);
    }
}
