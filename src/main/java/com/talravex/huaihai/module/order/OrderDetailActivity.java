/*
 * Shows one order's details and lets the user act on it: pay, add account balance to it, cancel
 * it, buy it again, copy numbers or open after-sales. The order id arrives as an intent extra, and
 * requestOrderData fetches the order. setData then renders address, status, logistics, the amount
 * breakdown and info rows, and decides which buttons show; it ends by calling getAccountAmount,
 * which fetches the user's balance for the top-up panel. The goods list loads separately into
 * OrderGoodsFragment, either with the first order load or later when the list is expanded, and
 * hasGoodsData records whether it has loaded. Payment events, the cancel countdown and a
 * successful top-up all reload the order with requestOrderData(true), which skips the goods
 * request.
 */
package com.talravex.huaihai.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.AmountItem;
import com.talravex.huaihai.bean.base.NameVal;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.OrderCommon;
import com.talravex.huaihai.bean.common.OrderPay;
import com.talravex.huaihai.bean.common.WuliuItem;
import com.talravex.huaihai.bean.goods.OrderGoods;
import com.talravex.huaihai.module.order.fragment.OrderGoodsFragment;
import com.talravex.huaihai.module.order.view.ODelTimeView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.web.CommonWebActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.odel_time_lyout)
    LinearLayout odel_time_lyout;
    @BindView(R.id.odel_time_view)
    ODelTimeView odel_time_view;
    @BindView(R.id.order_wuliu_lyout)
    LinearLayout order_wuliu_lyout;
    @BindView(R.id.tv_btn_sqsh)
    TextView tv_btn_sqsh;

    @BindView(R.id.unit_zjye_in)
    LinearLayout llZjyeIn;
    @BindView(R.id.unit_zjye_all)
    LinearLayout llZjyeAll;
    /**
     * Holds the goods list; initView creates it, and the expand toggle and initData show or hide
     * it.
     */
    private OrderGoodsFragment goodsFragment;
    private String orderId;
    /**
     * Becomes true only after a goods response with code 200, so each expand click retries the
     * goods request until one succeeds.
     */
    private boolean hasGoodsData;
    /**
     * The last order passed to setData; it is null until the first successful load, and the click
     * handlers and payment listener read it.
     */
    private OrderCommon orderCommon;
    /**
     * Account balance from the latest balance request. setData resets it to 0, so a top-up is
     * capped at zero until the new balance arrives.
     */
    private double balance = 0;

    /**
     * Progress dialog created on the first action that needs it and reused by top-up, buy again
     * and cancel.
     */
    private LoadingView loadDialog;

    /**
     * Starts the screen for one order; initData closes it again if the id is null or empty.
     */
    public static void start(Context context, String orderId) {
        Intent toIntent = new Intent(context, OrderDetailActivity.class);
        toIntent.putExtra("orderId", orderId);
        context.startActivity(toIntent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
    }

    private void initListener() {
        // Retry from the error view repeats the first load with false, so it also requests the
        // goods.
        loadingView.setLoadRefresh(() -> {
            loadingView.showLoad();
            requestOrderData(false);
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (TextUtils.isEmpty(orderId)) {//无法获取订单数据，关闭
            finish();
        } else {
            // The goods section starts collapsed, with the same label text that the toggle in
            // onViewClicked compares against.
            tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
            tvBtnOpen.setText("展开");
            goodsFragment.setShow(false);
            loadingView.showLoad();
            requestOrderData(false);
        }
    }

    /**
     * With requestGoods false, a successful response also starts the goods request; with true,
     * only the order is reloaded, which the refresh paths use. A non-200 code shows the error view
     * with the server message, and a network failure shows it with a network hint.
     */
    private void requestOrderData(boolean requestGoods) {
        CommonApi.buildOrderDetailApi(orderId).submit(new RequestBack<ResponseData<OrderCommon>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<OrderCommon> data) {
                if (data.getCode() == 200) {
                    loadingView.showData();
                    if (!requestGoods) {
                        // The goods callback stamps each item with orderCommon's status, and
                        // setData on the next line assigns orderCommon within this same callback.
                        requestOrderGoodsData();
                    }
                    setData(data.getContent());
                } else {
                    loadingView.showFaill();
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.showFaill();
                CmToast.showLong(OrderDetailActivity.this, "加载失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Each item gets the order status through setOrderType before the list goes to the fragment.
     * Failures only show a toast and leave hasGoodsData false.
     */
    private void requestOrderGoodsData() {
        CommonApi.buildOrderGoodsApi(orderId).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> data) {
                if (data.getCode() == 200) {
                    for (int i = 0; i < data.getContent().size(); i++) {
                        data.getContent().get(i).setOrderType(orderCommon.getStatus());
                    }
                    goodsFragment.setOrderGoods(data.getContent());
                    hasGoodsData = true;
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(OrderDetailActivity.this, "商品数据加载失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Receives payment results from the event bus on the main thread. Status 0 for this order's
     * number reloads the order; events that arrive before the order loads, or that belong to other
     * orders, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0 && orderCommon != null) {
            if (orderPay.getOrderNumber().equals(orderCommon.getOrderNumber())) {
                requestOrderData(true);
            }
        }
    }

    /**
     * Renders the order from three codes: payment (1, 0 or -1), status (negative means cancelled)
     * and paymentMethod. Each container is cleared before it is rebuilt, so calling this again, as
     * orderCancel does, does not duplicate rows. It ends by hiding the balance panel and
     * requesting the balance again.
     */
    public void setData(OrderCommon orderCommon) {
        this.orderCommon = orderCommon;
        if (orderCommon == null) {
            return;
        }

        tvName.setText(orderCommon.getConsignee() + " " + orderCommon.getMobile());
        tvAddress.setText("" + orderCommon.getAddress());
        tvOrder.setText("" + orderCommon.getOrderNumber());

        // The cancel countdown shows only for unpaid orders whose method is not 0, 3 or 4; for
        // example method 1 shows it and method 3 hides it. When the countdown calls back, only the
        // order is reloaded.
        if (!(orderCommon.getPaymentMethod() == 0 || orderCommon.getPaymentMethod() == 4 || orderCommon.getPaymentMethod() == 3) && orderCommon.getPayment() == 0) {
            odel_time_lyout.setVisibility(View.VISIBLE);
            odel_time_view.setTime(orderCommon.getCancelTime(), odel_time_lyout);
            odel_time_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int back, Object... objects) {
                    requestOrderData(true);
                }
            });
        } else {
            odel_time_lyout.setVisibility(View.GONE);
        }

        // Paid orders (payment 1) map status to text: below 0 cancelled, 0 pending, 1 to 3
        // awaiting shipment, 4 and 5 shipped, 6 completed. Unpaid orders read as cancelled or
        // awaiting payment, and payment -1 reads as cancelled or refunded. Cancelled and refunded
        // use colour C11, the rest C1.
        if (orderCommon.getPayment() == 1) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (orderCommon.getStatus() == 0) {
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 4) {
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 6) {
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 7) {
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == 0) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == -1) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }

        // Inflates one row per logistics entry. When there is more than one entry, the title gets
        // the loop index appended, so two entries are numbered 0 and 1.
        order_wuliu_lyout.removeAllViews();
        for (int i = 0; i < orderCommon.getLogisticsinfo().size(); i++) {
            WuliuItem wuliuItem = orderCommon.getLogisticsinfo().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.order_detail_wuliu, order_wuliu_lyout, false);
            TextView wl_title = view.findViewById(R.id.wl_title);
            TextView wl_kd = view.findViewById(R.id.wl_kd);
            TextView wl_id = view.findViewById(R.id.wl_id);
            TextView wl_fz = view.findViewById(R.id.wl_fz);
            LinearLayout wl_id_lyout = view.findViewById(R.id.wl_id_lyout);

            if (orderCommon.getLogisticsinfo().size() > 1)
                wl_title.setText("物流信息" + i);
            else
                wl_title.setText("物流信息");
            wl_kd.setText(wuliuItem.getDeliveryCompany());
            // Entries without a tracking number hide the number line. The copy button copies the
            // tracking number of the entry captured in this iteration.
            if (TextUtils.isEmpty(wuliuItem.getDeliverySn())) {
                wl_id_lyout.setVisibility(View.GONE);
            } else {
                wl_id_lyout.setVisibility(View.VISIBLE);
                wl_id.setText(wuliuItem.getDeliverySn());
            }
            wl_fz.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Tools.copy(OrderDetailActivity.this, wuliuItem.getDeliverySn());
                    CmToast.showLong(OrderDetailActivity.this, "复制成功");
                }
            });
            order_wuliu_lyout.addView(view);
        }

        // The second AmountItem argument sets the sign shown: 0 none, 1 plus, -1 minus.
        List<AmountItem> lists = new ArrayList<>();
        lists.add(new AmountItem("商品合计", 0, orderCommon.getTotalAmount()));
        lists.add(new AmountItem("优惠券", -1, orderCommon.getCouponAmount()));
        lists.add(new AmountItem("组合购优惠", -1, orderCommon.getCombinationSaleAmount()));
        lists.add(new AmountItem("折扣金额", -1, orderCommon.getDiscountAmount()));
        lists.add(new AmountItem("单品满减", -1, orderCommon.getSingleReduceAmount()));
        lists.add(new AmountItem("金币", -1, orderCommon.getGoldCoinAmount()));
        lists.add(new AmountItem("红包", -1, orderCommon.getRedPacketAmount()));
        lists.add(new AmountItem("红包", -1, orderCommon.getHongbaoAmount()));
        lists.add(new AmountItem("充值余额", -1, orderCommon.getDebitAmount()));
        lists.add(new AmountItem("账户余额", -1, orderCommon.getAccountAmount()));
        lists.add(new AmountItem("线下支付余额", -1, orderCommon.getCreditAmount()));
        lists.add(new AmountItem("运费", 1, orderCommon.getFreightAmount()));
        lists.add(new AmountItem("优惠金额", -1, orderCommon.getPreferentialAmount()));
        lists.add(new AmountItem("未付款金额", 0, orderCommon.getPayableAmount()));
        lists.add(new AmountItem("已付款金额", 0, orderCommon.getPaidAmount()));

        llPriceContent.removeAllViews();
        // Only values above zero appear. For example, freight 8.5 with type 1 shows "+ " and the
        // formatted amount, while a coupon of 0 gets no row.
        for (AmountItem item : lists) {
            if (item.getValue() > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_price = view.findViewById(R.id.tv_price);
                tv_title.setText(item.getName());
                String type = item.getType() == 0 ? "" : item.getType() > 0 ? "+ " : "- ";
                tv_price.setText(type + BankTools.showRmbMoney(item.getValue()));
                llPriceContent.addView(view);
            }
        }

        List<NameVal> nameVals = new ArrayList<>();
        // Methods other than 1 to 4 add no payment-method row.
        switch (orderCommon.getPaymentMethod()) {
            case 1:
                nameVals.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                nameVals.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                nameVals.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                nameVals.add(new NameVal("支付方式", "线下支付"));
                break;
            default:
                break;
        }
        nameVals.add(new NameVal("下单时间", orderCommon.getCreateTime()));
        // An empty referrer or "0" shows the placeholder, as does an empty or "-" remark below.
        if (!TextUtils.isEmpty(orderCommon.getReferralUserId()) && !"0".equals(orderCommon.getReferralUserId())) {
            nameVals.add(new NameVal("推荐码", orderCommon.getReferralUserId()));
        } else {
            nameVals.add(new NameVal("推荐码", "无"));
        }
        if (!TextUtils.isEmpty(orderCommon.getRemark()) && !"-".equals(orderCommon.getRemark())) {
            nameVals.add(new NameVal("备注留言", orderCommon.getRemark()));
        } else {
            nameVals.add(new NameVal("备注留言", "无"));
        }

        llContent.removeAllViews();
        for (NameVal item : nameVals) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_val = view.findViewById(R.id.tv_val);
            tv_title.setText(item.getName());
            tv_val.setText(item.getValue());
            llContent.addView(view);
        }

        // The amount due shows only for unpaid orders that are not cancelled.
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            tvPayPrice.setText(BankTools.showRmbMoney(orderCommon.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }

        // Buy again is hidden only while the order is unpaid and not cancelled.
        if (orderCommon.getPayment() == 0 && orderCommon.getStatus() >= 0) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }

        // After-sales appears once status is above 3, except for method 4.
        if (orderCommon.getStatus() > 3 && orderCommon.getPaymentMethod() != 4) {
            tv_btn_sqsh.setVisibility(View.VISIBLE);
        } else {
            tv_btn_sqsh.setVisibility(View.GONE);
        }

        // Pay needs an unpaid order that is not cancelled and whose method is not 3 or 4.
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            if (orderCommon.getPaymentMethod() == 4 || orderCommon.getPaymentMethod() == 3) {
                tvBtnPay.setVisibility(View.GONE);
            } else {
                tvBtnPay.setVisibility(View.VISIBLE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }

        // Cancel needs status 0 or 1, an unpaid order and a method other than 3 or 4; for example
        // status 2 hides it even when unpaid.
        if (orderCommon.getStatus() > -1 && orderCommon.getStatus() < 2 && orderCommon.getPayment() == 0 && orderCommon.getPaymentMethod() != 3 && orderCommon.getPaymentMethod() != 4) {
            tvBtnCancel.setVisibility(View.VISIBLE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }

        // The balance panel stays hidden until getAccountAmount reports a usable balance.
        balance = 0f;
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);
        getAccountAmount();
    }

    /**
     * Fetches the account balance. Amounts of 0.009 or less leave the panel hidden, so 0.005 hides
     * it and 0.01 shows it. A network failure does nothing.
     */
    private void getAccountAmount() {
        CommonApi.buildAccountBalanceApi().submit(new RequestBack<ResponseData<Double>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Double> data) {
                if (data.getCode() == 200) {
                    if (data != null && data.getContent() > 0.009) {
                        balance = data.getContent();
                        tvBalance.setText(BankTools.showRmbMoney(data.getContent()));
                        llZjyeIn.setVisibility(View.VISIBLE);
                        llZjyeAll.setVisibility(View.VISIBLE);
                    }
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Dispatches clicks for all the bound buttons.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_open, R.id.tv_btn_order, R.id.tv_btn_buy, R.id.tv_btn_balance_all, R.id.tv_btn_balance, R.id.tv_btn_cancel, R.id.tv_btn_pay, R.id.tv_btn_sqsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_buy:
                if (orderCommon != null) {
                    buyAgain();
                }
                break;
            case R.id.tv_btn_balance:
                zjye();
                break;
            case R.id.tv_btn_balance_all:
                // Fills the input with the smaller of balance and amount due: with balance 50 and
                // 30.5 due it fills 30.5, and with balance 20 it fills 20.
                if (balance > orderCommon.getPayableAmount()) {
                    etBalance.setText(BankTools.showMoney(orderCommon.getPayableAmount()));
                } else {
                    etBalance.setText(BankTools.showMoney(balance));
                }
                break;
            case R.id.tv_btn_cancel:
                // Cancelling asks for confirmation first; the second listener closes the popup
                // without action.
                new XXPopup(this, "是否确认取消订单", new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        orderCancel();
                    }
                }, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                    }
                }).show();
                break;
            case R.id.tv_btn_order:
                if (orderCommon != null) {
                    Tools.copy(this, orderCommon.getOrderNumber());
                    CmToast.showLong(this, "复制成功");
                }
                break;
            case R.id.tv_btn_pay:
                if (orderCommon != null) {
                    // Category 0 orders offer payment options 1, 2 and 3; other categories offer
                    // only option 3.
                    if (orderCommon.getCategory() == 0) {
                        Tools.showPay(this, 1, orderCommon.getId() + "", orderCommon.getOrderNumber(), orderCommon.getPayableAmount(), Arrays.asList(new Integer[]{1, 2, 3}));
                    } else {
                        Tools.showPay(this, 1, orderCommon.getId() + "", orderCommon.getOrderNumber(), orderCommon.getPayableAmount(), Arrays.asList(new Integer[]{3}));
                    }
                }
                break;
            case R.id.tv_btn_sqsh:
                // Opens the after-sales web page with the order's id as a query parameter.
                CommonWebActivity.start(this, "https://shop.example/#/sqsh?orderId=" + orderCommon.getId());
                break;
            case R.id.tv_btn_open:
                // Loads the goods here if no request has succeeded yet.
                if (!hasGoodsData) {
                    requestOrderGoodsData();
                }
                // The toggle state is read from the label text, so the strings set here and in
                // initData must match the one compared.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the input in order: not empty, parseable, at most two decimal places, not above the
     * amount due, not above the balance. Only then does it ask the server to apply balanceVal to
     * this order.
     */
    public void zjye() {
        String val = etBalance.getText().toString().trim();
        double balanceVal = 0;
        if (TextUtils.isEmpty(val)) {
            CmToast.showLong(this, "请输入追加余额");
            return;
        } else {
            try {
                balanceVal = Double.parseDouble(val);
            } catch (Exception e) {
                CmToast.showLong(this, "请输入正确的金额");
                return;
            }
            // This rejects inputs with more than two decimal places: 1.234 has three, so it is
            // refused. The count uses the shortest decimal form of the value, so valid two-place
            // values are not affected by double rounding.
            if (!Double.isNaN(balanceVal) && !Double.isInfinite(balanceVal)
                    && BigDecimal.valueOf(balanceVal).stripTrailingZeros().scale() > 2) {
                CmToast.showLong(this, "请输入正确的金额");
                return;
            }
        }
        // For example, with 30 due, a balance of 20 and an input of 25, this check passes and the
        // next one refuses the input with a maximum of 20.
        if (balanceVal > orderCommon.getPayableAmount()) {
            CmToast.showLong(this, "追加余额不能超过应付金额");
            return;
        }

        if (balanceVal > balance) {
            CmToast.showLong(this, "最大追加余额为" + BankTools.showMoney(balance));
            return;
        }

        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        loadDialog.show();
        CommonApi.buildOrderBalanceApi(orderCommon.getOrderNumber(), balanceVal).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if (data.getCode() == 200) {
                    // Reloads only the order. setData then requests the balance again, so the
                    // panel reflects the reduced balance.
                    loadingView.showLoading();
                    requestOrderData(true);
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Asks the server to add this order's goods to the cart again. On success it shows a toast and
     * posts an app event through MyEvent; the dialog is dismissed on every path.
     */
    private void buyAgain() {
        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        loadDialog.show();
        CommonApi.buildOrderBuyApi(orderCommon.getOrderNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if (data.getCode() == 200) {
                    CmToast.showLong(OrderDetailActivity.this, "已添加到购物车");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderDetailActivity.this, "再次购买失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Runs after the user confirms. On success it sets status -1 locally and re-renders without
     * refetching, so the status reads cancelled, pay and cancel hide, and buy again shows.
     */
    private void orderCancel() {
        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        loadDialog.show();
        CommonApi.buildOrderCancelApi(orderCommon.getOrderNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if (data.getCode() == 200) {
                    CmToast.showLong(OrderDetailActivity.this, "取消成功");
                    orderCommon.setStatus(-1);
                    setData(orderCommon);
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
            }
        });
    }
}
