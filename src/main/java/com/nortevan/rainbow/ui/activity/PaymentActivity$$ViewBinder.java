/*
 * Binds PaymentActivity's views by resource id and routes their clicks. The four coin images go to
 * onPriceNumClick, and the four payment rows go to payment. bind looks up, casts and stores
 * thirteen fields on target, and unbind nulls exactly those thirteen. Every lookup is required, so
 * the layout must contain every id listed here or bind fails with the quoted description.
 */
package com.nortevan.rainbow.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image and the title are bound as fields only; neither gets a click listener here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // One handler serves all four coin images and tells them apart by view id, so each listener
    // passes the clicked view through unchanged.
    view = finder.findRequiredView(source, R.id.iv_coin10, "field 'mIvCoin10' and method 'onPriceNumClick'");
    target.mIvCoin10 = finder.castView(view, R.id.iv_coin10, "field 'mIvCoin10'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceNumClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coin50, "field 'mIvCoin50' and method 'onPriceNumClick'");
    target.mIvCoin50 = finder.castView(view, R.id.iv_coin50, "field 'mIvCoin50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceNumClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coin100, "field 'mIvCoin100' and method 'onPriceNumClick'");
    target.mIvCoin100 = finder.castView(view, R.id.iv_coin100, "field 'mIvCoin100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceNumClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coin500, "field 'mIvCoin500' and method 'onPriceNumClick'");
    target.mIvCoin500 = finder.castView(view, R.id.iv_coin500, "field 'mIvCoin500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceNumClick(p0);
      }
    });
    // The amount entry field is bound with no listener, so typed text reaches neither
    // onPriceNumClick nor payment through this binder.
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    // All four payment rows share the payment handler, which reads the amount chosen earlier and
    // takes nothing from the clicked row beyond its id.
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'payment'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechatpay, "field 'mLlWechatpay' and method 'payment'");
    target.mLlWechatpay = finder.castView(view, R.id.ll_wechatpay, "field 'mLlWechatpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cardpay, "field 'mLlCardpay' and method 'payment'");
    target.mLlCardpay = finder.castView(view, R.id.ll_cardpay, "field 'mLlCardpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_quickpay, "field 'mLlQuickpay' and method 'payment'");
    target.mLlQuickpay = finder.castView(view, R.id.ll_quickpay, "field 'mLlQuickpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_to_pay, "field 'mTvMoneyToPay'");
    target.mTvMoneyToPay = finder.castView(view, R.id.tv_money_to_pay, "field 'mTvMoneyToPay'");
    // Bound so that initData can hide the coin choices when the Intent carries a fixed price.
    view = finder.findRequiredView(source, R.id.ll_price_container, "field 'mLlPriceContainer'");
    target.mLlPriceContainer = finder.castView(view, R.id.ll_price_container, "field 'mLlPriceContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears the thirteen fields set in bind; the click listeners remain attached to the views
    // themselves.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvCoin10 = null;
    target.mIvCoin50 = null;
    target.mIvCoin100 = null;
    target.mIvCoin500 = null;
    target.mEtMoney = null;
    target.mLlAlipay = null;
    target.mLlWechatpay = null;
    target.mLlCardpay = null;
    target.mLlQuickpay = null;
    target.mTvMoneyToPay = null;
    target.mLlPriceContainer = null;
  }
}
