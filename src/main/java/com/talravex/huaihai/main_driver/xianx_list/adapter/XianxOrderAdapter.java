/*
 * Binds each DriverOrderBean into a re_xianx_order row. Each row shows the order time, order
 * number, paid-state label, item count and formatted amount, plus a pay button, a three-state
 * checkbox icon and up to three goods thumbnails. isOpenCheck decides which orders may be
 * selected, and XianxOrderFragment uses the same rule when a checkbox is tapped.
 */
package com.talravex.huaihai.main_driver.xianx_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class XianxOrderAdapter extends BaseQuickAdapter<DriverOrderBean, BaseViewHolder> {

    public XianxOrderAdapter(List<DriverOrderBean> data) {
        super(R.layout.re_xianx_order, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DriverOrderBean bean) {
        // These ids must match the cases switched on in XianxOrderFragment's child-click listener,
        // or the taps go unhandled.
        viewHolder.addOnClickListener(R.id.tv_order_lyout, R.id.tv_btn_1, R.id.xianx_order_check);
        viewHolder.setText(R.id.tv_order_kpdh, "下单时间：" + bean.create_time)
                .setText(R.id.tv_order_ddh, "订单编号：" + bean.order_number)
                .setText(R.id.tv_order_state, bean.pay_status == 1 ? "已付款" : "未付款")
                .setText(R.id.tv_num, "共" + bean.goods_ids.size() + "件")
                .setText(R.id.tv_price, BankTools.showRmbMoney(bean.order_amount))
                .setGone(R.id.tv_btn_1, bean.pay_status != 1);

        // Three icons are possible: selectable and checked, selectable and unchecked, or not
        // selectable.
        if (isOpenCheck(bean)) {
            viewHolder.setImageResource(R.id.xianx_order_check, bean.isCheck ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        }else {
            viewHolder.setImageResource(R.id.xianx_order_check,R.drawable.icon_checkbox_cart_no);
        }

        // Each thumbnail slot is shown only if goods_pictures has that index. For example, two
        // pictures fill slots 1 and 2 and hide slot 3. Explicitly hiding slots stops recycled rows
        // from keeping an earlier order's images.
        if (bean.goods_pictures.size() > 2) {
            ImgDown.loadGoods(((ImageView) viewHolder.getView(R.id.iv_img_3)), bean.goods_pictures.get(2));
            viewHolder.setGone(R.id.iv_img_3,true);
        } else {
            viewHolder.setGone(R.id.iv_img_3,false);
        }
        if (bean.goods_pictures.size() > 1) {
            ImgDown.loadGoods(((ImageView) viewHolder.getView(R.id.iv_img_2)), bean.goods_pictures.get(1));
            viewHolder.setGone(R.id.iv_img_2,true);
        } else {
            viewHolder.setGone(R.id.iv_img_2,false);
        }
        if (bean.goods_pictures.size() > 0) {
            ImgDown.loadGoods(((ImageView) viewHolder.getView(R.id.iv_img_1)), bean.goods_pictures.get(0));
            viewHolder.setGone(R.id.iv_img_1,true);
        } else {
            viewHolder.setGone(R.id.iv_img_1,false);
        }
    }

    /**
     * The rules apply in order: pay_status 1 gives false; otherwise check_user_id 0 gives true;
     * otherwise only a check_user_id equal to user_id gives true.
     */
    public static boolean isOpenCheck(DriverOrderBean bean) {

        if (bean.pay_status == 1) {
            return false;
        }

        if (bean.check_user_id == 0) {
            return true;
        }

        if (bean.check_user_id == bean.user_id) {
            return true;
        }

        return false;
    }
}
