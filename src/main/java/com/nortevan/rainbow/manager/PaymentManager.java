package com.nortevan.rainbow.manager;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.nortevan.rainbow.model.WXPayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a server-signed order to the Alipay or WeChat client.
 */
public class PaymentManager {

    /** 支付成功 */
    public static final String ALIPAY_SUCCESS = "9000";
    /** 支付结果确认中 */
    public static final String ALIPAY_PROCESSING = "8000";

    private Activity mActivity;

    public PaymentManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * The Alipay call blocks until the cashier closes, so it runs on its own thread; the result
     * is reported on the main thread.
     *
     * @param payInfo the signed order string from the server
     */
    public void payWithAlipay(final String payInfo, final OnPayResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                Map<String, String> result = payTask.payV2(payInfo, true);
                // A null result map leaves the status null, which is reported as onFailure(null).
                final String resultStatus = result == null ? null : result.get("resultStatus");
                // The listener is called on the main thread and must not be null.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 9000 counts as paid; any other status except 8000, null included,
                        // goes to onFailure.
                        if (ALIPAY_SUCCESS.equals(resultStatus)) {
                            listener.onSuccess();
                        } else if (ALIPAY_PROCESSING.equals(resultStatus)) {
                            // 支付结果确认中, the final result comes from the server
                            listener.onProcess();
                        } else {
                            listener.onFailure(resultStatus);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the pay request to the WeChat client; nothing here waits for its answer.
     */
    public void payWithWeiXin(WXPayInfo wxPayInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wxPayInfo.appid);
        // registerApp comes before sendReq so that the WeChat client takes requests for this
        // appid.
        api.registerApp(wxPayInfo.appid);
        PayReq req = new PayReq();
        req.appId = wxPayInfo.appid;
        req.partnerId = wxPayInfo.partnerid;
        req.prepayId = wxPayInfo.prepayid;
        req.nonceStr = wxPayInfo.noncestr;
        req.timeStamp = wxPayInfo.timestamp;
        // The field is named Package because package is a Java keyword.
        req.packageValue = wxPayInfo.Package;
        req.sign = wxPayInfo.sign;
        // No OnPayResultListener hears the outcome of this payment.
        api.sendReq(req);
    }

    public interface OnPayResultListener {
        void onProcess();

        void onSuccess();

        void onFailure(String resultStatus);
    }
}
