/*
 * Binds each Goods item of the history grid to its cell: image with a default placeholder, name,
 * specification, manufacturer and price. When price display is enabled the selling price is shown,
 * and the retail price appears struck through beside it only if it is higher. Otherwise a fixed
 * status text replaces the price and the retail line is hidden.
 */
package com.talravex.huaihai.module.goods.lishi_list;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class GdelLisAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GdelLisAdapter(List<Goods> data) {
        super(R.layout.re_gdel_lis_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_lis_img), item.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);

        helper.setText(R.id.re_lis_name, item.getName());
        helper.setText(R.id.re_lis_gg, item.getSpecification());
        helper.setText(R.id.re_lis_cj, item.getManufacturerName());

        // Stays 0 when the selling price is null or not numeric, which keeps the struck retail
        // price hidden. Example: "12.50" with retail 15.0 shows both prices; retail 12.0 hides the
        // second line.
        double sellingPrice = 0;
        try {
            sellingPrice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
        }

        if (item.isPriceEnable()) {
            helper.setText(R.id.re_lis_price, BankTools.showRmbMoney(item.getSellingPrice()));
            helper.setGone(R.id.re_lis_price_0, true);
            if (item.isPriceEnable() && item.getRetailPrice() != null && sellingPrice > 0.009 && item.getRetailPrice() > sellingPrice) {
                TextView tvPrice = helper.getView(R.id.re_lis_price_0);
                // setFlags replaces the paint's whole flag set rather than adding strike-through
                // to the existing flags.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.re_lis_price_0, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
                helper.setGone(R.id.re_lis_price_0, true);
            } else {
                helper.setGone(R.id.re_lis_price_0, false);
            }
        } else {
            helper.setText(R.id.re_lis_price, "审核中");
            helper.setGone(R.id.re_lis_price_0, false);
        }


    }


}
