/*
 * Binds one goods row per item in the herb product list, with licence number, specification and
 * origin labels. It registers the add button and row layout as child-click targets for whatever
 * listens on this adapter. The price area depends on isPriceEnable: enabled rows show the selling
 * price and possibly a struck-through retail price, while disabled rows show a fixed placeholder
 * instead.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.item.GoodsTabsView;

import java.util.List;

/*
 * 中药专区 商品列表
 */
public class ChRootListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ChRootListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_ch_item, data);
    }


    @Override
    protected void convert(BaseViewHolder h, Goods i) {
        h.addOnClickListener(R.id.chr_add, R.id.chr_lyout);
        h.setText(R.id.chr_name, i.getName());
        h.setText(R.id.chr_cj, "执行标准: " + i.getLicenseNumber());
        h.setText(R.id.chr_gg, "规格: " + i.getSpecification());
        h.setText(R.id.chr_xq, "产地: " + i.getOrigin());
        h.setText(R.id.chr_prcie, BankTools.showRmbMoney(i.getSellingPrice()));
        // A selling price that fails to parse leaves sell at 0.0, which keeps the retail price
        // hidden.
        double sell = 0.0;
        try {
            sell = Double.parseDouble(i.getSellingPrice());
        } catch (Exception e) {
        }
        if (i.isPriceEnable()) {
            h.setText(R.id.chr_prcie, BankTools.showRmbMoney(i.getSellingPrice()));
            h.setGone(R.id.chr_yprice, true);
            // The retail price shows only when it is above a selling price over 0.009. For
            // example, sell 8.0 with retail 10.0 shows a struck-through 10.0, while a retail price
            // equal to or below sell hides it. Both branches override the visibility set just
            // above.
            if (i.isPriceEnable() && i.getRetailPrice() != null && sell > 0.009 && i.getRetailPrice() > sell) {
                TextView tv = h.getView(R.id.chr_yprice);
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                h.setText(R.id.chr_yprice, BankTools.showRmbMoney(i.getRetailPrice()));
                h.setGone(R.id.chr_yprice, true);
            } else {
                h.setGone(R.id.chr_yprice, false);
            }

        } else {
            h.setText(R.id.chr_prcie, "审核中");
            h.setGone(R.id.chr_yprice, false);
        }
        ImgDown.load((ImageView) h.getView(R.id.chr_img), i.getImg());
        GoodsTabsView tabsView = h.getView(R.id.chr_tabs);
        tabsView.setTabs(i.getGoodsLabel());
    }
}
