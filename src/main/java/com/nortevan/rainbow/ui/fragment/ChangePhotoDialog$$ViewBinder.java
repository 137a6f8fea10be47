/*
 * Binds ChangePhotoDialog's camera and gallery image buttons to their fields and gives each a
 * debounced click listener; unbind clears both fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ChangePhotoDialog$$ViewBinder<T extends ChangePhotoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'takePhoto'");
    target.mBtnCamera = finder.castView(view, R.id.btn_camera, "field 'mBtnCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The camera button calls takePhoto and the gallery button calls selectPhoto, and neither
        // receives the clicked view.
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_galley, "field 'mBtnGalley' and method 'selectPhoto'");
    target.mBtnGalley = finder.castView(view, R.id.btn_galley, "field 'mBtnGalley'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind stay on the views.
    target.mBtnCamera = null;
    target.mBtnGalley = null;
  }
}
