// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android): no payment can be made here, so every payment ends
// unpaid, reported as Alipay reports a payment the user left ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Runs the payment for orderInfo and returns resultStatus, result and memo; here always unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}
