/*
 * Binds one product card in a section's horizontal strip from a HomeItem and puts placeholders in
 * place of missing text: price 0, company and specification 暂无, expiry 无. It shows a
 * struck-through retail price only when that price is above the selling price. It shows the
 * join_top_item_right view only on the last card, and it colours the expiry date according to
 * TimeTools.isGoodsSoon.
 */
package com.talravex.huaihai.module.Join.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.TimeTools;

import java.util.List;

public class JoinTopItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public JoinTopItemAdapter(List<HomeItem> data) {
        super(R.layout.re_item_join_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {

        ImgDown.loadGlide((ImageView) helper.getView(R.id.join_top_item_img), item.getImg());
        // A null or empty selling price is formatted as "0".
        helper.setText(R.id.join_top_item_price, BankTools.showRmbMoney(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice()));
        helper.setText(R.id.join_top_item_title, item.getName());
        helper.setText(R.id.join_top_item_company, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        helper.setText(R.id.join_top_item_spec, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        helper.setText(R.id.join_top_item_term, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));

        // Visibility is set in both branches so that a recycled card does not keep a previous
        // item's retail price.
        TextView join_top_item_yprice = helper.getView(R.id.join_top_item_yprice);

        // The struck-through original price shows only when both prices are present and retail is
        // above 0.009 and above the selling price (an empty selling price counts as zero).
        // Other non-numeric text throws NumberFormatException.
        if (item.getRetailPrice() != null && item.getSellingPrice() != null
                && Double.parseDouble(item.getRetailPrice()) > 0.009
                && Double.parseDouble(item.getRetailPrice()) > Double.parseDouble(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice())) {
            join_top_item_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            join_top_item_yprice.setText(BankTools.showRmbMoney(item.getRetailPrice()));
            join_top_item_yprice.setVisibility(View.VISIBLE);
        } else {
            join_top_item_yprice.setVisibility(View.GONE);
        }


        // With BaseViewHolder.setGone, true means visible, so the last card shows
        // join_top_item_right and every other card has it gone. With three items, only position 2
        // shows it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.join_top_item_right, true);
        } else {
            helper.setGone(R.id.join_top_item_right, false);
        }

        // Both branches set a colour, so recycled cards do not carry over the previous expiry
        // colour.
        if (TimeTools.isGoodsSoon(item.getExpirationDate())) {
            helper.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C4));
        }
    }
}
