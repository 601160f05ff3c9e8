/*
 * Lists the choices of one gift pool, one CartZhInfoBean per row. Each row shows the picture, the
 * name, the quantity as "x" plus the number, the gift price and a check icon. Tapping the check
 * icon passes that row's bean to CartListTool.upZpCheck; NoDoubleClickListener filters rapid
 * repeat taps. CartListZhAdpater.setZpList creates this adapter for each gift-pool row it binds.
 */
package com.talravex.huaihai.main.page_cart.new_cart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_cart.bean.CartZhInfoBean;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.List;

public class CartGiftAdapter extends BaseQuickAdapter<CartZhInfoBean, BaseViewHolder> {
    public CartGiftAdapter(@Nullable List<CartZhInfoBean> data) {
        super(R.layout.item_cart_goods_new_zh_zp_lyout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartZhInfoBean item) {
        ImgDown.loadGoods((ImageView) holder.getView(R.id.cart_zpitem_img), item.picture);
        holder.setText(R.id.cart_zpitem_name, item.name);
        holder.setText(R.id.cart_zpitem_num, "x" + item.number);
        holder.setText(R.id.cart_zpitem_price, BankTools.showRmbMoney(item.giftPrice));
        // Only select == 1 counts as chosen, and any other value shows the unchecked icon.
        holder.setImageResource(R.id.cart_zpitem_check, item.select == 1 ? R.drawable.icon_cart_zp_check_ok : R.drawable.icon_cart_zp_check_no);
        // The listener is replaced on every bind, so a recycled holder always reports the bean of
        // the row it currently shows.
        holder.getView(R.id.cart_zpitem_check).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartListTool.upZpCheck(item);
            }
        });
    }

}
