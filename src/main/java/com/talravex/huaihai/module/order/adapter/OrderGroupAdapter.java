/*
 * Binds one order summary row in an order list: business name, order number, item count, payable
 * amount, category title, a status label, up to three goods thumbnails and a set of action
 * buttons. Visibility of each button and of the payment countdown is decided from three OrderItem
 * fields read together: payment (0 unpaid, 1 paid, -1 refunded, going by the labels set below),
 * status and paymentMethod. Button taps are not handled here; registered child views forward
 * clicks to whatever item-child click listener the host sets on the adapter.
 */
package com.talravex.huaihai.module.order.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.OrderItem;
import com.talravex.huaihai.module.order.view.ODelTimeView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.List;

public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> child) {
        super(R.layout.item_order_group_child, child);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_gsmc, item.getBusinessName());
        helper.setGone(R.id.tv_gsmc, !TextUtils.isEmpty(item.getBusinessName()));
        // tv_ywy_title is shown only when getYwyId() is positive; setGone(true) means visible,
        // false means GONE.
        helper.setGone(R.id.tv_ywy_title, item.getYwyId() > 0);
        helper.setText(R.id.tv_time, "下单时间:" + item.getCreateTime());
        // The count is the size of the goods id list, not a sum of quantities.
        helper.setText(R.id.tv_num, "共" + item.getGoodsIds().size() + "件");
        helper.setText(R.id.tv_order, item.getOrderNumber());
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getPayableAmount()));
        // These calls only register the views; each tap is delivered to the adapter's item-child
        // click listener, which tells them apart by view id. tv_btn_3 is registered but hidden at
        // the end of convert.
        helper.addOnClickListener(R.id.tv_btn_0);
        helper.addOnClickListener(R.id.tv_btn_1);
        helper.addOnClickListener(R.id.tv_btn_2);
        helper.addOnClickListener(R.id.tv_btn_3);
        helper.addOnClickListener(R.id.tv_btn_5);
        helper.addOnClickListener(R.id.tv_btn_6);
        helper.addOnClickListener(R.id.v_btn_scan);

        LinearLayout odel_time_lyout = helper.getView(R.id.odel_time_lyout);
        ODelTimeView timeView = helper.getView(R.id.odel_time_view);
        // The countdown applies only to unpaid orders whose payment method is not 0, 3 or 4; e.g.
        // method 1 with payment 0 shows it, method 3 with payment 0 does not. The else branch
        // hides the layout again because row views are recycled between orders.
        if (item.getPaymentMethod() != 0 && item.getPaymentMethod() != 4
                && item.getPaymentMethod() != 3 && item.getPayment() == 0) {
            odel_time_lyout.setVisibility(View.VISIBLE);
            timeView.setTime(item.getCancelTime(), odel_time_lyout);
            // When the countdown view reports back, the layout is hidden and every row is rebound
            // so the changed state is redrawn; any exception inside this callback is swallowed.
            timeView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int cmd, Object... objects) {
                    try {
                        odel_time_lyout.setVisibility(View.GONE);
                        OrderGroupAdapter.this.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                }
            });
        } else {
            odel_time_lyout.setVisibility(View.GONE);
        }
        // Status 4 and above shows the delivery text, parsed as HTML so its markup is rendered.
        if (item.getStatus() >= 4) {
            helper.setGone(R.id.tv_but_msg, true);
            helper.setText(R.id.tv_but_msg, Html.fromHtml(item.getDeliveryInfo()));
        } else {
            helper.setGone(R.id.tv_but_msg, false);
        }
        // The invoice button appears only when ListUtils reports the electronic invoice list as
        // non-empty.
        if (ListUtils.isEmpty(item.getElectronicInvoice())) {
            helper.setGone(R.id.tv_btn_5, false);
        } else {
            helper.setGone(R.id.tv_btn_5, true);
        }
        // Title prefix by category code; only 0, 1, 2 and 1000 have a label in this switch.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "普药订单：");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "麻黄碱订单：");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "血液制品订单：");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "非药品订单：");
                break;
        }
        // For paid orders the label follows status ranges: below 0 cancelled, 0 pending, 1 to 3
        // awaiting shipment, 4 shipped, 5 completed. Unpaid orders show cancelled or awaiting
        // payment, refunded ones cancelled or refunded.
        if (item.getPayment() == 1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "待处理");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "待出货");
            } else if (item.getStatus() < 5) {
                helper.setText(R.id.tv_status, "已出库");
            } else if (item.getStatus() < 6) {
                helper.setText(R.id.tv_status, "已完成");
            }
        } else if (item.getPayment() == 0) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "待付款");
            }
        } else if (item.getPayment() == -1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "已退款");
            }
        }


        // Thumbnails fill slots 3, 2, 1 from list indexes 2, 1, 0; with two pictures slot 3 is
        // hidden and slots 2 and 1 get indexes 1 and 0.
        if (item.getGoodsPictures().size() > 2) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, true);
        } else {
            helper.setGone(R.id.iv_img_3, false);
        }
        if (item.getGoodsPictures().size() > 1) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, true);
        } else {
            helper.setGone(R.id.iv_img_2, false);
        }
        if (item.getGoodsPictures().size() > 0) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, true);
        } else {
            helper.setGone(R.id.iv_img_1, false);
        }


        // tv_btn_0 is shown for every order whose payment value is not 0.
        if (item.getPayment() == 0) {//未付款
            helper.setGone(R.id.tv_btn_0, false);
        } else {
            helper.setGone(R.id.tv_btn_0, true);
        }
        // The pay button shows for unpaid, non-cancelled orders unless the payment method is 3 or
        // 4.
        if (item.getStatus() > -1 && item.getPayment() == 0) {//待付款
            if (item.getPaymentMethod() == 4 || item.getPaymentMethod() == 3) {
                helper.setGone(R.id.tv_btn_1, false);
            } else {
                helper.setGone(R.id.tv_btn_1, true);
            }
        } else {
            helper.setGone(R.id.tv_btn_1, false);
        }
        // The cancel button needs status 0 or 1, an unpaid order and a payment method other than 3
        // or 4; e.g. status 2 hides it even when still unpaid.
        if (item.getStatus() > -1 && item.getStatus() < 2 && item.getPayment() == 0 && item.getPaymentMethod() != 3 && item.getPaymentMethod() != 4) {
            //判断是否显示取消按钮
            helper.setGone(R.id.tv_btn_2, true);
        } else {
            helper.setGone(R.id.tv_btn_2, false);
        }
        // Same status threshold as the delivery text above, so the two always appear together.
        if (item.getStatus() >= 4) {
            helper.setGone(R.id.tv_btn_6, true);
        } else {
            helper.setGone(R.id.tv_btn_6, false);
        }

        // Hidden for every order, whatever its state.
        helper.setGone(R.id.tv_btn_3, false);
    }
}
