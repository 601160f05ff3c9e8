/*
 * Shows the result of a placed order and offers two ways on from it. The PlaceOrder arrives as a
 * Serializable extra put there by start, and onCreateUI reads it once and fills the title, order
 * number and formatted amount. The pay button hands the order's id, number and amount to
 * Tools.showPay. The order button opens the order detail by number and closes this page.
 */
package com.talravex.huaihai.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.module.order.OrderDetailActivity;
import com.talravex.huaihai.module.place.bean.PlaceOrder;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

import java.util.Arrays;

/**
 * 下单成功页：显示订单号和应付金额，可去支付或查看订单
 */
public class OrderPlaceActivity extends BaseActivity {

    /**
     * The key "order" must match the one read back in onCreateUI; PlaceOrder is Serializable,
     * which is what lets it ride in the Intent.
     */
    public static void start(Context context, PlaceOrder order) {
        Intent starter = new Intent(context, OrderPlaceActivity.class);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_place);
        // Without the extra this is null and the lines below throw, so the page must be opened
        // through start.
        final PlaceOrder order = (PlaceOrder) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.tv_title_center)).setText("下单成功");
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + order.getOrderNumber());
        ((TextView) findViewById(R.id.tv_pay_amount)).setText("应付金额：" + BankTools.showRmbMoney(order.getPayableAmount()));
        findViewById(R.id.tv_btn_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // order is final, so both listeners capture the same object read once from the
                // Intent.
                Tools.showPay(OrderPlaceActivity.this, 1, order.getOrderId(), order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(1, 2, 3));
            }
        });
        findViewById(R.id.tv_btn_order).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderDetailActivity.start(OrderPlaceActivity.this, order.getOrderNumber());
                // Finishing here means Back from the detail page skips over this success page.
                finish();
            }
        });
    }
}
