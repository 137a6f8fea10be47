/*
 * Connects MyFragment's layout to its fields and click handlers. bind looks up each view id under
 * source through the finder, casts it to the field's declared type, and stores it on the target.
 * For ids that also have a handler, bind attaches a DebouncingOnClickListener that calls that
 * method on the target. unbind later sets every field that bind assigned back to null. bind must
 * run after the fragment's view tree exists and before any bound field is read. The fields are
 * valid only until unbind runs.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

/**
 * Type parameter T lets the same binder serve MyFragment or a subclass. Every field it touches is
 * package-visible on MyFragment, which is why this class shares that package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed order, one id at a time, and returns nothing. findRequiredView fails as soon
   * as an id is absent from source, so a layout missing any of these ids stops the whole bind at
   * that point. The quoted description names the field and/or method for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each id's handling completes before the next
    // lookup overwrites it.
    View view;
    // The photo view serves twice: it is stored as mIvPhoto and it also routes clicks to
    // onPhotoClick.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onPhotoClick'");
    // castView checks the found view against the field's type, inferred from the assignment target
    // (ImageView here), and fails with the given description if the view is of another class.
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // The clicked view p0 is ignored because every handler on the fragment takes no arguments.
        target.onPhotoClick();
      }
    });
    // The share text gets both a field, used to show or hide it by login state, and a click route
    // to onShareClick.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onShareClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onShareClick();
      }
    });
    // Ids without a handler get only a lookup and cast; they exist so the fragment can set their
    // text or visibility.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.hor_line, "field 'lineView'");
    // lineView is declared as a plain View, so the found view is assigned directly with no cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.rl_user_information, "field 'mRlUserInformation'");
    target.mRlUserInformation = finder.castView(view, R.id.rl_user_information, "field 'mRlUserInformation'");
    // Personal-info clicks go to startPersonalInformationActivity, which checks login before
    // opening the screen.
    view = finder.findRequiredView(source, R.id.tv_personal_info, "field 'mTvPersonalInfo' and method 'startPersonalInformationActivity'");
    target.mTvPersonalInfo = finder.castView(view, R.id.tv_personal_info, "field 'mTvPersonalInfo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startPersonalInformationActivity();
      }
    });
    // The course-code row is wired to startBindCourseCodeActivity; what it opens is decided in the
    // fragment.
    view = finder.findRequiredView(source, R.id.tv_course_code, "field 'mTvCourseCode' and method 'startBindCourseCodeActivity'");
    target.mTvCourseCode = finder.castView(view, R.id.tv_course_code, "field 'mTvCourseCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startBindCourseCodeActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_works, "field 'mTvMyWorks'");
    target.mTvMyWorks = finder.castView(view, R.id.tv_my_works, "field 'mTvMyWorks'");
    view = finder.findRequiredView(source, R.id.tv_works_number, "field 'mTvWorksNumber'");
    target.mTvWorksNumber = finder.castView(view, R.id.tv_works_number, "field 'mTvWorksNumber'");
    // The whole works row layout is clickable, not just its label or count text, so tapping
    // anywhere on it calls startMyWorksActivity.
    view = finder.findRequiredView(source, R.id.ll_my_works, "field 'mLlMyWorks' and method 'startMyWorksActivity'");
    target.mLlMyWorks = finder.castView(view, R.id.ll_my_works, "field 'mLlMyWorks'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startMyWorksActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_classes, "field 'mTvMyClasses'");
    target.mTvMyClasses = finder.castView(view, R.id.tv_my_classes, "field 'mTvMyClasses'");
    view = finder.findRequiredView(source, R.id.tv_classes_number, "field 'mTvClassesNumber'");
    target.mTvClassesNumber = finder.castView(view, R.id.tv_classes_number, "field 'mTvClassesNumber'");
    view = finder.findRequiredView(source, R.id.ll_my_classes, "field 'mLlMyClasses' and method 'startMyClassesActivity'");
    target.mLlMyClasses = finder.castView(view, R.id.ll_my_classes, "field 'mLlMyClasses'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startMyClassesActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_purchased, "field 'mTvMyPurchased'");
    target.mTvMyPurchased = finder.castView(view, R.id.tv_my_purchased, "field 'mTvMyPurchased'");
    view = finder.findRequiredView(source, R.id.tv_purchased_number, "field 'mTvPurchasedNumber'");
    target.mTvPurchasedNumber = finder.castView(view, R.id.tv_purchased_number, "field 'mTvPurchasedNumber'");
    view = finder.findRequiredView(source, R.id.ll_my_purchased, "field 'mLlMyPurchased' and method 'startMyPurchasedActivity'");
    target.mLlMyPurchased = finder.castView(view, R.id.ll_my_purchased, "field 'mLlMyPurchased'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startMyPurchasedActivity();
      }
    });
    // Collected and viewed has only a text view, so the click is bound to the label itself.
    view = finder.findRequiredView(source, R.id.tv_collected_viewed, "field 'mTvCollectedViewed' and method 'startCollectedAndViewedActivity'");
    target.mTvCollectedViewed = finder.castView(view, R.id.tv_collected_viewed, "field 'mTvCollectedViewed'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startCollectedAndViewedActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'toAboutUs'");
    target.mTvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement' and method 'toServiceAgreement'");
    target.mTvServiceAgreement = finder.castView(view, R.id.tv_service_agreement, "field 'mTvServiceAgreement'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toServiceAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy' and method 'toPrivacyPolicy'");
    target.mTvPrivacyPolicy = finder.castView(view, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toPrivacyPolicy();
      }
    });
    // Clear-cache clicks open a confirmation dialog in the fragment rather than clearing at once.
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'mTvClearCache' and method 'startClearCache'");
    target.mTvClearCache = finder.castView(view, R.id.tv_clear_cache, "field 'mTvClearCache'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startClearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_faq, "field 'mTvFaq' and method 'toFAQ'");
    target.mTvFaq = finder.castView(view, R.id.tv_faq, "field 'mTvFaq'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toFAQ();
      }
    });
    // Check-updates clicks start a network version query; the result dialog comes later from its
    // callback.
    view = finder.findRequiredView(source, R.id.tv_check_updates, "field 'mTvCheckUpdates' and method 'checkUpdate'");
    target.mTvCheckUpdates = finder.castView(view, R.id.tv_check_updates, "field 'mTvCheckUpdates'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'startFeedback'");
    target.mTvFeedback = finder.castView(view, R.id.tv_feedback, "field 'mTvFeedback'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_out, "field 'mIvSignOut' and method 'signOut'");
    // The field mIvSignOut is bound to the view with id tv_sign_out and receives the signOut
    // click.
    target.mIvSignOut = finder.castView(view, R.id.tv_sign_out, "field 'mIvSignOut'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.signOut();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_not_signed, "field 'mTvNotSigned'");
    target.mTvNotSigned = finder.castView(view, R.id.tv_not_signed, "field 'mTvNotSigned'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBanlance'");
    // The field name mTvBanlance is kept exactly as the fragment declares it; the id is
    // tv_balance.
    target.mTvBanlance = finder.castView(view, R.id.tv_balance, "field 'mTvBanlance'");
    view = finder.findRequiredView(source, R.id.ll_not_signed, "field 'mLlNotSigned'");
    target.mLlNotSigned = finder.castView(view, R.id.ll_not_signed, "field 'mLlNotSigned'");
    view = finder.findRequiredView(source, R.id.ll_my_group1, "field 'mLlMyGroup1'");
    target.mLlMyGroup1 = finder.castView(view, R.id.ll_my_group1, "field 'mLlMyGroup1'");
    view = finder.findRequiredView(source, R.id.ll_my_group2, "field 'mLlMyGroup2'");
    target.mLlMyGroup2 = finder.castView(view, R.id.ll_my_group2, "field 'mLlMyGroup2'");
    view = finder.findRequiredView(source, R.id.ll_my_group3, "field 'mLlMyGroup3'");
    target.mLlMyGroup3 = finder.castView(view, R.id.ll_my_group3, "field 'mLlMyGroup3'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The refresh layout is only stored here; the fragment builds its refresh helper around it in
    // init.
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // From here on the ids have a click method but no field, so the found view is not kept and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_personal_page, "method 'startPersonalPageActivity'");
    // No cast is needed because view is already typed as View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.startPersonalPageActivity();
      }
    });
    // Sign-up and login are available regardless of login state; the fragment shows them in the
    // not-signed area.
    view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'signUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'logIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.logIn();
      }
    });
  }

  /**
   * Clears exactly the 33 fields that bind assigned, in the same order, so the fragment keeps no
   * references to views from a torn-down layout. The target object itself and its methods are left
   * alone.
   */
  @Override public void unbind(T target) {
    target.mIvPhoto = null;
    target.mTvShare = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.lineView = null;
    target.mRlUserInformation = null;
    target.mTvPersonalInfo = null;
    target.mTvCourseCode = null;
    target.mTvMyWorks = null;
    target.mTvWorksNumber = null;
    target.mLlMyWorks = null;
    target.mTvMyClasses = null;
    target.mTvClassesNumber = null;
    target.mLlMyClasses = null;
    target.mTvMyPurchased = null;
    target.mTvPurchasedNumber = null;
    target.mLlMyPurchased = null;
    target.mTvCollectedViewed = null;
    target.mTvAboutUs = null;
    target.mTvServiceAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mTvClearCache = null;
    target.mTvFaq = null;
    target.mTvCheckUpdates = null;
    target.mTvFeedback = null;
    target.mIvSignOut = null;
    target.mTvNotSigned = null;
    target.mTvBanlance = null;
    target.mLlNotSigned = null;
    target.mLlMyGroup1 = null;
    target.mLlMyGroup2 = null;
    target.mLlMyGroup3 = null;
    target.mSwipeRefreshLayout = null;
  }
}
