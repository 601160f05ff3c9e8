/*
 * Binds each HomeXGoods into a re_reco_two_items row with image, name, specification and a selling
 * price. A struck-through crossed price appears only when it is meaningfully higher. Both prices
 * arrive as strings and are parsed here before they are compared or formatted.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeRecoTwoItemAdapter extends BaseQuickAdapter<HomeXGoods,BaseViewHolder> {
    public HomeRecoTwoItemAdapter(@Nullable List<HomeXGoods> data) {
        super(R.layout.re_reco_two_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_rco_img),item.pic);
        helper.setText(R.id.re_rco_name,item.name);
        helper.setText(R.id.re_rco_des,item.specification);

        double price = 0.00;
        double price_0 = 0.00;
        // Any parse failure is swallowed and the defaults stay. A bad price leaves both values at
        // 0, so the row shows zero money and hides the crossed price. A bad crossed_price keeps
        // the parsed price but leaves price_0 at 0.
        try {
            price = Double.parseDouble(item.price);
            price_0 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }
        // When priceEnable is false, a fixed placeholder string replaces the formatted amount.
        if(item.priceEnable){
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(price));//售价
        }else{
            helper.setText(R.id.re_rco_price,"\u5ba1\u6838\u4e2d");//售价
        }
        // The crossed price shows only for an enabled price above 0.009 that is lower than the
        // crossed price. For example, price "9.90" with crossed "12.00" shows it, while crossed
        // "9.90" hides it.
        if(item.priceEnable && price>0.009 && price_0>price){
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(price_0));//原价
            TextView tv_price_0 = ((TextView)helper.getView(R.id.re_rco_price_0));
            tv_price_0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // In this adapter library, setGone with true makes the view visible and with false
            // removes it from layout, so rows that were recycled from an earlier binding get
            // reset.
            helper.setGone(R.id.re_rco_price_0,true);
        }else{
            helper.setGone(R.id.re_rco_price_0,false);
        }
    }

}
