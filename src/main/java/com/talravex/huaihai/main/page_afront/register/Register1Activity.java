/*
 * Collects a registration form and sends an SMS code to the phone number. After a successful send
 * it starts a 30-second resend countdown. On submit it checks every field locally, asks the server
 * to verify the code and, only if the code is accepted, posts the registration. The region ids are
 * state shared by the address dialog callback, the validation and the registration request. A
 * successful registration stores the returned token and passes the shop name to the next screen;
 * the countdown timer is kept in a field so it can be cancelled when the screen is destroyed.
 */
package com.talravex.huaihai.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.dialog.addess.AddressChoiceDiaLog;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.Map;

/**
 * 注册: mobile number checked by SMS code, account and password, contact, shop and its address.
 * A new account is logged in at once and goes on to Register3Activity. Coming from a WeChat login,
 * the WeChat data (wxcode, a JSON object) is registered with the account.
 */
public class Register1Activity extends BaseXActivity {

    /**
     * Plain entry: with no wxcode extra, regist sends a null WeChat map.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Register1Activity.class));
    }

    /**
     * wxcode must be the text of a JSON object, which regist parses into the map sent with the
     * registration; an empty string is treated like no extra at all.
     */
    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra("wxcode", wxcode);
        context.startActivity(intent);
    }

    private EditText reg1_phone;
    private EditText reg1_code;
    private TextView reg1_send;
    private EditText reg1_account;
    private EditText reg1_psd;
    private EditText reg1_name;
    private EditText reg1_shop;
    private TextView reg1_area;
    private EditText reg1_address;
    // -1: no region chosen yet
    private int provinceId = -1, cityId = -1, areaId = -1;
    /**
     * Null until a code has been sent; each successful send replaces it with a new timer.
     */
    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("注册");
        reg1_phone = findViewById(R.id.reg1_phone);
        reg1_code = findViewById(R.id.reg1_code);
        reg1_send = findViewById(R.id.reg1_send);
        reg1_account = findViewById(R.id.reg1_account);
        reg1_psd = findViewById(R.id.reg1_psd);
        reg1_name = findViewById(R.id.reg1_name);
        reg1_shop = findViewById(R.id.reg1_shop);
        reg1_area = findViewById(R.id.reg1_area);
        reg1_address = findViewById(R.id.reg1_address);
    }

    @Override
    protected void initListener() {
        super.initListener();
        reg1_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
        reg1_area.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog gets the current ids so it can open on the earlier choice, or with
                // -1s on first use.
                AddressChoiceDiaLog dialog = new AddressChoiceDiaLog(Register1Activity.this, provinceId, cityId, areaId);
                dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... args) {
                        // 101: the three names, then the three ids.
                        if (type == 101) {
                            // args must hold at least six values, with Integers at positions 3 to
                            // 5, or the casts below throw.
                            reg1_area.setText(args[0] + " " + args[1] + " " + args[2]);
                            provinceId = (int) args[3];
                            cityId = (int) args[4];
                            areaId = (int) args[5];
                        }
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.reg1_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hideSoftKeyboard(Register1Activity.this);
                checkCode();
            }
        });
    }

    /**
     * Trimmed, so a field of only spaces counts as empty and spaces around a phone number don't
     * count toward its 11 characters.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void getCode() {
        String phone = text(reg1_phone);
        // Only the length is tested here; which characters the number holds is not checked.
        if (phone.length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        // Both callbacks hide the loading view, so it never stays up after a reply.
        showLoadingView();
        CommonApi.buildRegistCodeApi(phone).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // 30000 ms with 1000 ms ticks counts down from about 30 to 1 on the button,
                    // and onFinish enables it again. The countdown starts only after the server
                    // accepts the send, so a failed send leaves the button clickable at once.
                    time = new TimeCount(30000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show("发送失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Checks every field in screen order, then the SMS code with the server; the registration is
     * sent only after the code is accepted.
     */
    private void checkCode() {
        // The phone check from getCode is repeated because the number can be edited after the code
        // was sent.
        if (text(reg1_phone).length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_code))) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_account))) {
            ToastUtils.show("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_psd))) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_name))) {
            ToastUtils.show("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_shop))) {
            ToastUtils.show("请输入单位名称");
            return;
        }
        // Only areaId is tested, since the dialog's 101 callback sets all three ids together.
        if (areaId == -1) {
            ToastUtils.show("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(text(reg1_address))) {
            ToastUtils.show("请输入详细地址");
            return;
        }
        // On a 200 reply this loading view is not hidden here: it stays up through regist, whose
        // callbacks hide it.
        showLoadingView();
        CommonApi.buildRegistCodeCheckApi(text(reg1_phone), text(reg1_code)).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Any other code ends the chain here with the server's message, and nothing is
                // registered.
                if (data.getCode() == 200) {
                    regist();
                } else {
                    hideLoadingView();
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show("验证失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Builds the request from the form's values as they are now and the stored region ids; the
     * WeChat map stays null for a plain registration.
     */
    private void regist() {
        Map<String, String> wxInfo = null;
        String wxcode = getIntent().getStringExtra("wxcode");
        if (!TextUtils.isEmpty(wxcode)) {
            // fastjson parses the object text and the result is cast to a raw Map, so the extra
            // must hold a JSON object.
            wxInfo = (Map) JSON.parse(wxcode);
        }
        // Final so the callback can pass the shop name on to Register3Activity.
        final String shop = text(reg1_shop);
        CommonApi.buildRegistApi(text(reg1_phone), text(reg1_account), text(reg1_psd), text(reg1_name),
                shop, provinceId, cityId, areaId, text(reg1_address), wxInfo).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The reply carries the new account's token.
                    UserTool.setToken(data.getContent());
                    Register3Activity.start(Register1Activity.this, shop);
                    // finish takes the form off the back stack, so Back from the next screen does
                    // not come back here.
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show("注册失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        // time is null if no code was ever sent; cancelling stops ticks that would otherwise write
        // to this screen's views after it is gone.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * The send button stays unclickable while the resend countdown runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set to false on every tick, so the button stays disabled for the whole
            // count. Example: with 15400 ms left, the integer division shows 15.
            reg1_send.setClickable(false);
            reg1_send.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // The button text goes back and the button works again once the 30 seconds are over.
            reg1_send.setText("获取验证码");
            reg1_send.setClickable(true);
        }
    }
}
