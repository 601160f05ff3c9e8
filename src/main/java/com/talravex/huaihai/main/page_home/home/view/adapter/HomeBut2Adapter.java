/*
 * Binds Goods into item_view_home_bt_rx rows with name, manufacturer, specification, image, label
 * tabs and a price block. convert passes every row to tyListSet, which also registers the add
 * button and the row layout as child-click targets for the owning screen. The price block shows
 * the selling price, optionally beside a struck-through retail price, or review text when pricing
 * is disabled.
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

@SuppressWarnings("all")
public class HomeBut2Adapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public HomeBut2Adapter(List<Goods> data) {
        super(R.layout.item_view_home_bt_rx,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        tyListSet(helper,item);
    }

    private void tyListSet(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.home_but_add,R.id.home_but_lyout);

        helper.setText(R.id.home_but_name,item.getName());
        helper.setText(R.id.home_but_cj,item.getManufacturerName());
        helper.setText(R.id.home_but_gg,item.getSpecification());

        // A null or non-numeric selling price leaves this at 0, which keeps the strike-through
        // branch below from running.
        double sellingPrice = 0.000;
        try {
            sellingPrice = Double.parseDouble(item.getSellingPrice());
        }catch (Exception e){

        }

        if (item.isPriceEnable()){
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.getSellingPrice()));
            helper.setGone(R.id.home_but_yprice,true);

            // The retail price appears only when it is present and above a selling price of at
            // least a cent; e.g. selling "12.50" with retail 15.0 shows 15.0 struck through. The
            // null check runs first so unboxing never meets null.
            if (item.isPriceEnable()&&item.getRetailPrice() != null
                    && sellingPrice > 0.009
                    && item.getRetailPrice() > sellingPrice) {

                TextView view =helper.getView(R.id.home_but_yprice);
                view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间的删除线

                helper.setText(R.id.home_but_yprice, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
                helper.setGone(R.id.home_but_yprice,true);
            } else {
                helper.setGone(R.id.home_but_yprice,false);
            }
        }else {
            helper.setText(R.id.home_but_price,"审核中");
            helper.setGone(R.id.home_but_yprice,false);
        }

        ImgDown.load((ImageView)helper.getView(R.id.home_but_img), item.getImg());
        GoodsTabsView goodsTabsView = helper.getView(R.id.home_but_tabs);
        goodsTabsView.setTabs(item.getGoodsLabel());
    }

}
