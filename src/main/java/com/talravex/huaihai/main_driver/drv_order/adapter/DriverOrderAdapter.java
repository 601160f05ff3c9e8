/*
 * Binds each DriverOrderBean to one order-list row. It fills the shop name, time, order number,
 * pay status, item count and amount, and shows up to three goods thumbnails. The checkbox look is
 * decided by XianxOrderAdapter.isOpenCheck. Taps on three child views are registered so that the
 * owning list's item-child click listener receives them.
 */
package com.talravex.huaihai.main_driver.drv_order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main_driver.xianx_list.adapter.XianxOrderAdapter;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class DriverOrderAdapter extends BaseQuickAdapter<DriverOrderBean, BaseViewHolder> {

    public DriverOrderAdapter(List<DriverOrderBean> data) {
        super(R.layout.re_driv_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverOrderBean item) {
        // The order header, the pay button and the checkbox forward their clicks through the
        // adapter's child-click callback.
        helper.addOnClickListener(R.id.tv_order_lyout, R.id.tv_btn_1, R.id.dri_order_check);
        helper.setText(R.id.tv_order_title, item.business_name);
        helper.setText(R.id.tv_order_kpdh, "下单时间：" + item.create_time);
        helper.setText(R.id.tv_order_ddh, "订单编号：" + item.order_number);
        // Only pay_status 1 counts as paid; every other value shows as unpaid.
        helper.setText(R.id.tv_order_state, item.pay_status == 1 ? "已付款" : "未付款");
        // The count comes from goods_ids, not from goods_pictures, so it can differ from the
        // number of thumbnails shown.
        helper.setText(R.id.tv_num, "共"+ item.goods_ids.size()+"件");
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.order_amount));
        helper.setGone(R.id.tv_btn_1, item.pay_status != 1);

        //复选框
        if (XianxOrderAdapter.isOpenCheck(item)) {
            helper.setImageResource(R.id.dri_order_check, item.isCheck ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        } else {
            helper.setImageResource(R.id.dri_order_check, R.drawable.icon_checkbox_cart_no);
        }

        // Slot n needs at least n pictures; with 2 pictures, slots 1 and 2 load and slot 3 is
        // toggled off. Each branch sets visibility explicitly because rows are recycled and would
        // otherwise keep the previous item's state.
        if(item.goods_pictures.size()>2){
            ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img_3), item.goods_pictures.get(2));
            helper.setGone(R.id.iv_img_3, true);
        }else{
            helper.setGone(R.id.iv_img_3, false);
        }
        if(item.goods_pictures.size()>1){
            ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img_2), item.goods_pictures.get(1));
            helper.setGone(R.id.iv_img_2, true);
        }else{
            helper.setGone(R.id.iv_img_2, false);
        }
        if(item.goods_pictures.size()>0){
            ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img_1), item.goods_pictures.get(0));
            helper.setGone(R.id.iv_img_1, true);
        }else{
            helper.setGone(R.id.iv_img_1, false);
        }
    }
}
