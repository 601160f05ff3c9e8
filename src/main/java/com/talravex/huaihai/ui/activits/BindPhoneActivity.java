/*
 * Runs a two-stage change of the bound phone number. checkBind fetches the current number. If none
 * is bound, only the second stage is shown; otherwise the number is masked and the first stage
 * appears, where a code sent to the current number must be requested and verified before the
 * second stage is shown. The second stage requests a code for a new number, then submits the old
 * number, the new number and the code. Success opens the main screen and closes this one. The
 * phone field set by checkBind feeds later requests, and one shared loading dialog covers each
 * code and check call.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.MainActivity;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;
    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.tv_btn_time_1)
    TextView tvBtnTime1;
    @BindView(R.id.tv_btn_code_1)
    TextView tvBtnCode1;
    @BindView(R.id.ll_unit_1)
    LinearLayout llUnit1;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.tv_btn_time_2)
    TextView tvBtnTime2;
    @BindView(R.id.tv_btn_code_2)
    TextView tvBtnCode2;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.ll_unit_2)
    LinearLayout llUnit2;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;

    /**
     * Created on first use and shared by getCode1, getCode2, checkCode1 and checkCode2; each of
     * their callbacks dismisses it.
     */
    LoadingView loadDialog;

    /**
     * Holds the content returned by checkBind. getCode1, checkCode1 and checkCode2 send it, and it
     * may be empty or the not-bound text when stage one was skipped.
     */
    private String phone;
    /**
     * Each stage has its own timer, so the two resend countdowns run independently; each timer is
     * nulled when it finishes.
     */
    private CountTimer countTimer1;
    private CountTimer countTimer2;


    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("换绑手机号");
        // Retry shows loading again and repeats checkBind.
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadingView.showLoad();
                checkBind();
            }
        });
    }

    private void initData() {
        loadingView.showLoad();
        checkBind();
    }

    private void checkBind() {
        CommonApi.buildCheckBindApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    phone = data.getContent();
                    // An empty result or one containing 未绑定 means no number is bound, so stage one
                    // is skipped and only the new-number unit is shown.
                    if (TextUtils.isEmpty(phone) || phone.contains("未绑定")) {
                        llUnit1.setVisibility(View.GONE);
                        llUnit2.setVisibility(View.VISIBLE);
                    } else {
                        // Numbers longer than 8 characters keep their first four and last four
                        // with **** between, so an 11-digit number shows digits 1–4 and 8–11.
                        // Shorter numbers are shown in full.
                        String s;
                        if (phone.length() > 8)
                            s = phone.substring(0, 4) + "****" + phone.substring(phone.length() - 4, phone.length());
                        else
                            s = phone;

                        tvPhoneInfo.setText("已绑定的手机号:" + s);
                        llUnit1.setVisibility(View.VISIBLE);
                        llUnit2.setVisibility(View.GONE);
                    }

                    // The data state is shown for both branches, after the right unit has been
                    // made visible.
                    loadingView.showData();

                } else {
                    loadingView.showFaill();
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.showFaill();
                CmToast.showLong(BindPhoneActivity.this, "再次购买失败，请检查网络是否通畅");
            }
        });
    }

    public void getCode1() {
        if (loadDialog == null) loadDialog = new LoadingView(BindPhoneActivity.this);
        loadDialog.show();

        // The code is sent to the currently bound number held in phone.
        CommonApi.buildBindCodeApi(phone).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // The dialog is dismissed before the result code is checked, so both outcomes
                // close it.
                loadDialog.dismiss();

                if (data.getCode() == 200) {
                    setSend1();
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(BindPhoneActivity.this, "验证码获取失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    /*倒计时显示*/
    private void setSend1() {
        CmToast.showLong(BindPhoneActivity.this, "验证码发送成功,请注意查收");
        // The send button stays hidden for the whole countdown and returns in onFinish, which
        // blocks repeat sends meanwhile.
        tvBtnCode1.setVisibility(View.GONE);

        if (countTimer1 == null) countTimer1 = new CountTimer();

        // Passes 70000 and 800 to CountTimer. The label uses integer division of time by 1000, so
        // 65400 shows 还剩65S.
        countTimer1.startCountTimer(70000, 800, new CountTimer.TimerListener() {
            @Override
            public void onTick(long time) {
                // Visibility is set on every tick, so the time label stays hidden until the first
                // tick arrives.
                tvBtnTime1.setVisibility(View.VISIBLE);
                tvBtnTime1.setText("还剩" + time / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime1.setVisibility(View.GONE);
                tvBtnCode1.setVisibility(View.VISIBLE);

                // Nulling the timer lets the next send build a fresh CountTimer.
                countTimer1 = null;
            }
        });
    }

    public void getCode2() {
        String s = etPhone2.getText().toString().trim();
        // Input that is empty or shorter than 10 characters is rejected before any request; no
        // other format check is made.
        if (TextUtils.isEmpty(s)) {
            CmToast.showLong(BindPhoneActivity.this, "请输入新手机号");
            return;
        } else if (s.length() < 10) {
            CmToast.showLong(BindPhoneActivity.this, "请输入正确新手机号");
            return;
        }

        if (loadDialog == null) loadDialog = new LoadingView(BindPhoneActivity.this);
        loadDialog.show();

        // The code is sent to the new number typed in etPhone2, not to the bound one.
        CommonApi.buildBindCode2Api(s).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();

                if (data.getCode() == 200) {
                    // The countdown starts only after the server accepts the send.
                    setSend2();
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(BindPhoneActivity.this, "验证码获取失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    /*倒计时显示*/
    private void setSend2() {
        CmToast.showLong(BindPhoneActivity.this, "验证码发送成功,请注意查收");
        tvBtnCode2.setVisibility(View.GONE);

        if (countTimer2 == null) countTimer2 = new CountTimer();

        // Runs the same countdown as stage one, on the second stage's views.
        countTimer2.startCountTimer(70000, 800, new CountTimer.TimerListener() {
            @Override
            public void onTick(long time) {
                tvBtnTime2.setVisibility(View.VISIBLE);
                tvBtnTime2.setText("还剩" + time / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime2.setVisibility(View.GONE);
                tvBtnCode2.setVisibility(View.VISIBLE);
                countTimer2 = null;
            }
        });
    }

    private void checkCode1() {
        // Only emptiness is checked here; the server judges whether the code is right.
        String s = etCode1.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            CmToast.showLong(BindPhoneActivity.this, "请输入验证码");
            return;
        }

        if (loadDialog == null) loadDialog = new LoadingView(BindPhoneActivity.this);
        loadDialog.show();

        CommonApi.buildBindCheckCodeApi(phone, s).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();

                // A verified code swaps stage one out for stage two. No field records the result,
                // so stage two's request carries no proof of this check.
                if (data.getCode() == 200) {
                    llUnit1.setVisibility(View.GONE);
                    llUnit2.setVisibility(View.VISIBLE);
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(BindPhoneActivity.this, "验证失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    private void checkCode2() {
        // The new number is validated again because etPhone2 may have changed since getCode2.
        String newPhone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            CmToast.showLong(BindPhoneActivity.this, "请输入新手机号");
            return;
        } else if (newPhone.length() < 10) {
            CmToast.showLong(BindPhoneActivity.this, "请输入正确新手机号");
            return;
        }

        String code = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CmToast.showLong(BindPhoneActivity.this, "请输入验证码");
            return;
        }

        if (loadDialog == null) loadDialog = new LoadingView(BindPhoneActivity.this);
        loadDialog.show();

        // Sends the old number from checkBind, the new number and the code, in that order.
        CommonApi.buildBindPhoneApi(this.phone, newPhone, code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();

                if (data.getCode() == 200) {
                    CmToast.showLong(BindPhoneActivity.this, "绑定成功");
                    // On success, opens MainActivity with argument 3 and closes this screen.
                    MainActivity.start(BindPhoneActivity.this, 3);
                    finish();
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(BindPhoneActivity.this, "验证失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }



    /**
     * tv_btn_1 checks the stage-one code and tv_btn_2 submits the change. iv_btn_more is listed
     * but hits the default case and does nothing.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_code_1, R.id.tv_btn_1, R.id.tv_btn_code_2, R.id.tv_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code_1:
                getCode1();
                break;
            case R.id.tv_btn_code_2:
                getCode2();
                break;
            case R.id.tv_btn_1:
                checkCode1();
                break;
            case R.id.tv_btn_2:
                checkCode2();
                break;

            default:
                break;
        }
    }
}
