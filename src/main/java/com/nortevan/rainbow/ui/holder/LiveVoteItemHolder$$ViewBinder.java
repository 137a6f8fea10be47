/*
 * Connects a vote row's layout to LiveVoteItemHolder. bind finds five views by id, stores them in
 * the holder's fields, and routes debounced taps on the vote button to onVoteClick. unbind nulls
 * those five fields.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class LiveVoteItemHolder$$ViewBinder<T extends LiveVoteItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // This lookup serves both the btnVote field and the click listener attached just below, before
    // view moves on to the next id.
    view = finder.findRequiredView(source, R.id.btn_vote, "field 'btnVote' and method 'onVoteClick'");
    target.btnVote = finder.castView(view, R.id.btn_vote, "field 'btnVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * unbind must null every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvOrder = null;
    target.tvName = null;
    target.tvNumber = null;
    target.btnVote = null;
    target.layout = null;
  }
}
