/*
 * Binds a HomeItem into an item_activit_centent_1 cell with image, name, specification, selling
 * price and a struck-through retail price. Prices are strings: they are parsed into doubles only
 * to compare them, and the original strings are passed to the formatter. The priceEnable flag
 * decides between real prices and a placeholder.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem,BaseViewHolder> {
    public HomeWeekAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // The default goods drawable is passed twice, apparently as the placeholder and the error
        // image.
        ImgDown.load((ImageView) helper.getView(R.id.iv_img),item.img,R.drawable.icon_default_goods,R.drawable.icon_default_goods);
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
        double retailPrice = 0.00;
        double sellingPrice = 0.00;
        // If sellingPrice fails to parse, both stay 0.
        try {
            sellingPrice = Double.parseDouble(item.sellingPrice);
            retailPrice = Double.parseDouble(item.retailPrice);
        } catch (Exception e) {
        }
        // The retail price text and strike-through are set before visibility is decided, so
        // whichever branch below runs only has to show or hide it.
        helper.setText(R.id.tv_price_0,BankTools.showRmbMoney(item.retailPrice));//原价
        TextView textView=((TextView)helper.getView(R.id.tv_price_0));
        // setPaintFlags replaces every paint flag with the strike-through flag alone.
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG );//原价
        // This first write of the selling price gets overwritten in both branches below.
        helper.setText(R.id.tv_price,BankTools.showRmbMoney(item.sellingPrice));
        if(item.priceEnable){
            helper.setText(R.id.tv_price,BankTools.showRmbMoney(item.sellingPrice));//售价
            // The retail price needs a non-null string, a parsed selling price above 0.009, and a
            // parsed retail price above the selling price. For example, retail "20" with selling
            // "15" shows it, while selling "0" hides it.
            if(item.priceEnable && item.retailPrice != null && sellingPrice>0.009 && retailPrice>sellingPrice){
                helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.retailPrice));//原价
                helper.setGone(R.id.tv_price_0,true);
            }else{
                helper.setGone(R.id.tv_price_0,false);
            }
        }else{
            // A disabled price shows a fixed placeholder string and hides the retail price.
            helper.setText(R.id.tv_price,"\u5ba1\u6838\u4e2d");//售价
            helper.setGone(R.id.tv_price_0,false);
        }
    }
}
