/*
 * Wires BindCourseCodeActivity's views to its fields and click handlers, and clears those fields
 * again on unbind. bind looks up each id in source through the finder, casts it to the field's
 * type and attaches a debouncing click listener that calls back into target. unbind only nulls the
 * four view fields and leaves the listeners on the views.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class BindCourseCodeActivity$$ViewBinder<T extends BindCourseCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted text names the field or method that
    // needed it; this one view gets both the field and the back handler.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackIconClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The confirm button has no field, only a listener that forwards to commitFeedback.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'commitFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitFeedback();
      }
    });
    // The cancel button shares onBackIconClick with the back icon, so both leave the screen the
    // same way.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onBackIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtCode = null;
    target.mEtPwd = null;
  }
}
