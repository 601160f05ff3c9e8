/*
 * Account-and-password login screen that also links the account to the profile passed in as the
 * wxcode extra. toLogin checks both fields, parses wxcode as JSON into a map, and posts the
 * credentials together with the openid, nickname, profilePicture and unionid taken from that map.
 * On success the returned content is parsed for a token, which UserTool stores before MainActivity
 * opens on index 0.
 */
package com.talravex.huaihai.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.ForgetActivity;
import com.talravex.huaihai.main.page_afront.register.Register1Activity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginBindActivity extends BaseXActivity {
    private EditText etAccount;
    private EditText etPsd;
    private String wxcode;

    /**
     * wxCode should be JSON text, since toLogin parses it into a map of profile fields.
     */
    public static void start(Context context, String wxCode) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxcode", wxCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        // The buttons reach onViewClicked through ButterKnife; the fields are looked up here.
        ButterKnife.bind(this);
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
    }

    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                toLogin();
                break;
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                finish();
                break;
            case R.id.tv_btn_register:
                Register1Activity.start(this);
                finish();
                break;
            case R.id.iv_btn_close:
                finish();
                break;
        }
    }

    public void toLogin() {
        String account = etAccount.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty.
        if (account.length() < 1) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        String password = etPsd.getText().toString().trim();

        if (password.length() < 1) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        Map wxinfo = new HashMap();
        // Read from the intent again on every attempt rather than once at creation.
        wxcode = getIntent().getStringExtra("wxcode");

        try {
            if (!TextUtils.isEmpty(wxcode)) {
                // Passing the class of the empty HashMap makes JSONTools produce a map. On an
                // exception the empty map is kept, so the request then carries null for all four
                // profile keys.
                wxinfo = JSONTools.fromJson(wxcode, wxinfo.getClass());
            }
        } catch (Exception e) {

        }

        // A null parse result, such as from the JSON text null, shows an error and closes the
        // screen before any request is sent.
        if (wxinfo == null) {
            CmToast.showLong(this, "系统错误");
            finish();
            return;
        }

        // Shown only after validation has passed; onFinish hides it again.
        showLoadingView();

        Map map = new HashMap();

        map.put("username", account);
        map.put("password", password);
        if (wxinfo != null) {
            map.put("openid", wxinfo.get("openid"));
            map.put("nickname", wxinfo.get("nickname"));
            map.put("profilePicture", wxinfo.get("profilePicture"));
            map.put("unionid", wxinfo.get("unionid"));
        }


        OKHttp.post(map, "https://shop.example/api/user/login/wxBind", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {

                // The body content is itself a JSON string of string pairs that holds the token.
                Map<String, String> hashMap = JSONTools.fromJson(response.body().content, new TypeToken<Map<String, String>>() {
                }.getType());

                UserTool.setToken(hashMap.get("token"));

                MainActivity.start(LoginBindActivity.this, 0);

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
