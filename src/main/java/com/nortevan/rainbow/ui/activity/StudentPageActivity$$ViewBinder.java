/*
 * Connects the student page layout's views to StudentPageActivity's fields and routes clicks on
 * the share view to the activity's onShareClick. bind finds each id in the source with
 * ButterKnife's findRequiredView, which fails when the view is absent, then casts it to the
 * field's type. unbind nulls the same nine fields again.
 */
package com.nortevan.rainbow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class StudentPageActivity$$ViewBinder<T extends com.nortevan.rainbow.ui.activity.StudentPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every find-then-cast pair; each description string goes
    // into the error raised when an id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onShareClick'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on share
    // calls onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    // Releases every field bind assigned; the share view's click listener is not removed here and
    // stays attached to that view.
    target.mIvBack = null;
    target.mIvPhoto = null;
    target.mIvCamera = null;
    target.mShare = null;
    target.mTvUsername = null;
    target.mScore = null;
    target.mRank = null;
    target.mRecyclerView = null;
    target.mContainer = null;
  }
}
