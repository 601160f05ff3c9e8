/*
 * Lists quantity price tiers in the view_jtp_price layout, one row per DiffPrice.
 */
package com.talravex.huaihai.module.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.DiffPrice;
import com.talravex.huaihai.tools.BankTools;

import java.util.List;

public class GdelJtPriceAdapter extends BaseQuickAdapter<DiffPrice, BaseViewHolder> {

    public GdelJtPriceAdapter(List<DiffPrice> list) {
        super(R.layout.view_jtp_price,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DiffPrice item) {
        // Builds the threshold label from number and unit, so number 10 with unit "box" reads
        // "≥10box".
        helper.setText(R.id.jtpa_msg,"≥"+item.getNumber()+item.getUnit());
        helper.setText(R.id.jtpa_price, BankTools.showRmbMoney(item.getPrice()));
        // The divider is visible on every row except layout position 0.
        helper.setGone(R.id.jtpa_line,helper.getLayoutPosition()!=0);
    }
}
