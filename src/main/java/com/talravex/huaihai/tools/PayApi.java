/*
 * Runs Alipay app payment on a new thread because PayTask blocks, then switches back to the
 * Activity's UI thread to report success, cancellation or failure through CallBack.
 */
package com.talravex.huaihai.tools;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝 App 支付：订单串交给支付宝 SDK 的 PayTask（须在子线程调用），结果回到主线程
 */
public class PayApi {

    /**
     * @param orderInfo 服务端签好的订单串
     */
    public static void payAliApi(final Activity activity, final String orderInfo, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this worker thread until the Alipay flow ends, then returns its
                // result as a map.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // 9000 支付成功，6001 用户中途取消，其余都算失败
                final String resultStatus = result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing from the literal side means a missing resultStatus simply
                        // falls through to onFail.
                        if ("9000".equals(resultStatus)) {
                            callBack.onSuccess();
                        } else if ("6001".equals(resultStatus)) {
                            callBack.onCancel();
                        } else {
                            callBack.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }
}
