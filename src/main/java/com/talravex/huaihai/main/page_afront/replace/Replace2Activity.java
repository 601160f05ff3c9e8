/*
 * Second step of changing the bound phone: it sends an SMS code to the new number typed into
 * re2_phone, then submits the new number, the user's name and the code. Drivers, as
 * UserTool.isDri() reports, go to the offlineOrder updateMobile endpoint, and other users go to
 * accountSecurity mobileChange, with the same fields. A body code of 200 sends the user to
 * LoginActivity; any other code shows the server message. The send button is locked by a 30-second
 * TimeCount, as in the first step.
 */
package com.talravex.huaihai.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Replace2Activity extends BaseXActivity {

    private String code;
    /**
     * The old bound number, as passed on by Replace1Activity.
     */
    private String phone;

    private TextView re2_ok;
    private TextView re2_phone;
    private TextView re2_fscode;
    /**
     * Read as text only, like re2_phone; both values are trimmed before use.
     */
    private TextView re2_code;

    private TimeCount time;


    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, Replace2Activity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);

        setTitleText("换绑手机");

        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        super.initView();
        re2_phone = findViewById(R.id.re2_phone);

        re2_code = findViewById(R.id.re2_code);
        re2_fscode = findViewById(R.id.re2_fscode);

        re2_ok = findViewById(R.id.re2_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();

        re2_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });


        re2_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setNewPhone();
            }
        });
    }

    private void getCode() {
        // The new number must be non-empty; no other format check is made here.
        if (TextUtils.isEmpty(re2_phone.getText().toString().trim())) {
            ToastUtils.show("请输入新手机号");
        } else {
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", re2_phone.getText().toString().trim());
            // Same type 3 as the first step's sendSms call, but addressed to the new number.
            map.put("type", 3);
            OKHttp.postMd5(map, "https://api.app-service.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(this) {
                @Override
                public void onSuccess(Response<HttpRoot<Object>> response) {
                    // Starts the 30 s lock on the send button, as in the first step.
                    time = new TimeCount(30000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }
    }

    private void setNewPhone() {
        // The phone is checked before the code, so with both empty only the phone prompt shows.
        if (TextUtils.isEmpty(re2_phone.getText().toString().trim())) {
            ToastUtils.show("请输入新手机号");
        } else if (TextUtils.isEmpty(re2_code.getText().toString().trim())) {
            ToastUtils.show("请输入验证码");
        } else {
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", re2_phone.getText().toString().trim());
            // Assumes a logged-in user; a driver has no user_info and is named by his driver_user.
            map.put("username", UserTool.isDri() ? UserTool.getUser().driver_user.name : UserTool.getUser().user_info.username);
            map.put("code", re2_code.getText().toString().trim());
            // The endpoint is chosen with the same isDri() test as the username above, so a
            // driver's name always goes to the driver endpoint.
            OKHttp.post(map, UserTool.isDri() ? "https://api.app-service.example/api/offlineOrder/updateMobile" : "https://api.app-service.example/api/user/accountSecurity/mobileChange", new StringCallBack<HttpRoot<HashMap<String, String>>>(this) {
                @Override
                public void onSuccess(Response<HttpRoot<HashMap<String, String>>> response) {
                    // Success is decided by the code in the body, as in Replace1Activity, so a
                    // failure body shows its message.
                    if (response.body().code == 200) {
                        // This screen is not finished here; what follows is left to
                        // LoginActivity.start.
                        LoginActivity.start(Replace2Activity.this, 1);
                    } else {
                        ToastUtils.show(response.body().message);
                    }
                }

                @Override
                public void onError(Response<HttpRoot<HashMap<String, String>>> response) {
                    // Leaves error handling to StringCallBack.
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    // Hides the loading view after success or error alike.
                    hideLoadingView();
                }
            });
        }
    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override//计时过程显示
        public void onTick(long millisUntilFinished) {
            // Locking the button on each tick keeps it unclickable for the whole 30 s; with 12800
            // ms left it reads 重新获取(12).
            re2_fscode.setClickable(false);
            re2_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and click so another code can be sent.
            re2_fscode.setText("获取验证码");
            re2_fscode.setClickable(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_2;
    }
}
