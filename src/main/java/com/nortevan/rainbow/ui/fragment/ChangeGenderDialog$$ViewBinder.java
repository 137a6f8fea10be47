/*
 * Binds ChangeGenderDialog's two image buttons. Each is found by id, stored in its field and given
 * a debounced click listener that calls the dialog's own handler; unbind clears both fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ChangeGenderDialog$$ViewBinder<T extends ChangeGenderDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_male, "field 'mBtnMale' and method 'onMaleClick'");
    target.mBtnMale = finder.castView(view, R.id.btn_male, "field 'mBtnMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The male button routes to onMaleClick and the female button to onFemaleClick; neither
        // handler receives the clicked view.
        target.onMaleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_female, "field 'mBtnFemale' and method 'onFemaleClick'");
    target.mBtnFemale = finder.castView(view, R.id.btn_female, "field 'mBtnFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnMale = null;
    target.mBtnFemale = null;
  }
}
