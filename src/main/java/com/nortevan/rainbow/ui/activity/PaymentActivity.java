/*
 * Lets the user pick a top-up amount, or uses one fixed by the caller, and then tap a payment row.
 * start(int) puts the price in the Intent. initData reads it back and, if a price was given, hides
 * the coin choices and fixes the amount. mMoneyToPay holds the chosen amount and stays at -1 until
 * a coin is tapped or a price is passed, and payment stops with a prompt while it is negative.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;

/**
 * 账户充值和支付界面
 */

public class PaymentActivity extends BaseActivity {

    private static final String KEY_PRICE = "key_price";
    /**
     * The value -1 means no price. It is both the Intent default and what start() sends, so
     * start() and a missing extra behave the same.
     */
    private static final int DEFAULT_PRICE = -1;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_coin10)
    ImageView mIvCoin10;
    @Bind(R.id.iv_coin50)
    ImageView mIvCoin50;
    @Bind(R.id.iv_coin100)
    ImageView mIvCoin100;
    @Bind(R.id.iv_coin500)
    ImageView mIvCoin500;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.ll_wechatpay)
    LinearLayout mLlWechatpay;
    @Bind(R.id.ll_cardpay)
    LinearLayout mLlCardpay;
    @Bind(R.id.ll_quickpay)
    LinearLayout mLlQuickpay;
    @Bind(R.id.tv_money_to_pay)
    TextView mTvMoneyToPay;
    @Bind(R.id.ll_price_container)
    LinearLayout mLlPriceContainer;

    private int mMoneyToPay = DEFAULT_PRICE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {
        int price = getIntent().getIntExtra(KEY_PRICE, DEFAULT_PRICE);
        // An explicit start(-1) counts as no price: the coin choices stay visible and the amount
        // stays unset.
        if (price != DEFAULT_PRICE) {
            mLlPriceContainer.setVisibility(View.GONE);
            setMoneyToPay(price);
        }
    }

    private void setMoneyToPay(int moneyToPay) {
        mMoneyToPay = moneyToPay;
        // %s on an int prints its decimal form, so a choice of 50 shows as "50元".
        mTvMoneyToPay.setText(String.format("%s元", mMoneyToPay));
    }

    @OnClick({R.id.iv_coin10, R.id.iv_coin50, R.id.iv_coin100, R.id.iv_coin500})
    public void onPriceNumClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coin10:
                setMoneyToPay(10);
                break;
            case R.id.iv_coin50:
                setMoneyToPay(50);
                break;
            case R.id.iv_coin100:
                setMoneyToPay(100);
                break;
            case R.id.iv_coin500:
                setMoneyToPay(500);
                break;
        }
    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechatpay, R.id.ll_cardpay, R.id.ll_quickpay})
    public void payment(View view) {
        // Stops on the -1 default, meaning no amount has been chosen yet; an amount of 0 passes
        // this check.
        if (mMoneyToPay < 0) {
            ToastUtils.showToast("请选择金额");
            return;
        }
        // Only a default branch exists, so every payment row shows the same toast with the amount,
        // for example "支付50元" after the 50 coin is tapped.
        switch (view.getId()) {
            default:
                ToastUtils.showToast("支付" + mMoneyToPay + "元");
                break;
        }
    }

    public static void start() {
        start(DEFAULT_PRICE);
    }

    public static void start(int price) {
        Intent intent = new Intent(AppUtils.getAppContext(), PaymentActivity.class);
        intent.putExtra(KEY_PRICE, price);
        AppUtils.startActivity(intent);
    }
}
