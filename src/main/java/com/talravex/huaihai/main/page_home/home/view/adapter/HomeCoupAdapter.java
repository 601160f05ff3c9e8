/*
 * Shows HomeItem coupons in item_home_view_coupon cells, with the denomination formatted by
 * BankTools.showRmbMoney and the title as the condition text. The receive field picks one of two
 * styles. Both branches set the background, both text colors and the coup_yilinqu mark, so
 * recycled cells are fully reset.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.BankTools;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {


    public HomeCoupAdapter(List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        DecimalFormat df = new DecimalFormat("######0.##");
        helper.setText(R.id.tv_num,BankTools.showRmbMoney(item.denomination));
        helper.setText(R.id.tv_conditions,item.title);
        // Only receive equal to 1 gets the grey C4 style with coup_yilinqu shown; any other value,
        // including 0, gets the normal C1/C2 style with the mark gone.
        if(item.receive==1){
            helper.setBackgroundRes(R.id.coup_lyout,R.drawable.icon_bg_item_conpou_c);
            helper.setTextColor(R.id.tv_num,mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.tv_conditions,mContext.getColor(R.color.C4));
            helper.setGone(R.id.coup_yilinqu,true);
        }else {
            helper.setBackgroundRes(R.id.coup_lyout,R.drawable.icon_bg_item_conpou);
            helper.setTextColor(R.id.tv_num,mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.tv_conditions,mContext.getColor(R.color.C2));
            helper.setGone(R.id.coup_yilinqu,false);
        }
    }
}
