/*
 * Login screen with three tabs that share one account field and one secret field: username and
 * password, phone and SMS code, and driver account and password. Selecting a tab sets logType,
 * which decides the hints, the masking and which controls show. toLogin then checks the inputs and
 * the agreement checkbox and posts to the matching endpoint. On success the returned token goes to
 * UserTool, and the user's role picks the next screen. The phone tab's code button calls getCode,
 * and TimeCount then locks the button for a 30 second countdown.
 */
package com.talravex.huaihai.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lihang.ShadowLayout;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.register.Register1Activity;
import com.talravex.huaihai.main.page_afront.ywy_user.YwyUserActivity;
import com.talravex.huaihai.main_driver.DriverMainActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.NoLineClickableSpan;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.util.KeyboardUtils;

/**
 * Tab setup happens in initCreate, before initView binds the tab bar, because initView hands
 * tabEntityList straight to the tab bar.
 */
public class LoginActivity extends BaseXActivity {
    private TextView login_info;
    private ShadowLayout login_top_logo;
    private CommonTabLayout simple_common_tab;
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntityList;
    /**
     * Tab titles, in tab order: 0 username, 1 phone code, 2 driver. The positions match the
     * logType values used in toLogin.
     */
    private ArrayList<String> stringList;
    private EditText login_phone;
    private CheckBox checkbox;
    private LinearLayout login_lbut;
    private TextView login_fscode;
    private EditText login_pass;
    private TextView login_ok;
    private ImageView login_wx;
    private TextView login_forgetpsd;
    private TextView login_register;
    private ImageView login_scan;
    /**
     * Whether the password is shown in plain text. It flips on each tap of login_scan and starts
     * false, so the field starts masked.
     */
    private boolean isScan;
    private ImageView login_close;
    private ImageView login_top_bg;

    /**
     * With type 1 the stored user is cleared first. NEW_TASK | CLEAR_TASK then starts login as the
     * root of a new task, so Back cannot return to a logged-in screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        if (type == 1) {
            UserTool.extUser();
            // The same type is read again in initCreate to finish any activities still held by
            // AppManager.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Finishes every tracked activity except this one, so this login screen is all that
            // stays open.
            AppManager.getInstance().finishAllActivity(LoginActivity.this);
        }
        Tools.getUpApp(this);
        fragments = new ArrayList<>();
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("用户名登录");
        stringList.add("手机号登录");
        stringList.add("司机登录");
        // Index is copied into a final local so each anonymous entry keeps its own position. The
        // loop variable i can't be captured because it changes.
        for (int i = 0; i < stringList.size(); i++) {
            int index = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    // Zero icon ids make the tabs text only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        login_top_bg = findViewById(R.id.login_top_bg);
        login_top_logo = findViewById(R.id.login_top_logo);
        login_fscode = findViewById(R.id.login_fscode);
        login_lbut = findViewById(R.id.login_lbut);
        login_phone = findViewById(R.id.login_phone);
        login_pass = findViewById(R.id.login_pass);
        login_ok = findViewById(R.id.login_ok);
        login_scan = findViewById(R.id.login_scan);
        login_wx = findViewById(R.id.login_wx);
        login_forgetpsd = findViewById(R.id.login_forgetpsd);
        login_register = findViewById(R.id.login_register);
        login_info = findViewById(R.id.login_info);
        login_close = findViewById(R.id.login_close);
        checkbox = findViewById(R.id.checkbox);
        simple_common_tab = findViewById(R.id.simple_common_tab);
        // tabEntityList must already be filled by initCreate at this point, or the tab bar would
        // have no tabs.
        simple_common_tab.setTabData(tabEntityList);
        simple_common_tab.setCurrentTab(0);
        // Index trace for this text: the first 《 is at 6 and its 》 at 11, so the agreement span is
        // [6, 12). The second 《 is found by searching from 7 and sits at 13, and lastIndexOf finds
        // its 》 at 18, so the privacy span is [13, 19). Changing the wording moves these indexes
        // by themselves, but the text must still hold two bracket pairs.
        String info = "已阅读并同意《用户协议》、《隐私政策》";
        int st = info.indexOf("《");
        int en = info.indexOf("》");
        int st1 = info.indexOf("《", st + 1);
        int en1 = info.lastIndexOf("》");
        SpannableString spannableString = new SpannableString(info);
        spannableString.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.start(LoginActivity.this, "用户协议", "https://appweb.app-host.example/#/agreement");
            }
        }, st, en + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.start(LoginActivity.this, "隐私政策", "https://appweb.app-host.example/#/Privacy");
            }
        }, st1, en1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Color spans on the same ranges as the clickable spans. NoLineClickableSpan only handles
        // the click, so the link color comes from here.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), st, en + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), st1, en1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        login_info.setText(spannableString);
        // Without LinkMovementMethod the TextView would not send taps to the clickable spans.
        login_info.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Selected login mode, 0 username, 1 phone code, 2 driver. It is set only by onTabSelect, and
     * toLogin reads it to pick the checks and the request.
     */
    private int logType = 0;

    @Override
    protected void initListener() {
        super.initListener();
        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // Each case clears both fields, so text typed under one mode is never sent
                        // under another. After a hint change, setSelection keeps the cursor at the
                        // end.
                        logType = 0;
                        login_phone.setHint("请输入用户名");
                        login_pass.setHint("输入密码");
                        login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        login_pass.setSelection(login_pass.getText().length());
                        login_phone.setText("");
                        login_pass.setText("");
                        login_lbut.setVisibility(View.VISIBLE);
                        login_scan.setVisibility(View.VISIBLE);
                        login_register.setVisibility(View.VISIBLE);
                        login_fscode.setVisibility(View.GONE);
                        break;
                    case 1:
                        logType = 1;
                        login_phone.setHint("请输入手机号");
                        login_pass.setHint("验证码");
                        // SMS codes are shown in plain text. Because login_lbut goes INVISIBLE and
                        // not GONE, the layout keeps its space.
                        login_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        login_pass.setSelection(login_pass.getText().length());
                        login_phone.setText("");
                        login_pass.setText("");
                        // This case leaves login_register as the last tab set it. Tab 0 shows it
                        // and tab 2 hides it.
                        login_lbut.setVisibility(View.INVISIBLE);
                        login_scan.setVisibility(View.GONE);
                        login_fscode.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        logType = 2;
                        login_phone.setHint("请输入账号");
                        login_pass.setHint("输入密码");
                        login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        login_pass.setSelection(login_pass.getText().length());
                        login_phone.setText("");
                        login_pass.setText("");
                        login_lbut.setVisibility(View.VISIBLE);
                        login_scan.setVisibility(View.VISIBLE);
                        // Driver mode shares the username flow but hides the register link.
                        login_register.setVisibility(View.GONE);
                        login_fscode.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // NoDoubleClickListener keeps one tap from sending two SMS requests. The countdown in
        // TimeCount then stops more taps while it runs.
        login_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getCode();
            }
        });
        login_forgetpsd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ForgetActivity.start(LoginActivity.this);
            }
        });
        login_register.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Register1Activity.start(LoginActivity.this);
            }
        });
        login_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The keyboard closes before validation, so any error toast is not covered by it.
                KeyboardUtils.close(LoginActivity.this);
                toLogin();
            }
        });
        login_wx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyboardUtils.close(LoginActivity.this);
                toLoginWx();
            }
        });
        // Only the icon and masking change here. Text and cursor are kept, and setSelection puts
        // the cursor back at the end after the transformation is swapped.
        login_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScan) {
                    login_scan.setImageResource(R.drawable.icon_login_psd_unscan);
                    login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    login_pass.setSelection(login_pass.getText().length());
                } else {
                    login_scan.setImageResource(R.drawable.icon_login_psd_scan);
                    login_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    login_pass.setSelection(login_pass.getText().length());
                }
                isScan = !isScan;
            }
        });
        login_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.onBackPressed();
            }
        });
    }


    /**
     * Sends a WeChat SDK authorization request for the user-info scope. The checkbox must be
     * ticked first, as for the other login modes. The answer arrives outside this activity through
     * the SDK callback, so this method only starts the flow and returns.
     */
    public void toLoginWx() {
        if (!checkbox.isChecked()) {
            ToastUtils.show("请认真阅读用户协议");
            return;
        }
        String AppID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * Each mode first checks for an empty account, then an empty secret, then the agreement
     * checkbox, stopping at the first failure with a toast. Inner spaces are then stripped: "138
     * 0000 0000" is sent as "13800000000". Tabs 0 and 2 post the same username and password fields
     * to the same endpoint and differ only in the UI around them.
     */
    private void toLogin() {
        String phone = login_phone.getText().toString().trim();
        String pass = login_pass.getText().toString().trim();
        // Only one of the three logType blocks runs, since logType does not change during the
        // call.
        if (logType == 0) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入账户");
                return;
            }
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show("请输入密码");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.show("请认真阅读用户协议");
                return;
            }
            String accountPhone = phone;
            accountPhone = accountPhone.replaceAll(" ", "");
            String accountPassword = pass;
            accountPassword = accountPassword.replaceAll(" ", "");
            // The loading view shown here is hidden in onFinish, which runs after both success and
            // error.
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("username", accountPhone);
            map.put("password", accountPassword);
            OKHttp.post(map, "https://pc.app-host.example/api/user/login/userLogin", new StringCallBack<HttpRoot<String>>(LoginActivity.this) {
                @Override
                public void onSuccess(Response<HttpRoot<String>> response) {
                    // code 200 means login succeeded, and content holds the token. Other codes
                    // show the server's message and stay on this screen.
                    if (response.body().code == 200) {
                        UserTool.setToken(response.body().content);
                        // Role routing is checked in order: driver home first, then
                        // YwyUserActivity, else the main screen. finish removes login from the
                        // back stack in each case.
                        if (UserTool.isDri()) {
                            DriverMainActivity.start(LoginActivity.this);
                            finish();
                        } else if (UserTool.isYwy()) {
                            YwyUserActivity.start(LoginActivity.this, 1);
                            finish();
                        } else {
                            MainActivity.start(LoginActivity.this, 0);
                            finish();
                        }
                    } else {
                        ToastUtils.show(response.body().message);
                    }
                }

                @Override
                public void onError(Response<HttpRoot<String>> response) {
                    // Network or parse failures show the exception's message.
                    ToastUtils.show(response.getException().getMessage());
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }
        if (logType == 1) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.show("请认真阅读用户协议");
                return;
            }
            String accountPhone = phone;
            accountPhone = accountPhone.replaceAll(" ", "");
            String accountPassword = pass;
            accountPassword = accountPassword.replaceAll(" ", "");
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", accountPhone);
            map.put("code", accountPassword);
            // The code endpoint takes mobile and code in place of username and password.
            OKHttp.post(map, "https://pc.app-host.example/api/user/login/codeLogin", new StringCallBack<HttpRoot<String>>(LoginActivity.this) {
                @Override
                public void onSuccess(Response<HttpRoot<String>> response) {
                    // This branch stores content as the token and routes without checking the
                    // response code.
                    UserTool.setToken(response.body().content);
                    if (UserTool.isDri()) {
                        DriverMainActivity.start(LoginActivity.this);
                        finish();
                    } else if (UserTool.isYwy()) {
                        YwyUserActivity.start(LoginActivity.this, 1);
                        finish();
                    } else {
                        MainActivity.start(LoginActivity.this, 0);
                        finish();
                    }

                }

                @Override
                public void onError(Response<HttpRoot<String>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }
        if (logType == 2) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入账户");
                return;
            }
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show("请输入密码");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.show("请认真阅读用户协议");
                return;
            }
            String accountPhone = phone;
            accountPhone = accountPhone.replaceAll(" ", "");
            String accountPassword = pass;
            accountPassword = accountPassword.replaceAll(" ", "");
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("username", accountPhone);
            map.put("password", accountPassword);
            OKHttp.post(map, "https://pc.app-host.example/api/user/login/userLogin", new StringCallBack<HttpRoot<String>>(LoginActivity.this) {
                @Override
                public void onSuccess(Response<HttpRoot<String>> response) {
                    if (response.body().code == 200) {
                        UserTool.setToken(response.body().content);
                        if (UserTool.isDri()) {
                            DriverMainActivity.start(LoginActivity.this);
                            finish();
                        } else if (UserTool.isYwy()) {
                            YwyUserActivity.start(LoginActivity.this, 1);
                            finish();
                        } else {
                            MainActivity.start(LoginActivity.this, 0);
                            finish();
                        }
                    } else {
                        ToastUtils.show(response.body().message);
                    }
                }

                @Override
                public void onError(Response<HttpRoot<String>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }
    }

    /**
     * Requests an SMS login code for the number in login_phone. The length check counts the raw
     * text, spaces included, so "1380000000" (10 characters) is rejected. Only a successful reply
     * starts the countdown, so a failed send leaves the button usable.
     */
    private void getCode() {
        if (TextUtils.isEmpty(login_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (login_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }

        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", login_phone.getText().toString().trim());
        // type 1 is sent as a number. This request uses postMd5, not the plain post used for
        // login.
        map.put("type", 1);
        OKHttp.postMd5(map, "https://pc.app-host.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(LoginActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // A new TimeCount is made for each successful send. Ticks come every second for 30
                // seconds.
                time = new TimeCount(30000, 1000);
                time.start();
                ToastUtils.show("发送成功");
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

    /**
     * Latest countdown from getCode, null until the first successful SMS send.
     */
    private TimeCount time;

    /**
     * Inner class that drives login_fscode: unclickable with a seconds label while running, then
     * back to the prompt and clickable at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            login_fscode.setClickable(false);
            // Integer division drops the fraction, so 29600 ms left shows "重新获取(29)".
            login_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            login_fscode.setText("获取验证码");
            login_fscode.setClickable(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean ishideBar() {
        // false keeps the status bar shown on this screen.
        return false;
    }
}
