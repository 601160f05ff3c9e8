// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): billing. No Alipay app or page is on
// this host: every payment ends cancelled by the user (resultStatus 6001) unless a test sets
// another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    /** For tests: the status every later payment ends with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; called off the main thread, returns once the payment has
     * ended: resultStatus ("9000" paid, "6001" cancelled by the user, ...), result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored, unlike the Alipay SDK, which pays that
        // order; the status is the one last set.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
