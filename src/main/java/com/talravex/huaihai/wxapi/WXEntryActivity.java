/*
 * Receives the callbacks that WeChat routes back to the app and turns them into app actions.
 * onCreate, onNewIntent and onActivityResult each pass an intent to the IWXAPI object, which calls
 * back onReq or onResp. onResp uses the authorization response's state string to choose a login
 * flow or a bind flow. Each flow sends the authorization code to the server while a shared loading
 * dialog shows. Mini-program responses are read for a status field and reported as a PayResult
 * event. Nearly every path ends in finish(), so the activity lives for one callback only.
 */
package com.talravex.huaihai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;
import com.talravex.huaihai.base.xxbase.event.PayResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.LoginBindActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.SkipTools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登陆页面
 *
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created lazily on the first successful authorization and reused by both the login and bind
     * flows. Every request callback dismisses it before doing anything else.
     */
    private LoadingView loadDialog;
    /**
     * Assigned in onCreate. onActivityResult and onNewIntent call it without a null check, so they
     * rely on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
        // The API object is created and registered before the launching intent is handled, because
        // handleIntent dispatches through this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        try {
            // When handleIntent returns false, the intent had nothing it could dispatch, and the
            // activity closes at once. An exception thrown here is only printed, and the activity
            // stays open.
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered back to this activity go through the same WeChat handler as a
        // launching intent.
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent before it is dispatched. The
        // activity then finishes right after dispatch, whatever the callback did.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only requests of type 4 that are ShowMessageFromWX.Req instances are acted on: their
        // message's messageExt goes to SkipTools.skipNative. Every other request simply closes the
        // activity.
        if (baseReq.getType() == 4) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) baseReq;
                SkipTools.skipNative(WXEntryActivity.this, wxReq.message.messageExt, null);
            }
        }
        finish();
    }

    /**
     * 微信处理完本应用发出的请求后的响应回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("resp:", "type = " + baseResp.getType() + ", errCode = " + baseResp.errCode);
        //判断请求类型
        if (baseResp.getType() == 1) {
            //授权
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Responses of type 1 are cast to SendAuth.Resp, and the state string sent with the
            // request picks the flow. "wechat_login" signs the user in and "wechat_bind" links the
            // account. Any other value closes the activity without further action.
            if ("wechat_login".equals(resp.state)) {
                //登陆授权
                handleLogin(resp);
            } else if ("wechat_bind".equals(resp.state)) {
                //绑定授权
                handleBind(resp);
            } else {
                finish();
            }

        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            //对应JsApi navigateBackApplication中的extraData字段数据
            String extraData = launchMiniProResp.extMsg;
            // If extMsg is null or parses to null, status stays null. Only a status of exactly
            // "20" posts PayResult(1); every other case posts PayResult(0).
            JSONObject object = JSON.parseObject(extraData);
            String status = object == null ? null : object.getString("status");
            if ("20".equals(status)) {
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * 登陆之后的处理
     */
    private void handleLogin(SendAuth.Resp resp) {
        // A denied or cancelled authorization shows a toast and closes. ERR_OK sends the one-time
        // code to the server. Any other error code falls through to the default toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CmToast.showLong(this, "已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CmToast.showLong(this, "已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (loadDialog == null) {
                    loadDialog = new LoadingView(this);
                }
                loadDialog.show();
                CommonApi.buildLoginWxApi(resp.code).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(WXEntryActivity.this, "登录失败,请检查网络是否通畅");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, String>> result) {
                        loadDialog.dismiss();
                        // Code 200 with a non-empty token stores the token through UserTool and
                        // opens MainActivity with 0. An empty token closes the activity with an
                        // error toast.
                        if (result.getCode() == 200) {
                            String token = result.getContent().get("token");
                            if (TextUtils.isEmpty(token)) {
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请联系客服人员");
                            } else {
                                UserTool.setToken(token);
                                //登陆成功跳转到主页面
                                MainActivity.start(WXEntryActivity.this, 0);
                            }
                        } else if (result.getCode() == 200947) {
                            // For server code 200947, both openid and unionid must be non-empty,
                            // or the activity closes with a retry toast. The whole content map is
                            // then serialized to JSON and passed to LoginBindActivity. For
                            // example, content {openid:"a", unionid:"b"} becomes that JSON text,
                            // which is the screen's only argument.
                            String openId = result.getContent().get("openid");
                            if (TextUtils.isEmpty(openId)) {
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请重试");
                                return;
                            }
                            String unionid = result.getContent().get("unionid");
                            if (TextUtils.isEmpty(unionid)) {
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请重试");
                                return;
                            }
                            String json = JSON.toJSONString(result.getContent());
                            if (!TextUtils.isEmpty(json)) {
                                LoginBindActivity.start(WXEntryActivity.this, json);
                                finish();
                            } else {
                                finish();
                                CmToast.showLong(WXEntryActivity.this, "登录失败，请重试");
                            }
                        } else {
                            // Any other server code shows the server's message as it stands and
                            // then closes.
                            CmToast.showLong(WXEntryActivity.this, result.getMessage());
                            finish();
                        }
                    }
                });
                break;
            default:
                CmToast.showLong(this, "登录失败,请采用其他方式登录");
                finish();
        }
    }

    /**
     * 绑定授权之后的处理
     */
    private void handleBind(SendAuth.Resp resp) {

        // Handles errors the same way as handleLogin, but a successful code is sent to the bind
        // endpoint instead of the login endpoint.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CmToast.showLong(this, "已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CmToast.showLong(this, "已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (loadDialog == null) {
                    loadDialog = new LoadingView(this);
                }
                loadDialog.show();
                CommonApi.buildWxBindApi(resp.code).submit(new RequestBack<ResponseData<String>>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(WXEntryActivity.this, "解绑失败,请检查网络是否通畅");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        loadDialog.dismiss();
                        // On code 200, a MsgEvent(4) is posted on the default EventBus. Other
                        // codes show the server's message. Both paths close the activity.
                        if (result.getCode() == 200) {
                            EventBus.getDefault().post(new MsgEvent(4));
                            finish();
                        } else {
                            CmToast.showLong(WXEntryActivity.this, result.getMessage());
                            finish();
                        }

                    }
                });
                break;
            default:
                // Error codes other than denied, cancelled or OK end up here.
                CmToast.showLong(this, "绑定失败,请稍后再试");
                finish();
        }
    }
}
