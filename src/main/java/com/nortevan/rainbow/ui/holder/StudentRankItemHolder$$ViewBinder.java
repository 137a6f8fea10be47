/*
 * Looks up the rank, avatar, name, score and details views of a ranking row by id and assigns them
 * to StudentRankItemHolder. Clicks on the details text go to onEnterTextClick. Each lookup fails
 * with its quoted description when the id is missing or the view type does not match. unbind nulls
 * the five fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

@SuppressWarnings("UnusedDeclaration")
public class StudentRankItemHolder$$ViewBinder<T extends StudentRankItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    // Only the details text is clickable. Taps on the avatar, name or score are not handled here.
    view = finder.findRequiredView(source, R.id.tv_enter_details, "field 'mTvEnterDetails' and method 'onEnterTextClick'");
    target.mTvEnterDetails = finder.castView(view, R.id.tv_enter_details, "field 'mTvEnterDetails'");
    // Debounced, so repeated quick taps start the student page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onEnterTextClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears all five fields assigned in bind.
    target.mRank = null;
    target.mImg = null;
    target.mName = null;
    target.mScore = null;
    target.mTvEnterDetails = null;
  }
}
