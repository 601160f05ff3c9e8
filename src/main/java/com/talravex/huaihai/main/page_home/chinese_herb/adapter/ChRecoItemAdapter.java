/*
 * Fills one goods card per item in the horizontal recommended list and registers the add button
 * and card layout as child-click targets, which ChRecoAdapter handles.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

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
public class ChRecoItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ChRecoItemAdapter(List<Goods> data) {
        super(R.layout.re_ch_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder h, Goods i) {
        h.addOnClickListener(R.id.re_chro_add, R.id.re_chro_lyout);
        ImgDown.load((ImageView) h.getView(R.id.re_chro_img), i.getImg());
        h.setText(R.id.re_chro_name, i.getName());
        h.setText(R.id.re_chro_gs, i.getManufacturerName());
        h.setText(R.id.re_chro_gg, i.getSpecification());
        h.setText(R.id.re_chro_price, i.isPriceEnable() ? BankTools.showRmbMoney(i.getSellingPrice()) : "审核中");
        double sell = 0.0, retail = 0.0;
        // If the selling price does not parse, sell stays 0.0. If the retail price is null, its
        // unboxing throws and retail stays 0.0. Either exception is swallowed.
        try {
            sell = Double.parseDouble(i.getSellingPrice());
            retail = i.getRetailPrice();
        } catch (Exception e) {
        }
        // The struck-through retail price shows only when pricing is enabled and retail exceeds a
        // selling price above 0.009. For example, sell 12.5 with retail 15.0 shows it, while sell
        // 0 or retail 12.5 hides it.
        if (i.isPriceEnable() && i.getRetailPrice() != null && sell > 0.009 && retail > sell) {
            h.setText(R.id.re_chro_price_0, BankTools.showRmbMoney(i.getRetailPrice()));
            h.setGone(R.id.re_chro_price_0, true);
        } else {
            h.setGone(R.id.re_chro_price_0, false);
        }
        TextView tv = h.getView(R.id.re_chro_price_0);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GoodsTabsView tabsView = h.getView(R.id.re_tabs);
        tabsView.setTabs(i.getGoodsLabel());
    }

}
