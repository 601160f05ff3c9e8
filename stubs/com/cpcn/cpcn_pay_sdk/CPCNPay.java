// Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk.CPCNPay): billing. No payment app is on
// this host: WeChat can't be opened, and an Alipay payment ends cancelled by the user unless a
// test sets another status.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CPCNPay {

    private static String zhifubaoStatus = "6001";

    /** For tests: the Alipay status every later payment ends with. */
    public static void setZhifubaoResultStatus(String resultStatus) {
        zhifubaoStatus = resultStatus;
    }

    /** Returns whether WeChat was opened for the payment: never here. */
    public static boolean weixinPay(Context context, String wxAppId, String payInfo) {
        return false;
    }

    /** Returns whether Alipay was opened; the result comes on the main thread. */
    public static boolean zhifubaoPay(Activity activity, String payInfo, final ZhifubaoCallback callback) {
        // payInfo is ignored here, while the SDK passes it to Alipay; the status is the one set
        // last.
        final PayResult result = new PayResult(zhifubaoStatus);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        return true;
    }
}
