// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask, not served by any registry here): a plain stand-in that pays nothing and always answers "unpaid" (resultStatus 6001, cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Would open the Alipay cashier for the signed order string and block until it closes; here
     * no payment happens, so the answer is always the cancelled, unpaid result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
