/*
 * Asks the user to confirm a purchase or a paid question, then asks the server for an Alipay order
 * and starts payment with it. Its positive button calls aliPayRequest(0) and dismisses the
 * fragment. The server reply is either pay info, which is handed to aliPay, or an error code.
 * Three codes open a prompt whose button retries with paying set to 1, and -999 is handled like a
 * completed payment. Both kinds of success show a toast and post a PayEvent on the default
 * EventBus. setParameters must be called before the dialog is shown.
 */
package com.nortevan.rainbow.ui.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.manager.PaymentManager;
import com.nortevan.rainbow.model.WXPayInfo;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PayDialogFragment extends DialogFragment {

    /**
     * The IDs and the purchase type are passed unchanged to the AccountApi calls and are set only
     * through setParameters.
     */
    long mId1, mId2;
    int mPurchaseType;
    private ProgressDialog pd;
    /**
     * A scratch field shared by the three text helpers. Each helper overwrites it, so it holds
     * whatever the last helper returned.
     */
    private String content;//弹框提示内容
    private AlertDialog.Builder builder;


    public void setParameters(long id1, long id2, int purchaseType) {
        mId1 = id1;
        mId2 = id2;
        mPurchaseType = purchaseType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on AppUtils' foreground activity and shown right away by show(), so it is already
        // on screen before it is returned.
        MaterialDialog dialog = new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                .title("温馨提示")
                .content(getDialogContent().toString())
                .positiveText(getDialogBtnContent().toString())
                .negativeText("下次再说")
                .negativeColor(Color.GRAY)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // paying is 0 on the first request, and the retry prompt sends 1.
                        aliPayRequest(0);
                        dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
        return dialog;
    }

    private String getDialogContent() {
        content = " ";
        // Type 14 gets the question-asking wording, and any other type gets the purchase wording.
        // The initial space is always overwritten.
        if (mPurchaseType == 14) {
            content = "您确定付费提问吗？";

        } else {
            content = "您确定要购买吗？";
        }
        return content;
    }

    private String getDialogBtnContent() {
        content = " ";
        if (mPurchaseType == 14) {
            content = "立即提问";

        } else {
            content = "立即购买";
        }
        return content;
    }

    /**
     * The completion toast text, used both after an Alipay success and for the -999 reply.
     */
    private String getPayContent() {
        content = " ";
        if (mPurchaseType == 14) {
            content = "问题提交完成";

        } else {
            content = "购买成功";
        }
        return content;
    }

    private void aliPayRequest(final int paying) {
        AccountApi.setAliPay(mId1, mId2, mPurchaseType,paying,
                new CommonResponseListener<String>() {
                    @Override
                    public void onSuccess(String data) {

                        // orderStr stays empty, and aliPay passes this value to setOrdersNotify.
                        String orderStr = "";
                        // The server's data string becomes the payInfo for Alipay, launched on
                        // MyActivityManager's current activity.
                        aliPay(MyActivityManager.INSTANCE.getCurrentActivity(), data, orderStr);
                    }



                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Codes -20, -30 and -50 all show the server's message in the retry
                        // prompt. -999 gives the toast and PayEvent with no payment screen. Any
                        // other code falls back to CommonResponseListener's own onFailure.
                        if ("-20".equals(errorCode)) {
                            showDailog(errorMessage);
                        } else if ("-30".equals(errorCode)) {
                            showDailog(errorMessage);
                        } else if ("-50".equals(errorCode)) {
                            showDailog(errorMessage);
                        } else if ("-999".equals(errorCode)) {
                            ToastUtils.showSafeToast(getPayContent().toString());
                            EventBus.getDefault().post(new PayEvent());
                        } else {
                            super.onFailure(errorCode, errorMessage);
                        }

                    }

                });
    }

    /**
     * A prompt that cannot be cancelled, shown on the foreground activity. Paying now repeats the
     * request with paying set to 1, which can lead back here if the server answers with one of
     * those three codes again. Cancel only closes this prompt.
     */
    void showDailog(String msg) {
        new android.support.v7.app.AlertDialog.Builder(AppUtils.getForegroundActivity())
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        aliPayRequest(1);
					}
				})
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 微信支付请求
     */
    private void weixinPayRequest() {
        // Sends the same IDs and type, but without a paying flag. On success the WXPayInfo goes to
        // weixinPay, and failures use the listener's inherited handling.
        AccountApi.setWxPay(mId1, mId2, mPurchaseType, new CommonResponseListener<WXPayInfo>() {
            @Override
            public void onSuccess(WXPayInfo data) {
                weixinPay(MyActivityManager.INSTANCE.getCurrentActivity(), data);
            }

        });
    }

    /**
     * 阿里支付
     */
    private void aliPay(Activity activity, String payInfo, final String orderStr) {

        // A new PaymentManager is created for each payment on the given activity, and onProcess
        // does nothing.
        new PaymentManager(activity).payWithAlipay(payInfo, new PaymentManager
                .OnPayResultListener() {
            @Override
            public void onProcess() {

            }

            @Override
            public void onSuccess() {
                // Matches the -999 branch, then notifies the server with orderStr. Both notify
                // callbacks ignore the outcome.
                ToastUtils.showSafeToast(getPayContent().toString());
                EventBus.getDefault().post(new PayEvent());
                AccountApi.setOrdersNotify(orderStr, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
            }

            @Override
            public void onFailure(String resultStatus) {
                // Every failure status gets the same generic purchase-failed toast, and
                // resultStatus is not shown.
                ToastUtils.showSafeToast("购买失败");
            }
        });
    }

    /**
     * 微信支付
     */
    private static void weixinPay(Activity activity, WXPayInfo wxPayInfo) {
        // Uses only its arguments. No toast or event is produced here.
        new PaymentManager(activity).payWithWeiXin(wxPayInfo);
    }

    private void qu() {
        AlertDialog alertDialog = builder.create();
        alertDialog.dismiss();
    }

}
