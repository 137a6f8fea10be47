/*
 * Connects a MyWorksItemHolder to the views of its row. bind looks up each required view by id in
 * source, casts it into the matching holder field, and puts click listeners on the image and the
 * share button that call back into the holder. unbind clears those fields again, so the holder's
 * fields are set only between bind and unbind.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.RbRatingBar;

public class MyWorksItemHolder$$ViewBinder<T extends com.nortevan.rainbow.ui.holder.MyWorksItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * If a view is missing, findRequiredView fails and uses the description string to name the
     * field or method that needed it, so the layout must contain every id used here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImageClick'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread runs its next posted task, so a fast double tap calls onImageClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onImageClick();
          }
        });
        view = finder.findRequiredView(source, R.id.tv_reviewed, "field 'mTvReviewed'");
        target.mTvReviewed = finder.castView(view, R.id.tv_reviewed, "field 'mTvReviewed'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.rb_score, "field 'mRbScore'");
        target.mRbScore = finder.castView(view, R.id.rb_score, "field 'mRbScore'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onShareClick'");
        target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onShareClick();
          }
        });
      
      }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mImage = null;
    target.mTvReviewed = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mRbScore = null;
    target.mBtnShare = null;
  }
}
