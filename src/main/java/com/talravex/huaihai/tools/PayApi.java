package com.talravex.huaihai.tools;

import android.app.Activity;

/**
 * 支付宝 App 支付。支付宝的 SDK 不在本构建里，这里不能拉起支付：总是回调失败（未支付）
 */
public class PayApi {

    /**
     * @param orderInfo 服务端签好的订单串
     */
    public static void payAliApi(Activity activity, String orderInfo, final CallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFail();
            }
        });
    }

    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }
}
