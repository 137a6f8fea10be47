/*
 * Starts purchases. Each entry point first checks login and opens LoginActivity when the user is
 * logged out. showPay sends question and video types straight to PayDialogFragment. Other types
 * first fetch the red packet balance and store its label in the static redPacket; showDialog then
 * offers paying now, paying with the red packet, or closing. freePay and freeshowPay buy without
 * any dialog. A completed purchase posts a PayEvent on the default EventBus, and results appear as
 * toasts or as alerts on the foreground activity.
 */
package com.nortevan.rainbow.utils;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.AccountApi;
import com.nortevan.rainbow.net.api.RedPacketApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.fragment.dialog.PayDialogFragment;
import com.nortevan.rainbow.ui.view.CustomRedDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {

    /**
     * @hide
    */
    @IntDef({PURCHASE_TYPE_CARD, PURCHASE_TYPE_COURSE, PURCHASE_TYPE_CHAPTER, PURCHASE_TYPE_VIDEO
        , PURCHASE_TYPE_LIVE, PURCHASE_RECHARGE, PURCHASE_PACKAGE, PURCHASE_ACCOMPANIMENT,
            MASTER_VIDEO_PACKAGE})

    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseType{

    }

    /**
     * 点卡
     */
    public static final int PURCHASE_TYPE_CARD = 1;

    public static final int PURCHASE_TYPE_COURSE = 2;

    public static final int PURCHASE_TYPE_CHAPTER = 3;

    public static final int PURCHASE_TYPE_VIDEO = 4;

    public static final int PURCHASE_TYPE_LIVE = 5;

    public static final int PURCHASE_RECHARGE = 6;

    public static final int PURCHASE_PACKAGE = 10;

    public static final int PURCHASE_ACCOMPANIMENT = 11;


    public static final int MASTER_VIDEO_PACKAGE = 12;


    /**
     * Not in the PurchaseType list. showPay routes this value and VIDEO_TYPE straight to
     * PayDialogFragment, skipping the red packet step.
     */
    public final static int QUESTION_TYPE = 14;

    public final static int VIDEO_TYPE = 15;

    /**
     * Label appended to the middle dialog button. getRedPacket writes it just before each
     * showDialog call, so it reflects the latest fetch.
     */
    private static String redPacket;

    /**
     * Show buy dialog fragment.
     */
    public static void showPay(long id, long id2, FragmentManager fragmentManger) {

        // Reached with a long second argument and fixes the type to chapter. An int second
        // argument selects the overload below instead, because it matches exactly.
        showPay(id, id2, PURCHASE_TYPE_CHAPTER, fragmentManger);

    }

    public static void showPay(long id, @PurchaseType int purchaseType, FragmentManager fragmentManger) {
        // id2 is 0 on this path.
        showPay(id, 0, purchaseType, fragmentManger);
    }

    /**
     * 免费支付
     */
    public static void freePay(long id, long id2, @PurchaseType int purchaseType) {
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
        } else {
            // On success, a toast is shown and a PayEvent is posted. Failures get
            // CommonResponseListener's default handling, since onFailure is not overridden.
            AccountApi.setBuyFree(id, id2, purchaseType, new CommonResponseListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.showSafeToast("购买成功");
                    EventBus.getDefault().post(new PayEvent());
                }
            });
        }
    }

    /**
     * 免费支付
     */
    public static void freeshowPay(long id, long id2, @PurchaseType int purchaseType, final String payContent) {
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
        } else {
            // Goes through setAliPay with 0 as the fourth argument. Success does nothing here.
            AccountApi.setAliPay(id, id2, purchaseType, 0, new CommonResponseListener<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Only error code "-999" shows payContent and posts a PayEvent. Every other
                    // code falls through to the default handling.
                    if (errorCode.equals("-999")) {
                        ToastUtils.showSafeToast(payContent);
                        EventBus.getDefault().post(new PayEvent());
                    } else {
                        super.onFailure(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Show buy dialog fragment.
     */
    public static void showPay(final long id, final long id2, @PurchaseType final int purchaseType, final FragmentManager fragmentManger) {
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
        } else if(purchaseType == QUESTION_TYPE || purchaseType == VIDEO_TYPE){
            PayDialogFragment payDialogFragment = new PayDialogFragment();
            payDialogFragment.setParameters(id, id2, purchaseType);
            payDialogFragment.show(fragmentManger, "Pay");
        } else {
            getRedPacket(id, id2, purchaseType, fragmentManger);
        }
    }

    private static void getRedPacket(final long id, final long id2, @PurchaseType final int purchaseType, final FragmentManager fragmentManger) {
        AccountApi.getRedPacket(new ResponseListener<Double>() {
            @Override
            public void onSuccess(Double data) {
                // Example: a balance of 12.5 gives "(余额12.5元)".
                redPacket = String.format("(余额%s元)", data);
                showDialog(id, id2, purchaseType, fragmentManger);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                //没有红包
                redPacket = "";
                // A failed fetch leaves an empty label, so the middle button shows only its text,
                // and the dialog still opens.
                showDialog(id, id2, purchaseType, fragmentManger);
            }
        });
    }

    private static void showDialog(final long id, final long id2, @PurchaseType final int purchaseType, final FragmentManager fragmentManger) {
        // Needs a foreground activity. The text and buttons are set after show(). The pay choices
        // open on the screen in front too, as the caller may have finished since.
        final CustomRedDialog dialog = new CustomRedDialog(AppUtils.getForegroundActivity());
        dialog.show();
        dialog.setTitleText("温馨提示");
        dialog.setHintText("请选择支付方式");
        dialog.setTopButton("立即购买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                PayDialogFragment payDialogFragment = new PayDialogFragment();
                payDialogFragment.setParameters(id, id2, purchaseType);
                // Opens on the activity in front at click time; the fragmentManger passed in is
                // not used here.
                payDialogFragment.show(AppUtils.getForegroundActivity().getFragmentManager(), "Pay");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setMidButton("红包购买" + redPacket, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // Pays with the red packet, with 0 as the fourth argument. Success confirms in an
                // alert and posts a PayEvent. Failure shows the server's message.
                RedPacketApi.setShareCallback(id, id2, purchaseType, 0, new ResponseListener<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        getDiaLog("使用红包购买成功").show();
                        EventBus.getDefault().post(new PayEvent());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        getDiaLog(errorMessage).show();
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setBelowButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Built on the foreground activity and returned without being shown, so callers must call
     * show().
     */
    private static Dialog getDiaLog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getForegroundActivity());
        return builder.setMessage(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }
}
