/*
 * A payment-finished screen. start puts an order type and an order id into an Intent. onCreateUI
 * loads the layout, binds the views, sets the title and reads the order type back from the Intent.
 * onViewClicked handles the back, home and about buttons: back closes the screen, and the other
 * two call MainActivity.start with 0 or 3.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.MainActivity;

public class PayFinishActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private int orderType;

    public static void start(Context context, int orderType, String orderId) {
        Intent starter = new Intent(context, PayFinishActivity.class);
        starter.putExtra("orderType", orderType);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        // Binding has to come after setContentView, because the layout's views must exist before
        // tvTitleCenter is filled and used on the next line.
        ButterKnife.bind(this);

        tvTitleCenter.setText("支付成功");

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the Intent has no "orderType" extra, orderType falls back to -1.
            orderType = intent.getIntExtra("orderType", -1);

        }
    }

    private void checkLuck(){
        CommonApi.buildOrderLuckApi().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // Content is only read when the body's code is 200 and the content is non-null.
                // onStart and onFailed take no action.
                if (data.getCode() == 200 && data.getContent() != null) {
                    data.getContent().intValue();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        // The cases match the ids listed in @OnClick. Any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
        }
    }
}
