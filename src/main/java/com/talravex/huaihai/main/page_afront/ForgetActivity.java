/*
 * Runs the password reset screen. The user fills in a user name, phone number, SMS code and the
 * new password twice, and the form is checked before anything is sent. initCreate reads the launch
 * mode, initView binds the widgets and may prefill the user name, and initListener wires the
 * buttons. The send-code button calls getCode, and a successful send starts a 30-second TimeCount
 * that relabels and blocks the button. The confirm button calls getPassHttp, which posts the reset
 * and closes the page when the body code is 200. Two eye icons each switch one password field
 * between masked and plain text.
 */
package com.talravex.huaihai.main.page_afront;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.ClearEditText;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import razerdp.util.KeyboardUtils;

//忘记密码
public class ForgetActivity extends BaseXActivity {

    TextView forg_ok, forg_fscode;
    ClearEditText forg_name, forg_phone, forg_code, forg_pass, forg_cfpass;
    /**
     * Only assigned inside getCode's success callback, so it stays null until a code has been sent
     * successfully.
     */
    TimeCount time; //计时器
    ImageView forg_passyj, forg_cfpassyj;  //眼睛
    /**
     * Each flag tracks one password field: false means the next tap on its eye reveals the text,
     * true means the next tap masks it again.
     */
    private boolean isScan, isorScan;

    /**
     * The value goes in the "IntentType" extra, and any non-zero value makes getPassHttp post to
     * the offline order endpoint.
     */
    public static void start(Context mContext,int intentType) {
        Intent it = new Intent(mContext, ForgetActivity.class);
        it.putExtra("IntentType", intentType);
        mContext.startActivity(it);
    }
    /**
     * No extra is set, so initCreate falls back to 0 and the account security reset endpoint is
     * used.
     */
    public static void start(Context mContext) {
        Intent it = new Intent(mContext, ForgetActivity.class);
        mContext.startActivity(it);
    }

    int intentType = 0;//非0时走线下订单的改密接口
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("重置密码");

        // Read once here and consulted only when getPassHttp picks its URL.
        intentType =getIntent().getIntExtra("IntentType",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initView() {
        super.initView();
        forg_name = findViewById(R.id.forg_name);
        forg_phone = findViewById(R.id.forg_phone);
        forg_code = findViewById(R.id.forg_code);
        forg_pass = findViewById(R.id.forg_pass);
        forg_cfpass = findViewById(R.id.forg_cfpass);
        forg_fscode = findViewById(R.id.forg_fscode);
        forg_ok = findViewById(R.id.forg_ok);

        forg_passyj = findViewById(R.id.forg_passyj);
        forg_cfpassyj = findViewById(R.id.forg_cfpassyj);


        // Any exception thrown while reading the logged-in user is swallowed, which leaves the
        // name field empty and editable.
        try {
            if (UserTool.isLogin()) {
                if (UserTool.isYwy()) {

                }
                // For a driver the name comes from driver_user and the field is locked so it
                // cannot be edited.
                if (UserTool.isDri()) {
                    forg_name.setText(UserTool.getUser().driver_user.name);
                    forg_name.setEnabled(false);
                }
                // These checks are separate ifs, so if both roles match, this username overwrites
                // the driver name. The field is locked only when the username is non-empty, so a
                // blank one still lets the user type a name.
                if (UserTool.isPt()) {
                    if (!TextUtils.isEmpty(UserTool.getUser().user_info.username)) {
                        forg_name.setText(UserTool.getUser().user_info.username);
                        forg_name.setEnabled(false);
                    }


                }
            }
        } catch (Exception e) {

        }


    }

    @Override
    protected void initListener() {
        super.initListener();

        forg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closes the soft keyboard before validation runs, so any toast that follows is
                // not hidden behind it.
                KeyboardUtils.close(ForgetActivity.this);
                getPassHttp();
            }
        });

        forg_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(ForgetActivity.this);
                getCode();
            }
        });

        forg_passyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScan) {
                    forg_passyj.setImageResource(R.drawable.icon_login_psd_unscan);
                    forg_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the transformation
                    // changes. Both branches do this so typing continues where it left off.
                    forg_pass.setSelection(forg_pass.getText().length());
                } else {
                    forg_passyj.setImageResource(R.drawable.icon_login_psd_scan);
                    forg_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forg_pass.setSelection(forg_pass.getText().length());
                }
                // Flipped after the branch has run, so the branch acts on the state from before
                // the tap.
                isScan = !isScan;
            }
        });
        forg_cfpassyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isorScan) {
                    forg_cfpassyj.setImageResource(R.drawable.icon_login_psd_unscan);
                    forg_cfpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forg_cfpass.setSelection(forg_cfpass.getText().length());
                } else {
                    forg_cfpassyj.setImageResource(R.drawable.icon_login_psd_scan);
                    forg_cfpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forg_cfpass.setSelection(forg_cfpass.getText().length());
                }
                isorScan = !isorScan;
            }
        });
    }

    private void getCode() {
        // Emptiness is tested on trimmed text, but the length rule counts the raw text and needs
        // exactly 11 characters. A 10-digit number fails here and no request is sent.
        if (TextUtils.isEmpty(forg_phone.getText().toString().trim())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (forg_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        // The loading view shown here is hidden in onFinish, which runs after either the success
        // or the error callback.
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", forg_phone.getText().toString().trim());
        params.put("type", 2);
        OKHttp.postMd5(params, "https://pc.portal.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(ForgetActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // Runs for 30000 ms with 1000 ms ticks, so the button counts down roughly once a
                // second until onFinish re-enables it.
                time = new TimeCount(30000L, 1000L);
                time.start();
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                // Shows the transport exception's message, and no countdown starts, so the user
                // can tap again right away.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });

    }

    /**
     * Runs the checks in form order, and the first failure shows its toast and returns. The
     * passwords are compared after trimming, so "abc " matches "abc". Only the first password is
     * sent, because the confirmation is just for comparison.
     */
    private void getPassHttp() {
        if (TextUtils.isEmpty(forg_name.getText().toString().trim())) {
            ToastUtils.show("请填用户名");
            return;
        }
        if (TextUtils.isEmpty(forg_phone.getText().toString().trim())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (forg_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(forg_code.getText().toString().trim())) {
            ToastUtils.show("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(forg_pass.getText().toString().trim())) {
            ToastUtils.show("请填新密码");
            return;
        }
        if (TextUtils.isEmpty(forg_cfpass.getText().toString().trim())) {
            ToastUtils.show("请填再次填写密码");
            return;
        }
        if (!forg_pass.getText().toString().trim().equals(forg_cfpass.getText().toString().trim())) {
            ToastUtils.show("密码不一致");
            return;
        }

        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("username", forg_name.getText().toString().trim());
        params.put("mobile", forg_phone.getText().toString().trim());
        params.put("code", forg_code.getText().toString().trim());
        params.put("password", forg_pass.getText().toString().trim());

        // intentType 0 picks the account security reset URL, and any other value picks the offline
        // order password URL. The body and callbacks are the same for both.
        OKHttp.post(params, intentType==0?"https://pc.portal.example/api/user/accountSecurity/verifyResetPassword":"https://pc.portal.example/api/offlineOrder/updatePassword", new StringCallBack<HttpRoot<Object>>(ForgetActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // Success is decided by the code in the body; any other code shows the body's
                // message and keeps the page open.
                if (response.body().code==200) {
                    ToastUtils.show("重置密码成功");
                    finish();
                } else {
                    ToastUtils.show(response.body().message);
                }

            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    //自定义 CountDownTimer 类,实现验证码获取后的倒计时功能
    class TimeCount extends CountDownTimer {
        /**
         * Inner class, so its callbacks reach the activity's forg_fscode directly and act on the
         * live button.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发，设置控件状态和显示文本
            // Clickability is restored only here, so another code cannot be requested until the
            // full 30 seconds have passed.
            forg_fscode.setText("获取验证码");
            forg_fscode.setClickable(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            forg_fscode.setClickable(false);
            // Integer division drops the fraction. For example, 15400 ms left shows "重新获取(15)",
            // and the last tick before the end shows 1 or 0.
            forg_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
