/*
 * First step of changing the bound phone, in which the user proves control of the current number.
 * initData loads that number into myPhone, getCode sends an SMS code to it and starts a 30-second
 * countdown on the send button, and getYzCode checks the typed code against the server. Both
 * requests carry the same mobile and type 3. Only a body code of 200 on the check moves on to
 * Replace2Activity with the old number and closes this screen.
 */
package com.talravex.huaihai.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.HashMap;
import java.util.Map;

public class Replace1Activity extends BaseXActivity {
    private TextView rep1_ok;
    private TextView re1_phone;
    private TextView re1_fscode;
    private EditText re1_code;
    /**
     * Countdown for the send button; replaced by a new one on each successful send.
     */
    private TimeCount time;

    /**
     * Set only by getPhone's success with a non-empty number; until then it is null and goes into
     * the request maps as null.
     */
    private String myPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, Replace1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        setTitleText("换绑手机");
    }

    @Override
    protected void initView() {
        super.initView();

        rep1_ok = findViewById(R.id.rep1_ok);
        re1_phone = findViewById(R.id.re1_phone);
        re1_fscode = findViewById(R.id.re1_fscode);
        re1_code = findViewById(R.id.re1_code);
        Tools.setListenerFotEditText(re1_code);
    }

    @Override
    protected void initListener() {
        super.initListener();

        rep1_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getYzCode();
            }
        });

        re1_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        getPhone();
    }

    private void getPhone() {
        showLoadingView();
        OKHttp.get("https://api.app-service.example/api/user/accountSecurity/findMobile", new StringCallBack<HttpRoot<HashMap<String, String>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<HashMap<String, String>>> response) {
                // Both the body content and its mobile must be present; otherwise the label keeps
                // its layout text and myPhone stays unset.
                if (response.body().content != null && !TextUtils.isEmpty(response.body().content.get("mobile"))) {
                    myPhone = response.body().content.get("mobile");
                    re1_phone.setText("已绑定的手机号: " + myPhone);
                }
            }

            @Override
            public void onError(Response<HttpRoot<HashMap<String, String>>> response) {
                // Leaves error handling to StringCallBack.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    private void getCode() {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", myPhone);
        // Type 3 is also sent to verifySms in getYzCode; the two calls use the same value.
        map.put("type", 3);
        // Sending goes through postMd5, while the check in getYzCode uses plain post.
        OKHttp.postMd5(map, "https://api.app-service.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                if (response.body().code == 200) {
                    // 30000 ms in 1000 ms steps: the button label counts down each second and
                    // resets when the timer finishes.
                    time = new TimeCount(30000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");
                } else {
                    ToastUtils.show(response.body().message);
                }
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    private void getYzCode() {
        // The trimmed code must be non-empty, and that same trimmed text is what gets sent.
        if (TextUtils.isEmpty(re1_code.getText().toString().trim())) {
            ToastUtils.show("请填写验证码");
        } else {
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", myPhone);
            map.put("code", re1_code.getText().toString().trim());
            map.put("type", 3);
            OKHttp.post(map, "https://api.app-service.example/api/user/common/verifySms", new StringCallBack<HttpRoot<Object>>(this) {
                @Override
                public void onSuccess(Response<HttpRoot<Object>> response) {
                    // Any other body code keeps the user on this screen and shows the server
                    // message.
                    if (response.body().code == 200) {
                        // Passes the verified old number on; finish removes this step from the
                        // back stack.
                        Replace2Activity.start(Replace1Activity.this, myPhone);
                        finish();
                    } else {
                        ToastUtils.show(response.body().message);
                    }
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            re1_fscode.setClickable(false);
            re1_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and clickability so a new code can be requested.
            re1_fscode.setText("获取验证码");
            re1_fscode.setClickable(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_1;
    }
}
