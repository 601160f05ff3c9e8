/*
 * Binds group-buy rows from ZPtListBean: image, name, manufacturer, specification, expiry, minimum
 * and maximum quantity, current num, joined people, sold and remaining counts. The minus and plus
 * icons switch to their disabled look at minimum and maximum, and the two price strings are parsed
 * to decide whether a struck-through original price is shown.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtListBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {
    public ZonePtAdapter(List<ZPtListBean> data) {
        super(R.layout.re_zone_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        // Taps on these four views go to the adapter's child-click listener for quantity editing
        // and confirmation.
        helper.addOnClickListener(R.id.re_zpt_ok, R.id.re_zpt_remove, R.id.re_zpt_edt,R.id.re_zpt_add);
        ImgDown.load((ImageView) helper.getView(R.id.re_zpt_img), item.picture);
        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_cj, "厂家: "+item.manufacturer_name);
        helper.setText(R.id.re_zpt_gg, "规格: "+item.specification);
        helper.setText(R.id.re_zpt_xq, "效期: "+item.expiration_date);
        helper.setText(R.id.re_zpt_qg, "" + item.minimum);
        helper.setText(R.id.re_zpt_xg, "" +item.maximum);
        helper.setText(R.id.re_zpt_edt, "" + item.num);
        helper.setText(R.id.re_zpt_msg, "已有"+ item.people_number_actual+"人参团");
        helper.setText(R.id.re_zpt_yp, "已拼: "+ item.buy_number_actual);
        helper.setText(R.id.re_zpt_kc, "仅剩: "+ item.quantity_virtual);
        // With minimum 2, maximum 10 and num 10, the minus icon is the enabled one and the plus
        // icon the disabled one.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove);
        }
        if(item.num >= item.maximum){
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add_no);
        }else{
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add);
        }

        double price  = 0D;
        double yPrice = 0D;
        // A failed parse leaves the remaining value at 0; if selling_price fails both stay 0, so
        // the row shows 0 and no original price.
        try{
            price  = Double.parseDouble(item.selling_price);
            yPrice = Double.parseDouble(item.price);
        }catch(Exception e){
        }
        helper.setText(R.id.re_zpt_price,  BankTools.showRmbMoney(price));
        // With selling_price "8.5" and price "10" the row shows 8.5 with 10 struck through; a
        // price of 0, or an original not above it, hides the original.
        if(price > 0.009 && yPrice > price){
            helper.setText(R.id.re_zpt_yprice,  BankTools.showRmbMoney(yPrice));
            TextView re_zpt_yprice = helper.getView(R.id.re_zpt_yprice);
            re_zpt_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            helper.setGone(R.id.re_zpt_yprice, true);
        }else{
            helper.setGone(R.id.re_zpt_yprice, false);
        }
    }
}
