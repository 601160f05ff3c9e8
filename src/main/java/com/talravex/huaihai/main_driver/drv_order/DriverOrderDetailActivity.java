/*
 * Shows the detail of one order that is looked up by id. start() puts the id into the Intent, and
 * initCreate reads it back, closing the screen when it is empty. initData first puts a goods-list
 * fragment in place and then requests the order info. On success the order is kept in odelBean,
 * setData fills the status, order number, outstanding amount and the info rows, and the goods list
 * is handed to the fragment. iniGoodsList touches dri_del_check, so the base class must call
 * initView before initData.
 */
package com.talravex.huaihai.main_driver.drv_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.AmountItem;
import com.talravex.huaihai.bean.base.NameVal;
import com.talravex.huaihai.bean.driver_bean.DriverOdel;
import com.talravex.huaihai.bean.driver_bean.DriverOdelInfo;
import com.talravex.huaihai.bean.driver_bean.DriverOrderDelBean;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverOrderDetailActivity extends BaseXActivity {
    /**
     * Sent to the server as the "id" parameter; the screen cannot work without it.
     */
    private String orderId;
    private LinearLayout dri_price_content;
    private LinearLayout ll_content, ll_but_lyout;
    private TextView dri_del_check;
    private DriverDelGoodsFragment goodsFragment;


    private TextView tv_order;
    private TextView tv_status;
    private TextView tv_btn_pay;
    private TextView tv_pay_title;
    private TextView tv_pay_price;
    /**
     * Stays null until the request succeeds; setData and the pay button both read its fields.
     */
    private DriverOdel odelBean;

    /**
     * Static launcher; the id travels as the "orderId" extra that initCreate reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, DriverOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty is true for
        // both null and "", so either case closes the screen.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        tv_status = findViewById(R.id.tv_status);
        tv_btn_pay = findViewById(R.id.tv_btn_pay);
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_pay_title = findViewById(R.id.tv_pay_title);
        dri_del_check = findViewById(R.id.dri_del_check);
        ll_but_lyout = findViewById(R.id.ll_but_lyout);
        ll_content = findViewById(R.id.ll_content);
        tv_order = findViewById(R.id.tv_order);
        dri_price_content = findViewById(R.id.dri_price_content);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The label text itself holds the expand state: "展开" switches to "收起" with an up arrow and
        // shows the full list, and anything else switches back. Taps do nothing while the fragment
        // has no goods.
        dri_del_check.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ListUtils.isEmpty(goodsFragment.getData())) {
                    return;
                }
                if ("展开".equals(dri_del_check.getText().toString())) {
                    dri_del_check.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    dri_del_check.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    dri_del_check.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    dri_del_check.setText("展开");
                    goodsFragment.setShow(false);
                }
            }
        });

        tv_btn_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Picks one of two pay entries by UserTool.isDri(). Both receive the same
                // arguments: the order number passed through Tools.getHbListOrder, the business
                // name and the full order_amount.
                if (UserTool.isDri())
                    Tools.showDriverPay(DriverOrderDetailActivity.this,
                            Tools.getHbListOrder(odelBean.order_number)
                            , odelBean.business_name, odelBean.order_amount);
                else
                    Tools.showXianxPay(DriverOrderDetailActivity.this,
                            Tools.getHbListOrder(odelBean.order_number)
                            , odelBean.business_name, odelBean.order_amount);
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment is created before the request so that onSuccess can call setOrderGoods on
        // it.
        super.initData();
        iniGoodsList();
        getHttp();
    }

    private void getHttp() {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // setData runs before the goods are pushed. An empty or null goods list leaves the
        // fragment untouched.
        OKHttp.get(map, "https://pc.shop.example/api/offlineOrder/orderInfo", new StringCallBack<HttpRoot<DriverOrderDelBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<DriverOrderDelBean>> response) {
                odelBean = response.body().content.order;
                setData();
                List<DriverOdelInfo> list = response.body().content.orderInfo;
                if (!ListUtils.isEmpty(list)) {
                    goodsFragment.setOrderGoods(list);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and after failure, so the loading view is always dismissed.
                hideLoadingView();
            }
        });
    }

    private void setData() {
        tv_status.setText(odelBean.pay_status == 0 ? "未付款" : "已付款");
        tv_order.setText(odelBean.order_number);
        // Outstanding amount is order_amount minus pay_amount, both parsed from strings;
        // parseDouble throws on null or non-numeric text. For example, 120.5 - 20.5 = 100.0 shows
        // the pay title, price, button and bottom bar, while 50 - 50 = 0 hides all four.
        double price = Double.parseDouble(odelBean.order_amount)
                - Double.parseDouble(odelBean.pay_amount);
        tv_pay_price.setText(BankTools.showRmbMoney(price));
        tv_pay_title.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        tv_pay_price.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        tv_btn_pay.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        ll_but_lyout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);

        // Only rows whose value is above zero are drawn. A fully paid order shows just the goods
        // total ("商品合计"), and a zero-total order shows neither row.
        List<AmountItem> amountItems = new ArrayList<>();
        amountItems.add(new AmountItem("商品合计", 0, Double.parseDouble(odelBean.order_amount)));
        amountItems.add(new AmountItem("未付款金额", 0, price));
        // Clearing first keeps a repeated setData call from stacking duplicate rows.
        dri_price_content.removeAllViews();
        for (AmountItem temp : amountItems) {
            if (!(temp.getValue() > 0)) continue;
            View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, dri_price_content, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_title.setText(temp.getName());
            // Type 0 gets no sign, a positive type gets "+ " and a negative type gets "- "; both
            // rows here use 0.
            tv_price.setText((temp.getType() == 0 ? "" : (temp.getType() > 0 ? "+ " : "- ")) + BankTools.showRmbMoney(temp.getValue()));
            dri_price_content.addView(view);
        }
        // Payment method and order time rows are always added, even when their values are empty.
        List<NameVal> list = new ArrayList<>();
        list.add(new NameVal("支付方式", odelBean.pay_number));
        list.add(new NameVal("下单时间", odelBean.create_time));
        ll_content.removeAllViews();
        for (NameVal temp : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, ll_content, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_val = view.findViewById(R.id.tv_val);
            tv_title.setText(temp.getName());
            tv_val.setText(temp.getValue());
            ll_content.addView(view);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drvi_order_detail;
    }

    /**
     * commit() is asynchronous, so the fragment is attached later. The label starts collapsed with
     * a down arrow, matching setShow(false).
     */
    private void iniGoodsList() {
        goodsFragment = DriverDelGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
        dri_del_check.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.icon_down_2), null);
        dri_del_check.setText("展开");
        goodsFragment.setShow(false);
    }


}
