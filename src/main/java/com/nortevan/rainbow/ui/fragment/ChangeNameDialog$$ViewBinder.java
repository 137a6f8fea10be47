/*
 * Binds ChangeNameDialog. The edit text is stored in mEditText, while the confirm and cancel views
 * are looked up only to attach debounced click listeners to confirmChange and Cancel.
 */
package com.nortevan.rainbow.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class ChangeNameDialog$$ViewBinder<T extends ChangeNameDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirmChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmChange();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'Cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only mEditText is cleared, because the two clickable views were never stored in fields.
    target.mEditText = null;
  }
}
