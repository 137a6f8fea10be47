/*
 * Fills LiveVoteAdapter's tvName, tvNumber and btnVote fields from a source view: each id is
 * looked up as a required view and cast to its field type, and unbind resets all three to null.
 */
package com.nortevan.rainbow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class LiveVoteAdapter$$ViewBinder<T extends LiveVoteAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field string is what the finder reports if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.btn_vote, "field 'btnVote'");
    target.btnVote = (Button) finder.castView(view, R.id.btn_vote, "field 'btnVote'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvNumber = null;
    target.btnVote = null;
  }
}
