/*
 * Runs one payment for an order and sets no content view of its own. It reads the order and pay
 * method from the launch Intent, asks the server for payment data and hands that data to the
 * WeChat or Alipay SDK. A result can arrive in three ways: the Alipay callback, a PayResult event
 * on the EventBus, or server status checks that start once the user has left the page and come
 * back. onPause and onResume set leaveTime and showTime, and the status check reads them to decide
 * when an unpaid order closes the page. Success goes through returnPaySuccess, which opens the
 * finish screen, and failure goes through returnPayFail, which finishes.
 */
package com.talravex.huaihai.main.page_min.recharge.rec_pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.event.PayResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.OrderPay;
import com.talravex.huaihai.bean.common.WxPayBean;
import com.talravex.huaihai.tools.PayApi;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.ui.activits.PayFinishActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("all")
public class RecPayActivity extends Activity {
    /**
     * Built only after the extras pass validation, so a failed check calls returnPayFail before
     * the dialog exists.
     */
    private LoadDialog loadDialog;


    /**
     * Pay method code: 0 is WeChat and 1 is Alipay. RecPayDialog maps its item types 1 and 2 onto
     * these codes.
     */
    private int type;
    private double payAmount;
    private String orderId;
    private String orderNumber;
    private int orderType;


    private CountTimer countTimer;
    private long leaveTime;//用于判断在有效时间内是否支付成功.最长30分钟后操作
    private long showTime;//当前显示的时间

    /**
     * These extra keys must match the ones read in initIntent, and type takes the codes handled in
     * initData.
     */
    public static void start(Context context, int orderType, String order_id, String order_number, int type, double payAmount) {
        Intent starter = new Intent(context, RecPayActivity.class);
        starter.putExtra("orderType", orderType);
        starter.putExtra("orderId", order_id);
        starter.putExtra("orderNumber", order_number);
        starter.putExtra("type", type);
        starter.putExtra("payAmount", payAmount);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        EventBus.getDefault().register(this);
    }


    /**
     * Missing extras fall back to -1 for type and 0 for payAmount, and both fail the check below,
     * as does a null orderId. In that case the page finishes at once without contacting the
     * server.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);

        }
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
        } else {
            loadDialog = new LoadDialog(this);
            initData();
        }
    }


    private void initData() {
        // The loading dialog goes up before the request. An unknown type only shows a toast and
        // leaves the page open.
        loadDialog.show();
        switch (type) {
            case 0:
                getWxData();//微信支付
                break;
            case 1:
                getZfbData();//支付宝支付
                break;
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }


    /************************************************
     *  <p>
     *  后台返回支付数据.运行一定时间去验证当前订单是否支付成功
     *  <p>
     ************************************************/


    @Override
    protected void onResume() {
        super.onResume();
        // Records when the page became visible, and queryOrderStatus measures its 5-second wait
        // from this moment.
        showTime = System.currentTimeMillis();
        // leaveTime is 0 until onPause first runs, which is how a return is told apart from the
        // first show. The null check keeps a single timer running.
        if (countTimer == null && leaveTime > 100) {//离开过页面后再回来才启用定时查询
            countTimer = new CountTimer();
            // Passes 20 000 and 3 000 ms. Each tick runs a non-final check and onFinish runs the
            // final one, which is the only check whose network failure closes the page.
            countTimer.startCountTimer(20 * 1000, 3 * 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long diffTime) {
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
        // Zero tells queryOrderStatus the page is hidden. The stopped timer is dropped so the next
        // onResume builds a fresh one.
        showTime = 0;
        leaveTime = System.currentTimeMillis();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. The timer is also stopped here in case the
        // page is destroyed while it is running.
        EventBus.getDefault().unregister(this);
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPayFail() {//支付失败.直接退出当前页面。
        finish();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPaySuccess() {//支付成功.返回到成功界面
        // The OrderPay event is posted before the finish screen opens. The timer is left for
        // onPause and onDestroy to stop.
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }


    @Override
    public void onBackPressed() {
        //标记为不可取消
    }


    /************************************************
     *  <p>
     *  查询当前后台返回的当前订单支付完成
     *  <p>
     ************************************************/
    private void queryOrderStatus(final boolean last) {//查询支付状态
        // last is true only for the check from onFinish.
        loadDialog.show();
        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                // A code of 200 with true content means the order is paid. Any other code closes
                // the page and shows the server's message.
                if (responseData.getCode() == 200) {
                    if (responseData.getContent()) {
                        returnPaySuccess();
                    } else {//如果没有支付,则在30分钟内判断是否结束
                        long curTime = System.currentTimeMillis();
                        // An unpaid status closes the page only within 30 minutes of leaving, and
                        // only after the page has been visible for more than 5 seconds. For
                        // example, if the page resumed at 10 000 ms, a reply at 15 500 ms closes
                        // it, while a reply at 14 000 ms leaves polling running.
                        if (curTime - leaveTime < 30 * 60 * 1000) {
                            if (showTime > 0 && System.currentTimeMillis() > showTime + 5000) {
                                returnPayFail();
                            } else {
                                if (showTime > leaveTime + 4000 && System.currentTimeMillis() > showTime + 5000) {//出去后4秒钟后打开则结束
                                    returnPayFail();
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(RecPayActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed check is tried again on the next tick; a failed last check closes the
                // page, so the user is not left behind the dialog.
                if (last) {
                    loadDialog.dismiss();
                    returnPayFail();
                }
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * Receives PayResult on the main thread while the activity is registered between onCreate and
     * onDestroy. Status 1 is success and any other value fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult payResult) {
        if (payResult.getStatus() == 1) {//支付成功
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }


    /************************************************
     *  <p>
     *   获取不同类型的支付数据
     *  <p>
     ************************************************/
    private void getWxData() {//微信支付
        // Asks the server for the WeChat pay fields. A non-200 code, a network failure or payWxApi
        // returning false closes the page.
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, 2).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> responseData) {
                if (responseData.getCode() == 200) {
                    boolean isOK;
                    isOK = payWxApi(responseData.getContent());
                    if (!isOK) {
                        CmToast.showLong(RecPayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(RecPayActivity.this, responseData.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void getZfbData() {//支付宝支付
        // The Alipay reply reuses WxPayBean, and only its body string is passed on to the Alipay
        // SDK.
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount, 2).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> responseData) {
                if (responseData.getCode() == 200) {
                    payZfb(responseData.getContent().getBody());
                } else {
                    returnPayFail();
                    CmToast.showLong(RecPayActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }


    private void payWx(String s) {//微信支付
        // Takes a JSON string instead of a parsed bean. fastjson maps it onto WxPayBean before the
        // same send that getWxData uses.
        WxPayBean wxPayBean = JSONObject.parseObject(s, WxPayBean.class);
        boolean isOK;
        isOK = payWxApi(wxPayBean);
        if (!isOK) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payWxZj(String info) {//微信直接调用的第三方的支付方式
        boolean isOK;
        // Unlike payWxApi, this hands the whole info string to CPCNPay and acts only on its
        // boolean result.
        isOK = CPCNPay.weixinPay(this, "YOUR_WX_APP_ID", info);
        if (!isOK) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }


    private void payZfb(String pay) {//支付宝
        // Success, cancel and failure from PayApi map straight onto the two exit paths. Cancel and
        // failure differ only in their toast.
        PayApi.payAliApi(this, pay, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(RecPayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(RecPayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    private void payZfbZj(String body) {//支付宝直接调用的第三方的支付方式
        boolean isOK;
        isOK = CPCNPay.zhifubaoPay(this, body, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                String resultStatus = payResult.getResultStatus();
                // Only result status 9000 counts as paid. Any other status is reported as
                // cancelled and closes the page.
                if (TextUtils.equals(resultStatus, "9000")) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(RecPayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        });
        // A false return only shows a toast and keeps the page open, unlike the WeChat paths.
        if (!isOK) {
            CmToast.showLong(this, "支付失败");
        }
    }


    private boolean payWxApi(WxPayBean json) {
        // Registers the app id and copies the server's partner, prepay, package, nonce, timestamp
        // and sign fields into a PayReq. It then returns whether sendReq accepted the request, and
        // callers treat false as failure.
        PayReq req = new PayReq();
        String appId = "YOUR_WX_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(appId);
        req.appId = appId;
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.packageValue = json.getPayPackage();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.sign = json.getSign();
        return msgApi.sendReq(req);
    }


    /**
     * 检测支付宝支付是否安装
     *
     * @param context context
     * @return 是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Resolves an activity for the alipays scheme. A null component means no installed app
        // handles that scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 通过支付宝打开一个二维码链接
     */
    private void openUriByIntent(Context context, String url) {
        // Needs a non-null context and a non-empty url. When Alipay is not installed, only a toast
        // shows.
        if (context != null && !url.isEmpty()) {
            if (checkAliPayInstalled(this)) {
                // The url goes after qrcode= exactly as given.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?" + "saId=10000007&" + "qrcode=" + url));
                context.startActivity(sendIntent);
                this.onRestart();
            } else {

                ToastUtils.show("支付宝未安装");
            }

        } else {

            CmToast.showLong(this, "支付失败");
        }
    }


    private void intentCMBWx(String user, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        String APP_ID = "YOUR_WX_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = user; // 填小程序原始id
        // The order fields are joined into the mini program path as query parameters, in the order
        // they were passed.
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;                  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版

        boolean isOK = api.sendReq(req);
        // A false return from sendReq closes the page and shows a toast.
        if (!isOK) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

}
