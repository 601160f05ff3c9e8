/*
 * Resets a password by phone. The user enters a phone number, requests an SMS code, types the new
 * password twice and submits. getCode and updatePsd each check their inputs, show a LoadDialog
 * created on first use, and submit a CommonApi request. The callback dismisses the dialog and then
 * either moves on or shows the server's message. A successful code request hides the send button
 * and runs a countdown until it reappears. A successful update opens LoginActivity. One showPsd
 * flag switches both password fields between hidden and visible together.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_afront.LoginActivity;

public class UpdatePsdActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.et_phone)
    EditText etPhone;//手机号
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;//发送短信
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;//短信倒计时

    @BindView(R.id.et_code)
    EditText etCode;//短信验证码

    @BindView(R.id.et_psd)
    EditText etPsd;//密码
    @BindView(R.id.iv_btn_scan_1)
    ImageView ivBtnScan1;//显示密码
    @BindView(R.id.et_psd_r)
    EditText etPsdR;//密码 重复
    @BindView(R.id.iv_btn_scan_2)
    ImageView ivBtnScan2;//显示密码 重复

    /**
     * Created by whichever request runs first and reused by the other, so both requests share one
     * dialog.
     */
    LoadDialog loadDialog;

    /**
     * One flag covers both password fields, so either eye icon flips both.
     */
    private boolean showPsd = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, UpdatePsdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("修改密码");
        // setSend relies on this timer being created here before any code request succeeds.
        countTimer = new CountTimer();
    }

    private void initData() {
        // showPsd starts false, so both fields open hidden with the hidden-state icon.
        tagPsd(showPsd);
    }

    public void getCode() {
        /** 获取手机号 **/
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked. After trim, input made only of spaces counts as empty.
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        // The dialog is shown before submit, which is why the empty onStart needs to do nothing.
        loadDialog.show();
        CommonApi.buildUpdatePsdCodeApi(phone).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                // A 200 code starts the countdown. Any other code shows the server's message and
                // leaves the send button usable.
                if (data.getCode() == 200) {
                    setSend();
                } else {
                    CmToast.showLong(UpdatePsdActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(UpdatePsdActivity.this, "验证码获取失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    private CountTimer countTimer;

    private void setSend() {
        CmToast.showLong(UpdatePsdActivity.this, "验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);
        // The label shows millisUntilFinished in whole seconds by integer division. For example,
        // 69200 gives "还剩69S" and 68400 gives "还剩68S".
        countTimer.startCountTimer(70000, 800, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                tvBtnTime.setText("还剩" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is hidden and the send button returns so a
                // new code can be requested.
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }

    private void tagPsd(boolean isShow) {
        if (isShow) {
            // setInputType moves the cursor, so each field's selection end is read before the type
            // changes and set again afterwards.
            int selectionEnd1 = etPsd.getSelectionEnd();
            int selectionEnd2 = etPsdR.getSelectionEnd();
            // The visible-password variation shows the characters as typed, while the input stays
            // a single text class.
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_scan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_scan);
            //恢复EditText的光标位置
            etPsd.setSelection(selectionEnd1);
            etPsdR.setSelection(selectionEnd2);
        } else {
            int selectionEnd1 = etPsd.getSelectionEnd();
            int selectionEnd2 = etPsdR.getSelectionEnd();
            // The password variation masks the characters again. The icons switch back to the
            // hidden-state drawable.
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_unscan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_unscan);
            //恢复EditText的光标位置
            etPsd.setSelection(selectionEnd1);
            etPsdR.setSelection(selectionEnd2);
        }
    }

    public void updatePsd() {
        /** 获取手机号 **/
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();// 获取验证码
        // The code is only checked for emptiness here. The server decides whether the phone, code
        // and password are accepted.
        if (code.length() <= 0) {
            CmToast.showLong(this, "请输入验证码");
            return;
        }
        String psd = etPsd.getText().toString().trim();// 获取密码
        if (psd.length() <= 0) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        String psdRepeat = etPsdR.getText().toString().trim();// 获取确认密码
        if (psdRepeat.length() <= 0) {
            CmToast.showLong(this, "请输入确认密码");
            return;
        }
        // Both entries are compared after trimming. For example, "abc " and "abc" match, and the
        // trimmed "abc" is what gets sent.
        if (!psd.equals(psdRepeat)) {
            CmToast.showLong(this, "前后两次输入密码不一致");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildUpdatePsdApi(phone, code, psd).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                // On a 200 code, a toast shows and LoginActivity starts with argument 1. Any other
                // code shows the server's message and stays here.
                if (data.getCode() == 200) {
                    CmToast.showLong(UpdatePsdActivity.this, "修改成功");
                    LoginActivity.start(UpdatePsdActivity.this,1);
                } else {
                    CmToast.showLong(UpdatePsdActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows a network toast and dismisses the dialog. The form keeps
                // its values so the user can submit again.
                CmToast.showLong(UpdatePsdActivity.this, "修改失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_code, R.id.iv_btn_scan_1, R.id.iv_btn_scan_2, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code:
                getCode();
                break;
            case R.id.iv_btn_scan_1:
            case R.id.iv_btn_scan_2:
                // Both eye icons share this case. Either one flips showPsd, and tagPsd updates
                // both fields and both icons.
                showPsd = !showPsd;
                tagPsd(showPsd);
                break;
            case R.id.tv_btn_submit:
                updatePsd();
                break;
        }
    }
}
