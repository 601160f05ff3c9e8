/*
 * Binds CouponHomeItem coupons into the same item_home_view_coupon layout as the HomeItem coupon
 * adapter, adding a quantity line. Denomination and title fill the two text views. isReceive
 * chooses between the grey received style and the normal style, and each branch resets every
 * styled view.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.CouponHomeItem;
import com.talravex.huaihai.tools.BankTools;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupLmjAdapter extends BaseQuickAdapter<CouponHomeItem, BaseViewHolder> {


    public HomeCoupLmjAdapter(List<CouponHomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeItem item) {
        DecimalFormat df = new DecimalFormat("######0.##");
        helper.setText(R.id.tv_num,BankTools.showRmbMoney(item.getDenomination()));
        helper.setText(R.id.tv_conditions,item.getTitle());
            // The quantity text is always set but shown only when getLimitedQuantity is above 1;
            // e.g. 3 shows "可领3张", while 1 or 0 hides the line.
            helper.setText(R.id.tv_comnum,"可领"+item.getLimitedQuantity()+"张");
            helper.setGone(R.id.tv_comnum,item.getLimitedQuantity()>1);

        if(item.isReceive()){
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
