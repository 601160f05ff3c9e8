/*
 * Binds one good inside a combination package: its image, name, the fixed quantity as "x" plus
 * getFixed_buy (3 shows x3), and a price.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ZoneComItemAdapter(List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_zonm_item_img), item.getImg());
        helper.setText(R.id.re_zonm_item_name, item.getName());
        helper.setText(R.id.re_zonm_item_num, "x"+item.getFixed_buy());
        // When isPriceEnable is false the selling price is replaced by the under-review text 审核中.
        if(item.isPriceEnable()){
            helper.setText(R.id.re_zonm_item_price, BankTools.showRmbMoney(item.getSellingPrice()));
        }else{
            helper.setText(R.id.re_zonm_item_price, "审核中");
        }
    }
}
