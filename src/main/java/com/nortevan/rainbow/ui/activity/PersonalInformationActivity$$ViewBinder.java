/*
 * Connects PersonalInformationActivity to its layout. bind looks up each required view by id in
 * source and stores it in the activity's matching field. For the clickable rows and icons it also
 * attaches a click listener that calls the activity's handler. unbind later clears the same field
 * references, so bind must run before any field or handler is used, and unbind only drops
 * references.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description if the id
   * is missing from source, so every listed id must exist in the layout. The single local view is
   * reassigned before each listener is set, so each anonymous listener goes on the view found just
   * above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackIconPressed'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not open a dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Only the back handler receives the clicked view; every other handler here takes no
        // arguments.
        target.onBackIconPressed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'mLlNickname' and method 'onNicknameClick'");
    target.mLlNickname = finder.castView(view, R.id.ll_nickname, "field 'mLlNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNicknameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'onGenderClick'");
    target.mLlGender = finder.castView(view, R.id.ll_gender, "field 'mLlGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onBirthdayClick'");
    target.mLlBirthday = finder.castView(view, R.id.ll_birthday, "field 'mLlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modify_phone_number, "field 'mLlModifyPhoneNumber' and method 'onModifyPhoneNumberClick'");
    target.mLlModifyPhoneNumber = finder.castView(view, R.id.ll_modify_phone_number, "field 'mLlModifyPhoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyPhoneNumberClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onChangePhotoClick'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    // This row is looked up only to attach its listener and no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_check_password, "method 'checkPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkPassword();
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind are not removed
   * from their views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvPhoto = null;
    target.mTvUsername = null;
    target.mLlNickname = null;
    target.mLlGender = null;
    target.mLlBirthday = null;
    target.mLlModifyPhoneNumber = null;
    target.mIvCamera = null;
    target.mTvNickname = null;
    target.mTvGender = null;
    target.mTvBirthday = null;
    target.mShare = null;
    target.mScore = null;
  }
}
