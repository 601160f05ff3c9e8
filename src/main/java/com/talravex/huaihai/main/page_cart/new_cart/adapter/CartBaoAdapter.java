/*
 * Binds each CartGoods to a read-only re_cart_bao row. convert hands the holder to setData, which
 * fills the label tabs, thumbnail, name, manufacturer, specification, expiry date, unit price and
 * fixed purchase amount. The list given to the constructor is the adapter's data.
 */
package com.talravex.huaihai.main.page_cart.new_cart.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class CartBaoAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {
    public CartBaoAdapter(@Nullable List<CartGoods> data) {
        super(R.layout.re_cart_bao,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartGoods item) {
        setData(holder,item);
    }

    private void setData(BaseViewHolder holder, CartGoods item) {
        GoodsTabsView goodsTabsView = holder.getView(R.id.cb_cart_tabs);
        // Each label contributes the string form of its type, for example 17 becomes "17". A null
        // label list leaves the tabs empty rather than failing.
        List<String> strings = new ArrayList<>();
        if(item.getGoodsLabels() != null){
            for (CartGoods.GoodsLabelsBean it : item.getGoodsLabels()) {
                strings.add(""+it.getType());
            }
        }
        goodsTabsView.setTabs(strings);
        ImageView iv_img = holder.getView(R.id.cb_iv_img);
        ImgDown.loadGoods(iv_img,item.getThumbnail());
        holder.setText(R.id.cb_tv_name,item.getName());
        holder.setText(R.id.cb_tv_company,"厂家:"+item.getManufacturerName());
        holder.setText(R.id.cb_tv_model,"规格:"+item.getSpecification());
        // A null or empty expiry date shows the "无" fallback instead of a blank value.
        holder.setText(R.id.cb_tv_date,TextUtils.isEmpty(item.getExpirationDate()) ? "效期：无" : "效期："+item.getExpirationDate());
        // The price is looked up for the item's current temporary cart quantity through
        // getNumPrice, so tiered pricing follows the quantity, and is then formatted by showMoney.
        holder.setText(R.id.cb_tv_price, BankTools.showMoney(item.getNumPrice(item.getCartTempNumber())));
        holder.setText(R.id.cb_tv_xg,"购买量: "+item.getFixed_buy());

    }
}
