/*
 * Wires BaseDetailActivity's seventeen view fields and four click hooks to an inflated layout.
 * Each lookup throws with the quoted description when the id is missing from source, and castView
 * casts to the field's declared type. Because target is typed T, the debounced listeners call
 * avatarClick, previewClick, auditionClick and auditionPlayClick on the concrete subclass. A
 * subclass's overrides therefore receive the clicks, while the base versions do nothing. unbind
 * nulls the same seventeen fields that bind set.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class BaseDetailActivity$$ViewBinder<T extends BaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.vp_master_course, "field 'vContentPager'");
    target.vContentPager = finder.castView(view, R.id.vp_master_course, "field 'vContentPager'");
    // The radio group and its three buttons form the tab strip that BaseDetailActivity keeps in
    // step with vContentPager.
    view = finder.findRequiredView(source, R.id.rg_live_tabs, "field 'vRgTabs'");
    target.vRgTabs = finder.castView(view, R.id.rg_live_tabs, "field 'vRgTabs'");
    view = finder.findRequiredView(source, R.id.rb_konwledge, "field 'vRbKnow'");
    target.vRbKnow = finder.castView(view, R.id.rb_konwledge, "field 'vRbKnow'");
    view = finder.findRequiredView(source, R.id.rb_review, "field 'vRbReview'");
    target.vRbReview = finder.castView(view, R.id.rb_review, "field 'vRbReview'");
    view = finder.findRequiredView(source, R.id.rb_master_intro, "field 'vRbIntro'");
    target.vRbIntro = finder.castView(view, R.id.rb_master_intro, "field 'vRbIntro'");
    // The description names both the field and the method, because the same view fills vIvAvatar
    // and receives the avatarClick listener.
    view = finder.findRequiredView(source, R.id.iv_master_avatar, "field 'vIvAvatar' and method 'avatarClick'");
    target.vIvAvatar = finder.castView(view, R.id.iv_master_avatar, "field 'vIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.avatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'vTvName'");
    target.vTvName = finder.castView(view, R.id.tv_teacher_name, "field 'vTvName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_title, "field 'vTvTitle'");
    target.vTvTitle = finder.castView(view, R.id.tv_teacher_title, "field 'vTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'vTvCourse'");
    target.vTvCourse = finder.castView(view, R.id.tv_course_title, "field 'vTvCourse'");
    view = finder.findRequiredView(source, R.id.iv_live_preview, "field 'vIvPreview' and method 'previewClick'");
    target.vIvPreview = finder.castView(view, R.id.iv_live_preview, "field 'vIvPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.previewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTvMasterPrice'");
    target.mTvMasterPrice = finder.castView(view, R.id.tv_course_price, "field 'mTvMasterPrice'");
    // mIvShare gets no listener here; getShareClickListener in BaseDetailActivity returns one for
    // callers to attach.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    // tv_btn_1 fills mIvBuy, the view setBuyUI labels and colours as the buy button.
    view = finder.findRequiredView(source, R.id.tv_btn_1, "field 'mIvBuy'");
    target.mIvBuy = finder.castView(view, R.id.tv_btn_1, "field 'mIvBuy'");
    // iv_audition and iv_audition_play are separate views with separate hooks, though setBuyUI
    // writes the same label to both.
    view = finder.findRequiredView(source, R.id.iv_audition, "field 'mIVaudition' and method 'auditionClick'");
    target.mIVaudition = finder.castView(view, R.id.iv_audition, "field 'mIVaudition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.auditionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_audition_play, "field 'mIVauditionPlay' and method 'auditionPlayClick'");
    target.mIVauditionPlay = finder.castView(view, R.id.iv_audition_play, "field 'mIVauditionPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.auditionPlayClick();
      }
    });
  }

  /**
   * Leaves the debounced listeners attached to the views, so they still call the hook methods when
   * clicked.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.vContentPager = null;
    target.vRgTabs = null;
    target.vRbKnow = null;
    target.vRbReview = null;
    target.vRbIntro = null;
    target.vIvAvatar = null;
    target.vTvName = null;
    target.vTvTitle = null;
    target.vTvCourse = null;
    target.vIvPreview = null;
    target.mIvCollect = null;
    target.mTvMasterPrice = null;
    target.mIvShare = null;
    target.mIvBuy = null;
    target.mIVaudition = null;
    target.mIVauditionPlay = null;
  }
}
