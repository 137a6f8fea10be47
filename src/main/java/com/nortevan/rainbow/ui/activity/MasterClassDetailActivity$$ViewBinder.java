/*
 * Binds the views of the class-detail screen's layout to the fields of MasterClassDetailActivity
 * and sends clicks on the play view to its onViewClicked method. bind must run before the activity
 * touches any of those fields. unbind nulls them again afterwards.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.ui.view.RecyclerViewWrapper;

public class MasterClassDetailActivity$$ViewBinder<T extends MasterClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source through finder. findRequiredView fails when the id is
   * absent, and the quoted description names the field in that error. castView then narrows the
   * plain View to the field's declared type, such as WebView or CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'mTvDesc2'");
    target.mTvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'mTvDesc2'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
    // The play view is the only one that is both stored in a field and given a listener, so its
    // lookup description names the field and the method.
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    // The debouncing listener passes the clicked view on to onViewClicked, whose switch on the
    // view id expects R.id.play.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher_image id is stored in the field named image, so the field and id names differ
    // here.
    view = finder.findRequiredView(source, R.id.teacher_image, "field 'image'");
    target.image = finder.castView(view, R.id.teacher_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.rv_wrapper, "field 'rvWrapper'");
    target.rvWrapper = finder.castView(view, R.id.rv_wrapper, "field 'rvWrapper'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacher_name, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.teacher_title, "field 'teacherTitle'");
    target.teacherTitle = finder.castView(view, R.id.teacher_title, "field 'teacherTitle'");
  }

  /**
   * Nulls every field that bind assigned so the target stops holding references to these views;
   * the click listener set on the play view is not removed.
   */
  @Override public void unbind(T target) {
    target.mTvDesc2 = null;
    target.text = null;
    target.tvTitle = null;
    target.ivPreview = null;
    target.play = null;
    target.image = null;
    target.price = null;
    target.videoTitle = null;
    target.rvWrapper = null;
    target.mSwipeRefreshLayout = null;
    target.teacherName = null;
    target.teacherTitle = null;
  }
}
