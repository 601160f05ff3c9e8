/*
 * Binds recommended Goods into cards showing image, name, specification, manufacturer and price. A
 * struck-through retail price can appear beside the selling price.
 */
package com.talravex.huaihai.module.goods.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

//商品推荐
public class GdelTuijAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GdelTuijAdapter( List<Goods> list) {
        super(R.layout.re_gdel_tuij_item,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_comm_img),item.getImg(),R.drawable.icon_default_goods,R.drawable.icon_default_goods);
        helper.setText(R.id.re_comm_name,item.getName());
        helper.setText(R.id.re_comm_gg,item.getSpecification());
        helper.setText(R.id.re_comm_cj,item.getManufacturerName());
        // Any parse failure, including a null price, leaves sellingPrice at 0. That fails the > 0.009
        // check and hides the struck-through retail price.
        double sellingPrice = 0;
        try {
            sellingPrice =  Double.parseDouble(item.getSellingPrice());
        }catch (Exception e){ }
        // Items whose price is not enabled show "审核中" in place of a price and hide the retail
        // price.
        if(item.isPriceEnable()){
            helper.setText(R.id.re_comm_price, BankTools.showRmbMoney(item.getSellingPrice()));
            helper.setGone(R.id.re_comm_price_0, true);

            // The retail price shows only when the selling price parsed above 0.009 and the retail
            // price is higher. For example, selling "12.5" with retail 15.0 shows 15.0 struck
            // through, while retail 12.0 hides it.
            if(item.isPriceEnable() && item.getRetailPrice()!=null && sellingPrice>0.009 && item.getRetailPrice() > sellingPrice){
                TextView txtv = helper.getView(R.id.re_comm_price_0);
                txtv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.re_comm_price_0, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
                helper.setGone(R.id.re_comm_price_0, true);
            }else {
                helper.setGone(R.id.re_comm_price_0, false);
            }
        } else {
            helper.setText(R.id.re_comm_price, "审核中");
            helper.setGone(R.id.re_comm_price_0, false);
        }
    }
}
