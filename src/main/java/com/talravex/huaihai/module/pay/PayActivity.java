/*
 * Hands an order off to one of several payment channels and works out the result. start() packs
 * the order type, id, number, payment type and amount into an Intent, initIntent validates them,
 * and initData switches on the type to a flow that asks the backend for payment parameters and
 * then launches WeChat, an Alipay scheme URI, a WeChat mini program, the FUPaySDK or a code
 * pop-up. Results come back through SDK callbacks, PayResult events on the default EventBus, or
 * server polling that onResume starts once the screen returns after an onPause. Outcomes end in
 * returnPaySuccess, which posts an OrderPay event and opens PayFinishActivity, or in
 * returnPayFail, which only closes the screen. leaveTime and showTime are shared between the
 * lifecycle callbacks and queryOrderStatus to decide when an unpaid answer closes the screen.
 */
package com.talravex.huaihai.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.PayResult;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.OrderPay;
import com.talravex.huaihai.bean.common.WxPayBean;
import com.talravex.huaihai.main_driver.drv_order.pop.DriverPayPop;
import com.talravex.huaihai.module.pay.bean.CMBAliPayBean;
import com.talravex.huaihai.module.pay.bean.CMBWxPayBean;
import com.talravex.huaihai.module.pay.bean.DfkBean;
import com.talravex.huaihai.module.pay.bean.FyBean;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.PayApi;
import com.talravex.huaihai.ui.activits.PayFinishActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends Activity {

    /**
     * Read from the Intent in initIntent; orderId must be non-null for the screen to go on, while
     * orderNumber is not checked.
     */
    private String orderId;
    private String orderNumber;
    /**
     * Only passed through to PayFinishActivity on success; it plays no part in choosing the
     * payment flow.
     */
    private int orderType;
    /**
     * Must be above zero; it is sent as payableAmount and turned into text with payAmount + "", so
     * 10.0 becomes "10.0" and 12.5 becomes "12.5".
     */
    private double payAmount;
    /**
     * Selects the flow in initData; for 23 or 24 it is also passed to intentFY to pick the
     * FUPaySDK pay type.
     */
    private int type;

    /**
     * Non-null only while a polling run is active; onPause, onDestroy and returnPayFail stop it
     * and set it back to null so the next onResume can start a fresh run.
     */
    private CountTimer countTimer;
    /**
     * Created lazily in initData, so it is still null when returnPayFail runs from the Intent
     * check in initIntent, which is why returnPayFail tests it for null.
     */
    private LoadingView loadDialog;

    /**
     * Wall-clock millis of the latest onPause. It stays 0 until the screen has been left once,
     * which the leaveTime > 100 test in onResume relies on to start polling only after a return.
     */
    private long leaveTime;
    /**
     * Millis of the latest onResume, reset to 0 in onPause, so a non-zero value tells
     * queryOrderStatus the screen is in the foreground when a poll answer arrives.
     */
    private long showTime;

    /**
     * Keys written here must match the ones read in initIntent; a context that is not an Activity
     * would need FLAG_ACTIVITY_NEW_TASK, which is not added.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    /**
     * initIntent may already have called finish() when registration runs; onDestroy unregisters in
     * either case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to -1 for the ints and 0 for the amount, and the check
            // below turns both defaults into an immediate close.
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        // For example, a start with payAmount 0 or a type of -1 closes the screen at once without
        // touching the network; a type that passes this check but matches no case is handled by
        // the default branch of initData.
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
            return;
        }
        initData();
    }

    private void initData() {
        // Shown before any request; the asynchronous flows dismiss it in their callbacks or
        // through returnPayFail.
        if (loadDialog == null) loadDialog = new LoadingView(this);
        loadDialog.show();
        // Each case only starts a flow; the result arrives later through a callback, an EventBus
        // PayResult or the polling started in onResume.
        switch (type) {
            case 1:
                getWxData(); // 微信
                break;
            case 2:
                getZfbData(); // 支付宝
                break;
            case 4:
                getCMBWechatData(); // 招行
                break;
            case 5:
                getCMBAlipayData(); // 支付宝
                break;
            case 6:
                intentXCX(orderId, orderNumber, payAmount + ""); // 小程序
                break;
            case 7:
                getYlZfbData(); // 银联
                break;
            case 12:
                getTLAlipayData();
                break; // 通联
            case 201: //司机代付款
                getSJ_DFK();
                break;
            case 20: //代付款
                getDFK();
                break;
            case 14:
                intentXCX(orderId, orderNumber, payAmount + ""); // 小程序
                break;
            case 202: //司机微信
                getSJ_WX();
                break;
            case 203: //司机支付宝
                getSJ_ZFB();
                break;
            // Both values share one flow; intentFY receives the type to choose between the
            // mini-program and Alipay pay types.
            case 23:
            case 24:
                intentFY(type); //富友
                break;
            // Any other type shows a failure toast and leaves the screen open.
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume so queryOrderStatus can measure how long the screen has been
        // visible again.
        showTime = System.currentTimeMillis();
        // Polling starts only once the screen has been paused at least once, for example after
        // leaving for the payment app, and only when no run is active, so repeated resumes do not
        // stack timers.
        if (countTimer == null && leaveTime > 100) {
            countTimer = new CountTimer();
            // Started with 20000 and 3000 ms arguments; each onTick polls with last set to false
            // and onFinish polls once more with last set to true, so only the final poll closes
            // the screen on a network error.
            countTimer.startCountTimer(1000 * 20, 1000 * 3, new CountTimer.TimerListener() {
                @Override
                public void onTick(long untilFinished) {
                    queryOrderStatus(false);
                }

                @Override
                public void onFinish() {
                    queryOrderStatus(true);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing showTime marks the screen as hidden for poll answers that arrive while the user
        // is in another app.
        showTime = 0;
        leaveTime = System.currentTimeMillis();
        // Stopping here means every return to the screen begins a full new polling run from
        // onResume.
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no PayResult events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    /**
     * The empty body blocks the back key; the screen is closed by the finish() calls in
     * returnPayFail and returnPaySuccess.
     */
    @Override
    public void onBackPressed() {

    }

    private void returnPayFail() {
        // finish() only schedules the close, so the cleanup below still runs; the null checks
        // cover calls made before initData or after polling ended.
        finish();
        if (loadDialog != null) loadDialog.dismiss();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPaySuccess() {
        // The OrderPay event with status 0 lets other EventBus subscribers refresh the order
        // before PayFinishActivity is shown for the same order number.
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }
    //******************************************** 服务器返回支付结果 *************************************************

    /**
     * 查询订单支付状态
     */
    private void queryOrderStatus(final boolean last) {
        // Each poll shows the loading view again; a true content means paid, while any non-200
        // code closes the screen with the server message.
        loadDialog.show();
        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // A 200 answer with false content is not a final failure; the screen stays open
                // until the time checks below decide otherwise.
                if (data.getCode() == 200) {
                    if (data.getContent()) {
                        returnPaySuccess(); // 支付成功
                    } else { // 支付失败
                        // An unpaid answer is acted on only within 30 minutes of the latest
                        // onPause, and then only when the screen has been visible for over 5
                        // seconds. For example, with showTime at 0 s an unpaid answer at 3 s is
                        // ignored and one at 6 s closes the screen.
                        if (System.currentTimeMillis() - leaveTime < 1000 * 60 * 30) {
                            if (showTime > 0 && System.currentTimeMillis() > showTime + 5000) {
                                returnPayFail();
                            } else {
                                if (showTime > leaveTime + 4000 && System.currentTimeMillis() > showTime + 5000) returnPayFail();
                            }
                        }
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure during polling only warns; the screen stays open so later
                // ticks can try again, and a failed last check closes it.
                if (last) returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    //******************************************** 微信支付结果 *************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        // Any PayResult on the default bus decides the outcome on the main thread: status 1 means
        // success and any other value closes the screen.
        if (event.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }

    //******************************************** 银联支付 *************************************************

    /**
     * @Description: 银联支付宝支付
     */
    private void getYlZfbData() {
        // Asks the backend with orderId and the fixed value 1; on code 200 the content map's
        // "qrCode" entry is handed to openUriByIntent.
        CommonApi.unionpay(orderId, 1).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode() == 200) {
                    // On success the loading view stays up while the user is in the other app; the
                    // result is then read by the polling that starts on return.
                    openUriByIntent(PayActivity.this, data.getContent().get("qrCode"));
                } else {
                    CmToast.showLong(PayActivity.this, data.getMessage());
                    returnPayFail();
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    //******************************************** 招行支付 *************************************************

    /**
     * @Description: 招行微信支付
     */
    private void getCMBWechatData() {
        // Posts the order number, amount and id as a form map; the CMBWxPayBean content carries
        // everything intentCMBWx needs to open the mini program.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        param.put("payableAmount", payAmount);
        param.put("orderId", orderId);
        OKHttp.post(param, "https://api.example/api/pay/AppWxInvestmentPromotionPayment", new StringCallBack<HttpRoot<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBWxPayBean>> response) {
                CMBWxPayBean bean = response.body().content;
                intentCMBWx(bean.cmbMiniAppId, bean.cmbOrderId, bean.orderId, bean.encryptedTradeInfo, bean.merId, bean.encryptedCmbOrderId);
            }

            @Override
            public void onError(Response<HttpRoot<CMBWxPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                // Runs after both the success and the error callback, so the loading view is
                // dismissed on every outcome of this request.
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 招行支付宝支付
     */
    private void getCMBAlipayData() {
        // Same request body as the WeChat variant but a different endpoint; its code_url is opened
        // through openUriByIntent.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        param.put("payableAmount", payAmount);
        param.put("orderId", orderId);
        OKHttp.post(param, "https://api.example/api/pay/AppZfbInvestmentPromotionPayment", new StringCallBack<HttpRoot<CMBAliPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBAliPayBean>> response) {
                openUriByIntent(PayActivity.this, response.body().content.code_url);
            }

            @Override
            public void onError(Response<HttpRoot<CMBAliPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 微信支付
     */
    private void getWxData() {
        // The trailing 0 is passed to the backend as is; on code 200 the returned WxPayBean fills
        // a WeChat PayReq through payWxApi.
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, 0).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode() == 200) {
                    // A false from payWxApi means the request never reached WeChat, so the screen
                    // closes at once; on true the outcome arrives as a PayResult event or through
                    // polling.
                    if (!payWxApi(data.getContent())) {
                        CmToast.showLong(PayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(PayActivity.this, data.getMessage());
                    returnPayFail();
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * @Description: 支付宝支付
     */
    private void getZfbData() {
        // The answer reuses WxPayBean, and only its body is used as the order string handed to
        // payZfb.
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount, 0).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode() == 200) {
                    payZfb(data.getContent().getBody());
                } else {
                    // returnPayFail also dismisses the loading view, so these paths need no
                    // separate dismiss call.
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    //******************************************** 第三方插件支付 *************************************************

    private void payWx(String body) {
        if (!payWxApi(JSONObject.parseObject(body, WxPayBean.class))) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payWxZj(String body) {
        if (!CPCNPay.weixinPay(this, "YOUR_WX_APP_ID", body)) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payZfbZj(String body) {
        if (!CPCNPay.zhifubaoPay(this, body, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                if ("9000".equals(payResult.getResultStatus())) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(PayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        })) {
            CmToast.showLong(this, "支付失败");
        }
    }

    private void payZfb(String body) {
        // Maps the three PayApi outcomes onto the two exits: onSuccess finishes with success,
        // while onCancel and onFail both close the screen after different toasts.
        PayApi.payAliApi(this, body, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(PayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(PayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    //******************************************** 微信App支付 *************************************************

    private boolean payWxApi(WxPayBean bean) {
        // Copies the server-signed fields into the request one to one; the app id set here must be
        // the one registered below.
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPayPackage();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // registerApp must run before sendReq, whose boolean result is returned so callers can
        // close the screen when WeChat does not accept the request.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.sendReq(request);
    }

    //******************************************** 支付宝App支付 *************************************************

    /**
     * @Description: 直接打开一个支付宝的扫码页面
     */
    private void openUriByIntent(Context context, String qrCode) {
        // An empty code shows only a failure toast and leaves the screen open.
        if (context != null && !qrCode.isEmpty()) {
            if (checkAliPayInstalled(this)) { //判断是否安装支付宝
                // With an app that handles the alipays scheme, the code is appended raw to the
                // scheme URI; otherwise the code itself is opened as a URI by whatever app handles
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + qrCode));
                context.startActivity(intent);
                this.onRestart();
            } else {
                /**使用网络连接的方式*/
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qrCode)));
                this.onRestart();
            }
        } else {
            CmToast.showLong(this, "支付失败");
        }
    }

    public static boolean checkAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles the alipays scheme,
        // which is read as the app being absent.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //******************************************** 小程序支付 *************************************************

    private void intentCMBWx(String cmbMiniAppId, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The mini program id and the path values come from the backend answer; a false from
        // sendReq closes the screen, while a successful launch leaves the result to polling after
        // return.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = cmbMiniAppId; // 小程序原始id
        // The six values are joined into the query string without URL encoding, so they are passed
        // exactly as the backend returned them.
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;  // 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        if (!msgApi.sendReq(req)) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    private void getTLAlipayData() {
        Map<String, Object> param = new HashMap<>();
        // payType 12 is sent along with the order fields; the String content returned is opened
        // through openUriByIntent.
        param.put("payType", 12);
        param.put("orderNumber", orderNumber);
        param.put("payableAmount", payAmount);
        param.put("orderId", orderId);
        OKHttp.post(param, "https://api.example/api/pay/payOrder", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                openUriByIntent(PayActivity.this, response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 跳转微信小程序
     */
    private void intentXCX(String orderNumber, String orderNo, String amount) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The first parameter, named orderNumber, receives the activity's orderId from initData
        // and is sent as the orderId query value; amount arrives as text such as "12.5".
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ""; // 小程序原始id
        req.path = "pages/index/index?orderId=" + orderNumber + "&orderNumber=" + orderNo + "&amount=" + amount;  // 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        // A false from sendReq means WeChat could not be opened, so the screen closes with a
        // toast; otherwise the result comes from polling after return.
        if (!msgApi.sendReq(req)) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //************************************************* 二维码支付 ******************************************************

    /**
     * @Description: 代付款
     */
    private void getDFK() {
        // Sends payType 20 and channel 1 with the order fields and shows the returned code_url and
        // amount in an EwmPop.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        param.put("payableAmount", payAmount);
        param.put("orderId", orderId);
        param.put("payType", 20);
        param.put("channel", 1);
        OKHttp.post(param, "https://api.example/api/pay/InvestmentPromotionPayment", new StringCallBack<HttpRoot<DfkBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DfkBean>> response) {
                EwmPop ewmPop = new EwmPop(PayActivity.this, response.body().content.code_url, payAmount + "");
                ewmPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int flag, Object... params) {
                        // The flag and params are ignored: any callback from the pop closes the
                        // screen.
                        returnPayFail();
                    }
                });
                ewmPop.show();
            }

            @Override
            public void onError(Response<HttpRoot<DfkBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 司机代付款
     */
    private void getSJ_DFK() {
        // Posts only the order number; the answer's code_url is shown in a DriverPayPop, and any
        // callback from that pop closes the screen.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        OKHttp.post(param, "https://api.example/api/offlineOrder/pcPay", new StringCallBack<HttpRoot<DfkBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DfkBean>> response) {
                DriverPayPop ewmPop = new DriverPayPop(PayActivity.this, response.body().content.code_url, payAmount + "");
                ewmPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int flag, Object... params) {
                        returnPayFail();
                    }
                });
                ewmPop.show();
            }

            @Override
            public void onError(Response<HttpRoot<DfkBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 司机微信小程序
     */
    private void getSJ_WX() {
        // A GET with only the order number; the answer has the same shape as the CMB WeChat one,
        // so it reuses intentCMBWx.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        OKHttp.get(param, "https://api.example/api/offlineOrder/appWxPay", new StringCallBack<HttpRoot<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBWxPayBean>> response) {
                CMBWxPayBean bean = response.body().content;
                intentCMBWx(bean.cmbMiniAppId, bean.cmbOrderId, bean.orderId, bean.encryptedTradeInfo, bean.merId, bean.encryptedCmbOrderId);
            }

            @Override
            public void onError(Response<HttpRoot<CMBWxPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 司机支付宝支付
     */
    private void getSJ_ZFB() {
        // A GET with only the order number; the code_url in the answer is opened through
        // openUriByIntent like the CMB Alipay flow.
        Map<String, Object> param = new HashMap<>();
        param.put("orderNumber", orderNumber);
        OKHttp.get(param, "https://api.example/api/offlineOrder/appZfbPay", new StringCallBack<HttpRoot<CMBAliPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBAliPayBean>> response) {
                openUriByIntent(PayActivity.this, response.body().content.code_url);
            }

            @Override
            public void onError(Response<HttpRoot<CMBAliPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    //************************************************* 富友 ******************************************************

    /**
     * 富友 支付
     */
    private void intentFY(int type) {
        // The arguments start with orderNumber and then orderId, unlike the other CommonApi calls;
        // on code 200 the FyBean fields are copied one to one into the FUPaySDK model.
        CommonApi.buildFuyou(orderNumber, orderId, payAmount, type).submit(new RequestBack<ResponseData<FyBean>>() {
            @Override
            public void onSuccess(ResponseData<FyBean> data) {
                if (data.getCode() == 200) {
                    FyBean entity = data.getContent();
                    FUPayParamModel model = new FUPayParamModel();
                    model.mchntCd = entity.mchntCd; //商户号
                    model.orderId = entity.orderId;
                    model.orderAmt = entity.orderAmt; //订单金额
                    model.orderDate = entity.orderDate;
                    model.backNotifyUrl = entity.backNotifyUrl; //后台通知URL
                    model.goodsName = entity.goodsName; //商品名称
                    model.goodsDetail = entity.goodsDetail;
                    model.orderTmStart = entity.orderTmStart;// 开始时间
                    model.orderTmEnd = entity.orderTmEnd; //超时时间
                    model.order_token = entity.order_token;
                    // Set after the copied fields; it is not part of the server answer.
                    model.isHideQueryDialog = true;
                    // The environment is set before each start so the SDK call below runs against
                    // the production setting.
                    FUPaySDK.setPayEnvType(EnvType.PRO); //设置生产环境
                    // Type 23 selects the mini-program pay type; any other value reaching here, 24
                    // from initData, selects ALIPAYJL.
                    if (type == 23) {
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                // The SDK result is only logged; whether the order was paid is
                                // left to the polling that starts when the screen resumes.
                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                            }
                        });
                    } else {
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                            }
                        });
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // The error's msg is shown as is, whereas the other flows show a fixed network
                // message.
                returnPayFail();
                CmToast.showLong(PayActivity.this, err.msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

}
