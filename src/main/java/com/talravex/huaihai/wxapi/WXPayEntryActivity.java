/*
 * Receives WeChat payment and mini-program results and republishes them as PayResult events on the
 * default EventBus. onCreateUI creates the API object and passes it the launching intent, and
 * onNewIntent passes it any later intents. The API object calls back onResp; incoming requests are
 * ignored. The activity finishes after any response.
 */
package com.talravex.huaihai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.xxbase.event.PayResult;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Created in onCreateUI. onNewIntent uses the same object, so it relies on this method
        // having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp", "onPayFinish, errCode = " + resp.errCode);
        // Mini-program results are judged by the status field of extMsg, where "20" means success.
        // Direct payment results are judged by errCode, where 0 posts PayResult(1) and any other
        // value posts PayResult(0).
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            //对应JsApi navigateBackApplication中的extraData字段数据
            String extraData = launchMiniProResp.extMsg;
            JSONObject object = JSON.parseObject(extraData);
            String status = object == null ? null : object.getString("status");
            if ("20".equals(status)) {
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayResult(1, "成功"));
            } else {
                EventBus.getDefault().post(new PayResult(0, "失败"));
            }
        }
        // Closes for every response type, including those that post no event.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent. This activity does not finish
        // here; it relies on onResp to close it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
