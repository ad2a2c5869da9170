/*
 * Stand-in for the Alipay SDK (PayTask), which is not served. Billing stays unpaid: there is no
 * Alipay to take the payment, so every payment ends as a real unpaid (cancelled) one does, with
 * resultStatus "6001".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The result map of the payment: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
