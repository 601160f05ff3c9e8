/*
 * Binds Goods into re_comm_items rows with image, name, label tabs through GoodsTabsView, and a
 * selling price. A struck-through retail price in re_comm_price_0 appears only beside a selling
 * price of at least a cent that it exceeds. When pricing is disabled, the row shows review text
 * instead.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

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

public class HomeCommButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public HomeCommButAdapter(List<Goods> data) {
        super(R.layout.re_comm_items,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView)helper.getView(R.id.re_comm_img),item.getImg());
        helper.setText(R.id.re_comm_name,item.getName());

        // If parsing fails, the value stays 0, so the retail price is hidden even though the
        // selling price text is still displayed.
        double sellingPrice = 0.000;
        try {
            sellingPrice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {

        }

        if (item.isPriceEnable()){
            helper.setText(R.id.re_comm_price, BankTools.showRmbMoney(item.getSellingPrice()));
            helper.setGone(R.id.re_comm_price_0,true);
            // Example: selling "8.00" with retail 10.0 shows 10.0 struck through beside 8.00; a
            // null retail price, or one of 8.0 or less, hides re_comm_price_0.
            if (item.isPriceEnable()&&item.getRetailPrice() != null
                    && sellingPrice > 0.009
                    && item.getRetailPrice() > sellingPrice) {

                TextView view =helper.getView(R.id.re_comm_price_0);
                view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间的删除线

                helper.setText(R.id.re_comm_price_0, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
                helper.setGone(R.id.re_comm_price_0,true);
            } else {
                helper.setGone(R.id.re_comm_price_0,false);
            }
        }else {
            helper.setText(R.id.re_comm_price,"审核中");
            helper.setGone(R.id.re_comm_price_0,false);
        }

        // Sets the strike-through flag on every bound row, whichever branch ran above, so the
        // retail view keeps it across recycled holders.
        TextView view =helper.getView(R.id.re_comm_price_0);
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        GoodsTabsView goodsTabsView = helper.getView(R.id.re_tabs);
        goodsTabsView.setTabs(item.getGoodsLabel());
    }
}
