/*
 * Renders tiered prices, one DiffPrice per row, as "≥" followed by the quantity and unit, with the
 * formatted price beside it.
 */
package com.talravex.huaihai.main.page_cart.new_cart.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.DiffPrice;
import com.talravex.huaihai.tools.BankTools;

import java.util.List;

public class CartJtPriceAdapter extends BaseQuickAdapter<DiffPrice, BaseViewHolder> {
    public CartJtPriceAdapter(@Nullable List<DiffPrice> data) {
        super(R.layout.view_jt_cart,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, DiffPrice item) {
        holder.setText(R.id.jtc_msg,"≥"+item.getNumber()+item.getUnit());
        holder.setText(R.id.jtc_price, BankTools.showRmbMoney(item.getPrice()));
        // setGone shows the jtc_line view only when its argument is true, so the line is hidden on
        // layout position 0 and shown on every later row.
        holder.setGone(R.id.jtc_line,holder.getLayoutPosition() != 0);
    }
}
