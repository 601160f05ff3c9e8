/*
 * Shows whether the account is linked to WeChat and lets the user link or unlink it. start()
 * passes a bind status and three display strings as extras; onCreateUI reads them to fill the
 * labels and picks the bound or unbound panel through show(). Unlinking goes through a
 * confirmation dialog, then unBind() calls the server and switches to the unbound panel on code
 * 200. Linking sends a WeChat auth request, and the screen switches to the bound panel only when a
 * MsgEvent with action 4 arrives over EventBus. The activity registers with EventBus in onCreateUI
 * and unregisters in onDestroy.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;
import com.talravex.huaihai.bean.base.ResponseData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXBindActivity extends  BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_status_bind)
    LinearLayout llStatusBind;
    @BindView(R.id.ll_status_unbind)
    LinearLayout llStatusUnbind;
    /**
     * Created lazily on the first unbind request and reused for later ones.
     */
    private LoadingView loadDialog;


    /**
     * The extra keys must match those read in onCreateUI; bindStatus 1 shows the bound panel and
     * any other value shows the unbound one.
     */
    public static void start(Context context,int bindStatus ,String msn,String userName,String phone) {
        Intent intent = new Intent(context, WXBindActivity.class);
        intent.putExtra("status", bindStatus);
        intent.putExtra("msn",msn);
        intent.putExtra("userName",userName);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wx);
        // Must follow setContentView, since binding finds the views in the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (null != intent){
            // Concatenating with an empty string turns a missing extra into the text "null" rather
            // than throwing.
            tvName.setText(""+intent.getStringExtra("userName"));
            tvPhone.setText(""+intent.getStringExtra("phone"));
            tvUnit.setText(""+intent.getStringExtra("msn"));
            // A missing status extra defaults to 0, so the unbound panel is shown.
            show((intent.getIntExtra("status",0)==1));
        }
        tvTitleCenter.setText("微信绑定");
        // Registered after the views are bound so the subscriber can update them; EventBus throws
        // if the same object is registered twice.
        EventBus.getDefault().register(this);
    }


    /**
     * Exactly one of the two status panels is visible after each call.
     */
    public void show(boolean isBind){
        if (isBind){
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.VISIBLE);
            llStatusUnbind.setVisibility(View.GONE);
        }else {
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.GONE);
            llStatusUnbind.setVisibility(View.VISIBLE);
        }
    }


    public void unBind(){
        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        // Both callbacks below dismiss this loading view before showing their toast.
        loadDialog.show();
       CommonApi.buildUnWxBindApi()
        .submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> jsonObj) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Only code 200 counts as success; any other code leaves the panels unchanged and
                // shows the server's message.
                if (jsonObj.getCode()==200) {
                    CmToast.showLong(WXBindActivity.this,"解绑成功");
                    show(false);
                }else {
                    CmToast.showLong(WXBindActivity.this,jsonObj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // A failed request leaves the panels unchanged and shows a fixed hint to check the
                // network connection.
                CmToast.showLong(WXBindActivity.this,"解绑失败,请检查网络是否通畅");
            }
        });
    }


    /**
     * Runs on the main thread, so it can touch views directly. Only events whose action is 4
     * switch to the bound panel; all others are ignored. Despite the name, it makes no server
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBind(MsgEvent event) {
        if (event.action == 4) {
            show(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateUI so the bus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last accepted bind click, in milliseconds since the epoch; the initial 0 lets
     * the first click through.
     */
    private long clickTime = 0;
    @OnClick({R.id.iv_btn_back,R.id.tv_btn_bind,R.id.tv_btn_unbind,R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // The more button is bound but does nothing.
            case R.id.iv_btn_more:
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_unbind:
                // Asks for confirmation first; only the right-hand button calls unBind(), while
                // the left one just closes the dialog.
                DialogUI.createHint(this, "解除微信绑定后，将不能继续使用微信快捷登录", "解绑", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        unBind();
                    }
                });
                break;
            case R.id.tv_btn_bind:
                // Throttles the bind button. After a click accepted at 10000 ms, a click at 12000
                // ms (gap 2000) is dropped, and one at 13500 ms (gap 3500) is sent.
                if (System.currentTimeMillis() - clickTime < 3000) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                // Sends a WeChat authorization request. The reply is not handled in this method;
                // the bound panel appears only when the matching MsgEvent arrives.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_bind";
                api.sendReq(req);
                break;
        }
    }
}
