/*
 * Binds HomeXGoods into view_home_group_item cards with image, name, specification, price and an
 * optional struck-through crossed price. Each card's layout gets a NoDoubleClickListener that
 * calls SkipTools.skipNotif with the same "/groupZone" target, whichever card was tapped.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

@SuppressWarnings("all")
public class HomeGrouAdapter extends BaseQuickAdapter<HomeXGoods,BaseViewHolder> {

    public HomeGrouAdapter(List<HomeXGoods> data) {
        super(R.layout.view_home_group_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load((ImageView)helper.getView(R.id.grou_img),item.pic);
        helper.setText(R.id.grou_name,item.name);
        helper.setText(R.id.grou_gg,item.specification);

        helper.getView(R.id.grou_lyout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                SkipTools.skipNotif(HomeGrouAdapter.this.getContext(), 5, "/groupZone");
            }
        });

        double price=0.00;
        double crossedPrice=0.00;

        // Both prices are parsed in one try block. If price fails, crossedPrice is never parsed
        // and both stay 0. If only crossed_price fails, price keeps its value and crossedPrice
        // stays 0.
        try {
            price=Double.parseDouble(item.price);
            crossedPrice=Double.parseDouble(item.crossed_price);
        }catch (Exception e){
        }

        if (item.priceEnable){
            helper.setText(R.id.grou_price, BankTools.showRmbMoney(price));
        }else {
            helper.setText(R.id.grou_price,"审核中");
        }

        // The crossed price appears only for an enabled price of at least a cent that it exceeds;
        // e.g. price "20" with crossed_price "25" shows 25 struck through. setVisible hides the
        // view as INVISIBLE, so the slot keeps its space.
        if (item.priceEnable&&price>0.009&&crossedPrice>price){
            helper.setText(R.id.grou_price_0, BankTools.showRmbMoney(crossedPrice));
            TextView view=helper.getView(R.id.grou_price_0);
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.grou_price_0,true);
        }else {
            helper.setVisible(R.id.grou_price_0,false);
        }
    }

}
