/*
 * Shows the balance passed in by start and collects a withdrawal request: cardholder name, card
 * number, bank and amount. Submitting checks those four inputs in that order and stops at the
 * first problem with a toast. It then sends them through CommonApi.buildCashApi while a LoadDialog
 * is shown. A response code of 200 closes the screen; any other code shows the server message, and
 * a network failure shows a fixed error, both leaving the form open for another try. The title
 * bar's right text opens CommonListActivity, and the all button copies the balance into the amount
 * field.
 */
package com.talravex.huaihai.module.means.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.ui.activits.CommonListActivity;

public class CashActivity extends BaseActivity {
    /**
     * Launches the screen with the balance under the "balance" extra, which onCreateUI reads back
     * as a double.
     */
    public static void start(Context context, double balance) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_btn_balance)
    TextView tvBalance;

    /**
     * Balance shown in the label and copied into the amount field by the all button; it stays 0
     * when the launching intent carries no extra.
     */
    private double balance;


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cashrecd);
        ButterKnife.bind(this);
        initView();
        initListener();

        Intent intent = getIntent();
        if (intent != null) {
            // getDoubleExtra falls back to 0 when the extra is absent, for example when the screen
            // is opened without start.
            balance = intent.getDoubleExtra("balance", 0);
        }
        tvBalance.setText(BankTools.showMoney(balance));

    }


    private void initView() {
        tvTitleCenter.setText("余额提现");
        tvTitleRight.setText("提现历史");
    }

    private void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The unit label takes the C1 color while the amount holds any non-blank text, and
                // turns grey when the field is empty or only spaces.
                if (s.toString().trim().length() > 0) {
                    tvPriceUnit.setTextColor(getColor(R.color.C1));
                } else {
                    tvPriceUnit.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_all, R.id.tv_title_right, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                CommonListActivity.start(this, 3, true);
                break;
            case R.id.tv_btn_all:
                // Concatenation uses Java's double-to-text rules, so 250.5 becomes "250.5", 100
                // becomes "100.0", and 10,000,000 or more becomes exponent form such as "1.0E7";
                // parseDouble in toSumbit reads all of these back.
                etPrice.setText("" + balance);
                // Moves the cursor to the end of the inserted amount.
                etPrice.setSelection(etPrice.getText().toString().length());
                break;
            case R.id.tv_btn_submit:
                toSumbit();
                break;
            default:
                break;
        }
    }

    private LoadDialog loadDialog;

    private void toSumbit() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CmToast.showLong(this, "请输入持卡人姓名");
            return;
        }

        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            CmToast.showLong(this, "请输入卡号");
            return;
        }

        String bank = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(bank)) {
            CmToast.showLong(this, "请输入开户行");
            return;
        }

        String priceStr = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            CmToast.showLong(this, "请输入提现金额");
            return;
        }
        // Unparseable text leaves price at 0, so it falls into the minimum check below; "abc" or
        // "1.2.3" both end with the correct-amount toast.
        double price = 0;
        try {
            price = Double.parseDouble(priceStr);
        } catch (Exception e) {
        }
        // Amounts under one cent are rejected: "0.005" parses to 0.005 and fails, while "0.01"
        // passes.
        if (price < 0.01) {
            CmToast.showLong(this, "请输入正确提现金额");
            return;
        }
        // One dialog is created on the first submit and reused for every later one.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildCashApi(price, bank, number, name)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // The dialog is dismissed before the code is checked, so it closes on both
                        // the success and the error branch.
                        loadDialog.dismiss();
                        if (data.getCode() == 200) {
                            CmToast.showLong(CashActivity.this, "申请成功");
                            finish();
                        } else {
                            CmToast.showLong(CashActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(CashActivity.this, "申请失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }
}
