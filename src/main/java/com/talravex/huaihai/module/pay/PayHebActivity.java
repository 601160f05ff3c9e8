/*
 * Runs one payment for one or more orders and then closes itself. start packs the method code,
 * order numbers, name and amount into the intent; onCreate registers for events and initIntent
 * checks them, then initData shows a loading view and picks one request by code. Codes 201 and 204
 * fetch a QR string for DriverPayPop, 202 and 205 fetch merchant data and open a WeChat mini
 * program, and 203 and 206 fetch a code URL and open Alipay or another viewer. Single-order codes
 * send only the first order number; merged ones post the whole list as JSON. Each path ends in
 * finish after sending event 25.
 */
package com.talravex.huaihai.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.base.xxbase.event.PayResult;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main_driver.drv_order.pop.DriverPayPop;
import com.talravex.huaihai.module.pay.bean.CMBAliPayBean;
import com.talravex.huaihai.module.pay.bean.CMBWxPayBean;
import com.talravex.huaihai.module.pay.bean.DfkBean;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付的入口
 */
public class PayHebActivity extends Activity {

    /**
     * Created in initData and dismissed by each request's onFinish; returnPaySuccess uses it with
     * no null check, so it relies on initData having run.
     */
    private LoadingView   loadDialog;
    private String        payAmount;
    private String        payName;
    //支付方式
    private int           type;
    //订单_list
    private ArrayList<String> orderNumber;

    /**
     * These keys must match the ones read in initIntent; type picks the method, 201 to 206.
     */
    public static void start(Context context, int type, ArrayList<String> orderNumber_arr, String payName, String payAmount) {
        Intent intent = new Intent(context, PayHebActivity.class);
        intent.putExtra("orderNumber", orderNumber_arr);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("payName", payName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request so PayResult events reach onMessageWxPay; paired with the
        // unregister in onDestroy.
        MyEvent.register(this);
        initIntent();
    }

    /**
     * The empty body swallows the back key, so the screen leaves only through finish in one of the
     * result paths.
     */
    @Override
    public void onBackPressed() {

    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            //支付方式
            type = intent.getIntExtra("type", -1);
            //支付金额
            payAmount = intent.getStringExtra("payAmount");
            //支付名称
            payName = intent.getStringExtra("payName");
            orderNumber = intent.getStringArrayListExtra("orderNumber");
        }

        // A missing intent, a type left at its default of -1, or an empty order list ends the flow
        // at once as a failure.
        if (type >= 0 && !ListUtils.isEmpty(orderNumber)) {
            initData();
        } else {
            returnPayFail();
        }

    }

    private void initData() {
        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        // Shown before the switch; the request callbacks hide it in onFinish.
        loadDialog.show();
        switch (type) {
            case 201:
                getSJ_DFK();
                break;
            case 202:
                getSJ_WX();
                break;
            case 203:
                getSJ_ZFB();
                break;
            case 204:
                getSJ_DFK_HB();
                break;
            case 205:
                getSJ_WX_HB();
                break;
            case 206:
                getSJ_ZFB_HB();
                break;
            // Codes outside 201 to 206 only show a failure toast, with no request made.
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyEvent.unregister(this);
    }

    /**
     * 微信支付
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        // Status 1 counts as paid; any other status takes the failure path.
        if (event.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }

    /**
     * 失败
     */
    private void returnPayFail() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        // Failure and success both send 25 and then finish.
        MyEvent.sendEvent(25);
        finish();
    }

    /**
     * 成功
     */
    private void returnPaySuccess() {
        loadDialog.dismiss();
        MyEvent.sendEvent(25);
        finish();
    }

    /**
     * 打开第三方应用
     *
     * @param context
     * @param url
     */
    private void openUriByIntent(Context context, String url) {
        // A null context or empty URL fails at once with a toast.
        if (context == null || url.isEmpty()) {
            CmToast.showLong(this, "支付失败");
            returnPayFail();
            return;
        }

        // With an Alipay handler present, the code URL is passed as the qrcode parameter of an
        // Alipay scheme URI; otherwise the URL itself is opened by whatever app handles it.
        if (checkAliPayInstalled(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + url));
            context.startActivity(intent);
            onRestart();
            // After launching the external app the activity closes through returnPayFail, sending
            // event 25.
            returnPayFail();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            onRestart();
            returnPayFail();
        }
    }

    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity gives null when no installed activity handles the scheme, so this
        // reports whether Alipay can take the link.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //    招行_小程序支付
    private void intentCMBWx(String cmbMiniAppId, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = cmbMiniAppId;
        // Values are joined into the query without encoding, so they reach the mini program
        // exactly as the server returned them.
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo="
                + encryptedTradeInfo + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;//拉起小程序页面的路径,不填默认拉起小程序首页
        // Opens the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        boolean result = api.sendReq(req);
        // sendReq returns false when the request could not be handed to WeChat, and a toast is
        // shown; either way the activity then closes through returnPayFail.
        if (!result) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
        returnPayFail();
    }

    /**
     * 获取待付款二维码 - 单个
     */
    private void getSJ_DFK() {
        // Repeats the initIntent check, so each request method can run on its own.
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only the first order number is sent, as a form field.
        map.put("orderNumber", orderNumber.get(0));
        //二维码
        OKHttp.post(map, "https://api.bus-pay.example/api/offlineOrder/pcPay", new StringCallBack<HttpRoot<DfkBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DfkBean>> response) {
                // Gives the popup the returned QR string, the orders, name and amount; any
                // callback from it closes this screen.
                DriverPayPop driverPayPop = new DriverPayPop(PayHebActivity.this, response.body().content.code_url, orderNumber, payName, payAmount);
                driverPayPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int state, Object... objects) {
                        returnPayFail();
                    }
                });
                driverPayPop.show();
            }

            @Override
            public void onError(Response<HttpRoot<DfkBean>> response) {
                // Server or network errors close the screen and show a toast.
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so the loading view goes away in both cases.
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 获取待付款二维码 - 合并
     */
    private void getSJ_DFK_HB() {
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The whole list goes under one key, serialized to JSON, for a combined payment.
        map.put("orderNumber", orderNumber);
        //二维码
        OKHttp.post(JSONTools.toJSON(map), "https://api.bus-pay.example/api/offlineOrder/pcPayMore", new StringCallBack<HttpRoot<DfkBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DfkBean>> response) {
                DriverPayPop driverPayPop = new DriverPayPop(PayHebActivity.this, response.body().content.code_url, orderNumber, payName, payAmount);
                driverPayPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int state, Object... objects) {
                        returnPayFail();
                    }
                });
                driverPayPop.show();
            }

            @Override
            public void onError(Response<HttpRoot<DfkBean>> response) {
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 招行_微信支付 - 单订单
     */
    private void getSJ_WX() {
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber.get(0));
        //二维码
        OKHttp.get(map, "https://api.bus-pay.example/api/offlineOrder/appWxPay", new StringCallBack<HttpRoot<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBWxPayBean>> response) {
                CMBWxPayBean cmbWxPayBean = response.body().content;
                // Passes the six fields in the order intentCMBWx's parameters expect.
                intentCMBWx(cmbWxPayBean.cmbMiniAppId, cmbWxPayBean.cmbOrderId, cmbWxPayBean.orderId, cmbWxPayBean.encryptedTradeInfo, cmbWxPayBean.merId, cmbWxPayBean.encryptedCmbOrderId);
            }

            @Override
            public void onError(Response<HttpRoot<CMBWxPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 招行_微信支付 - 多订单
     */
    private void getSJ_WX_HB() {
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        //二维码
        OKHttp.post(JSONTools.toJSON(map), "https://api.bus-pay.example/api/offlineOrder/appWxPayMore", new StringCallBack<HttpRoot<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBWxPayBean>> response) {
                CMBWxPayBean cmbWxPayBean = response.body().content;
                intentCMBWx(cmbWxPayBean.cmbMiniAppId, cmbWxPayBean.cmbOrderId, cmbWxPayBean.orderId, cmbWxPayBean.encryptedTradeInfo, cmbWxPayBean.merId, cmbWxPayBean.encryptedCmbOrderId);
            }

            @Override
            public void onError(Response<HttpRoot<CMBWxPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 获取支付宝二维码 - 单个订单
     */
    private void getSJ_ZFB() {
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber.get(0));
        //支付宝二维码
        OKHttp.get(map, "https://api.bus-pay.example/api/offlineOrder/appZfbPay", new StringCallBack<HttpRoot<CMBAliPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBAliPayBean>> response) {
                // The returned code URL goes to openUriByIntent, which chooses between Alipay and
                // a generic viewer.
                openUriByIntent(PayHebActivity.this, response.body().content.code_url);
            }

            @Override
            public void onError(Response<HttpRoot<CMBAliPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 获取支付宝二维码 - 多订单
     */
    private void getSJ_ZFB_HB() {
        if (ListUtils.isEmpty(orderNumber)) {
            returnPayFail();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        //支付宝二维码
        OKHttp.post(JSONTools.toJSON(map), "https://api.bus-pay.example/api/offlineOrder/appZfbPayMore", new StringCallBack<HttpRoot<CMBAliPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBAliPayBean>> response) {
                // Same handling as the single-order Alipay path, after posting the whole list.
                openUriByIntent(PayHebActivity.this, response.body().content.code_url);
            }

            @Override
            public void onError(Response<HttpRoot<CMBAliPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayHebActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }


}
