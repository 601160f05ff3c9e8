// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk.FUPaySDK): billing. No payment service is
// reached; every payment ends unpaid, cancelled by the user, unless a test sets another answer.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {

    private static boolean paid;
    private static String code = "-1";
    private static String msg = "支付已取消";

    /** For tests: the answer every later payment gets. */
    public static void setPayResult(boolean isSuc, String resultCode, String resultMsg) {
        paid = isSuc;
        code = resultCode;
        msg = resultMsg;
    }

    /** No service is reached, so the environment changes nothing. */
    public static void setPayEnvType(EnvType envType) {
    }

    /** Answers on the main thread, as the SDK does once its payment page closes. */
    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, final FUPayCallBack callBack) {
        // The payment page never opens, and activity, payType and model are ignored; the answer is
        // fixed when this is called.
        final boolean isSuc = paid;
        final String resultCode = code;
        final String resultMsg = msg;
        new Handler(Looper.getMainLooper()).post(() -> callBack.payResultCallBack(isSuc, resultCode, resultMsg));
    }
}
