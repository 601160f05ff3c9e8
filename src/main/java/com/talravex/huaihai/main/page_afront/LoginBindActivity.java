/*
 * Binds a WeChat login to an existing account. The wxcode extra is a JSON string. toLogin parses
 * it into a map and sends it with the typed account and password to the bind API. On a 200 reply
 * the returned token is stored, every tracked activity is finished, and the main screen starts.
 * The register button instead passes the same wxcode on to registration.
 */
package com.talravex.huaihai.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.register.Register1Activity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.KeyboardTools;

import java.util.Map;

public class LoginBindActivity extends BaseXActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;
    /**
     * Created on the first login attempt and reused, and dismissed in both request callbacks.
     */
    private LoadingView loadDialog;
    /**
     * JSON text from the start extra. It is parsed in toLogin and passed unchanged to
     * Register1Activity.
     */
    private String wxcode;

    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxcode", wxcode);
        context.startActivity(intent);
    }

    /**
     * Without a wxcode there is nothing to bind, so the screen closes itself.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // ButterKnife fills etAccount and etPsd from the @BindView ids. initView then looks up the
        // same ids again.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            wxcode = intent.getStringExtra("wxcode");
        }
        if (TextUtils.isEmpty(wxcode)) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
    }

    public void toLogin() {
        String phone = etAccount.getText().toString().trim();
        // Both fields are trimmed before the length check, so input of only spaces counts as
        // empty.
        if (phone.length() < 1) {
            CmToast.showLong(LoginBindActivity.this, "请输入账号");
            return;
        }
        String pass = etPsd.getText().toString().trim();
        if (pass.length() < 1) {
            CmToast.showLong(LoginBindActivity.this, "请输入密码");
            return;
        }
        KeyboardTools.hintKeyBoard(LoginBindActivity.this);
        if (loadDialog == null) {
            loadDialog = new LoadingView(LoginBindActivity.this);
        }
        // Parsing happens on each attempt. Malformed JSON is caught and leaves vmap null, which is
        // handled just below.
        Map vmap = null;
        try {
            if (!TextUtils.isEmpty(wxcode)) {
                vmap = (Map) JSON.parse(wxcode);
            }
        } catch (Exception e) {

        }
        // With no usable map the bind can't be built, so the screen shows a system error and
        // closes.
        if (vmap == null) {
            CmToast.showLong(LoginBindActivity.this, "系统错误");
            finish();
            return;
        }
        loadDialog.show();
        CommonApi.buildLoginWxBindApi(phone, pass, vmap).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // 200 means the bind and login succeeded. AppManager.finishAll clears the old
                // stack before MainActivity starts, so Back does not lead to login screens.
                if (result.getCode() == 200) {
                    UserTool.setToken(result.getContent());
                    AppManager.getInstance().finishAll();
                    MainActivity.start(LoginBindActivity.this, 0);
                } else {
                    CmToast.showLong(LoginBindActivity.this, result.getMessage());
                }
            }

            // Any transport failure shows a fixed network message, not the error's own text.
            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                CmToast.showLong(LoginBindActivity.this, "绑定失败,请检查网络是否通畅");
            }
        });
    }

    @OnClick({R.id.tv_btn_login, R.id.tv_btn_register, R.id.iv_btn_close, R.id.tv_btn_forgetpsd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                break;
            case R.id.iv_btn_close:
                finish();
                break;
            case R.id.tv_btn_login:
                toLogin();
                break;
            // Register passes wxcode on so the new account can link to the same WeChat login, then
            // this screen finishes.
            case R.id.tv_btn_register:
                Register1Activity.start(this, wxcode);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    public boolean ishideBar() {
        return false;
    }
}
