/*
 * Connects the four view fields of ColumnDetailForQuestionAndAnswerFragment to views in an
 * inflated layout, and clears them on unbind. Each required view is found by id and cast to the
 * type of its field.
 */
package com.nortevan.rainbow.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

public class ColumnDetailForQuestionAndAnswerFragment$$ViewBinder<T extends com.nortevan.rainbow.ui.fragment.ColumnDetailForQuestionAndAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    // The field name differs from the layout id here. R.id.swipe_refresh_layout fills
    // mSwipeRefreshLayout, so renaming either side means changing both this line and the
    // annotation.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rlMyQuestionList, "field 'rlMyQuestionList'");
    target.rlMyQuestionList = (RecyclerView) finder.castView(view, R.id.rlMyQuestionList, "field 'rlMyQuestionList'");
    // The id ln_put_question goes into btnPutQuestion, which is a LinearLayout and not a Button. A
    // cast to any other type would fail here.
    view = finder.findRequiredView(source, R.id.ln_put_question, "field 'btnPutQuestion'");
    target.btnPutQuestion = (LinearLayout) finder.castView(view, R.id.ln_put_question, "field 'btnPutQuestion'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled, in the same order.
    target.container = null;
    target.mSwipeRefreshLayout = null;
    target.rlMyQuestionList = null;
    target.btnPutQuestion = null;
  }
}
