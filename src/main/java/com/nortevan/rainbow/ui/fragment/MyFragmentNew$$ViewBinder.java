/*
 * Connects the views of the MyFragmentNew layout to that fragment's fields and sends their clicks
 * to its handler methods. bind looks up each id in source through the finder. Where the fragment
 * has a matching field, it casts the view into that field. Where a handler exists, it attaches a
 * debouncing click listener that calls the handler on the target. unbind nulls the same eighteen
 * fields that bind assigns. bind must run only after the layout is inflated, because every lookup
 * is required. unbind pairs with it when the fragment's views go away.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * The type parameter accepts MyFragmentNew or any subclass, so the same binder fills the inherited
 * fields and calls the inherited handlers.
 */
public class MyFragmentNew$$ViewBinder<T extends MyFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each block reassigns it before casting or
        // attaching a listener, so a listener always goes on the view found just above it and
        // never on an earlier one.
        View view;
        // The description string is used only to build the error raised when the id is missing
        // from source. It names both the field and the method, so a missing view points straight
        // at both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onPhotoClick'");
        target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
        // handled. A quick double tap on the photo therefore calls onPhotoClick once and opens one
        // screen, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_works, "field 'mTvMyWorks' and method 'startMyWorksActivity'");
        target.mTvMyWorks = finder.castView(view, R.id.tv_my_works, "field 'mTvMyWorks'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMyWorksActivity();
            }
        });
        // This view gets a field but no listener. The fragment only writes the purchase count into
        // it, and taps on the surrounding purchased row are handled through ll_my_purchased
        // further down.
        view = finder.findRequiredView(source, R.id.tv_purchased_number, "field 'mTvPurchasedNumber'");
        target.mTvPurchasedNumber = finder.castView(view, R.id.tv_purchased_number, "field 'mTvPurchasedNumber'");
        // The field is named mIvSignOut but is bound to the tv_sign_out id and cast to the field's
        // declared TextView type. Its clicks go to signOut.
        view = finder.findRequiredView(source, R.id.tv_sign_out, "field 'mIvSignOut' and method 'signOut'");
        target.mIvSignOut = finder.castView(view, R.id.tv_sign_out, "field 'mIvSignOut'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOut();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_not_signed, "field 'mTvNotSigned' and method 'onOutSigned'");
        target.mTvNotSigned = finder.castView(view, R.id.tv_not_signed, "field 'mTvNotSigned'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOutSigned();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_group1, "field 'mLlMyGroup1'");
        target.mLlMyGroup1 = finder.castView(view, R.id.ll_my_group1, "field 'mLlMyGroup1'");
        view = finder.findRequiredView(source, R.id.ll_my_group2, "field 'mLlMyGroup2'");
        target.mLlMyGroup2 = finder.castView(view, R.id.ll_my_group2, "field 'mLlMyGroup2'");
        // mTishi is declared as a plain View, so the found view is assigned directly with no
        // castView step. Any view type in the layout under that id will fit.
        view = finder.findRequiredView(source, R.id.tishi, "field 'mTishi'");
        target.mTishi = view;
        // The swipe layout must resolve here, because the fragment's init builds its refresh
        // helper around this field right after binding.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_user_bg, "field 'mLlUserBg'");
        target.mLlUserBg = finder.castView(view, R.id.ll_user_bg, "field 'mLlUserBg'");
        view = finder.findRequiredView(source, R.id.rl_my_works, "field 'mRlMyWorks'");
        target.mRlMyWorks = finder.castView(view, R.id.rl_my_works, "field 'mRlMyWorks'");
        // This row keeps a field so the fragment can hide or show it. Each successful student-info
        // response decides its visibility, and the click opens the question list.
        view = finder.findRequiredView(source, R.id.rl_my_question, "field 'mRlMyQuestion' and method 'toMyQuestion'");
        target.mRlMyQuestion = finder.castView(view, R.id.rl_my_question, "field 'mRlMyQuestion'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyQuestion();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_money, "field 'mLlMyMoney' and method 'toRedPack'");
        target.mLlMyMoney = finder.castView(view, R.id.ll_my_money, "field 'mLlMyMoney'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRedPack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // tvMyWatch and tvMyQuestion use a different prefix from the other fields. The binder
        // writes whatever names the fields carry, so renaming a field means changing the matching
        // assignment here and in unbind.
        view = finder.findRequiredView(source, R.id.tv_my_watch, "field 'tvMyWatch' and method 'startMywatchActivity'");
        target.tvMyWatch = finder.castView(view, R.id.tv_my_watch, "field 'tvMyWatch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMywatchActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_question, "field 'tvMyQuestion'");
        target.tvMyQuestion = finder.castView(view, R.id.tv_my_question, "field 'tvMyQuestion'");
        // rl_message is one of two views that call startMessage; btn_message, bound further down,
        // calls the same handler. Either tap clears the message flag.
        view = finder.findRequiredView(source, R.id.rl_message, "field 'mRvMessage' and method 'startMessage'");
        target.mRvMessage = finder.castView(view, R.id.rl_message, "field 'mRvMessage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessage();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_personal_page, "field 'mTvpersonalPage' and method 'startPersonalPageActivity'");
        target.mTvpersonalPage = finder.castView(view, R.id.tv_personal_page, "field 'mTvpersonalPage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPersonalPageActivity();
            }
        });
        // From here on, each view is found only to receive a click listener and no field is
        // assigned. unbind therefore has nothing to clear for these ids, but they must still exist
        // in the layout, or bind fails.
        view = finder.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_purchased, "method 'startMyPurchasedActivity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMyPurchasedActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_collected_viewed, "method 'startCollectedAndViewedActivity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startCollectedAndViewedActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_personal_info, "method 'startPersonalInformationActivity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPersonalInformationActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about_us, "method 'toAboutUs'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAboutUs();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_service_agreement, "method 'toServiceAgreement'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toServiceAgreement();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_privacy_policy, "method 'toPrivacyPolicy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPrivacyPolicy();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'startClearCache'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_faq, "method 'toFAQ'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFAQ();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_check_updates, "method 'checkUpdate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpdate();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_feedback, "method 'startFeedback'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startFeedback();
            }
        });
        // A second view for the same handler as rl_message. Both ids appear in the fragment's
        // single @OnClick list for startMessage.
        view = finder.findRequiredView(source, R.id.btn_message, "method 'startMessage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessage();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'signUp'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUp();
            }
        });
        // The last binding. The login text calls logIn directly, while the photo and name views
        // reach logIn only through their own handlers when the user is logged out.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'logIn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logIn();
            }
        });
    }

    /**
     * Clears exactly the eighteen fields that bind assigned, in the same order, so the fragment
     * drops its view references. Views bound only for clicks have no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mIvPhoto = null;
        target.mTvMyWorks = null;
        target.mTvPurchasedNumber = null;
        target.mIvSignOut = null;
        target.mTvNotSigned = null;
        target.mLlMyGroup1 = null;
        target.mLlMyGroup2 = null;
        target.mTishi = null;
        target.mSwipeRefreshLayout = null;
        target.mLlUserBg = null;
        target.mRlMyWorks = null;
        target.mRlMyQuestion = null;
        target.mLlMyMoney = null;
        target.mTvMoney = null;
        target.tvMyWatch = null;
        target.tvMyQuestion = null;
        target.mRvMessage = null;
        target.mTvpersonalPage = null;
    }
}
