/*
 * Binds each HomeXGoods into an item_skill_goods cell: loads its picture, formats price and list
 * price with BankTools.showRmbMoney, and fills in name and specification.
 */
package com.talravex.huaihai.main.page_home.home.view.ms_list;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {


    public HomeMsAdapter(List<HomeXGoods> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImageView iv = helper.getView(R.id.iv_img);
        ImgDown.load(iv, item.pic);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.listPrice));
        TextView tv = helper.getView(R.id.tv_price_0);
        // setFlags replaces the paint's flags with only the strike-through flag, so the list price
        // is drawn crossed out.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        // setGone takes a visibility flag here: both prices stay visible when priceEnable is true,
        // its default, and are removed from layout when it is false.
        helper.setGone(R.id.tv_price_0, item.priceEnable);
        helper.setGone(R.id.tv_price, item.priceEnable);
    }
}
