/*
 * Binds coupon rows: denomination as money, name, and the spending threshold as 满…可用 with
 * Tools.subZeroAndDot applied to getUseCondition.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class ZoneCouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public ZoneCouponListAdapter(List<CouponItem> data) {
        super(R.layout.re_zone_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_zcou_price, BankTools.showRmbMoney(item.getDenomination()));
        helper.setText(R.id.re_zcou_name, item.getName());
        helper.setText(R.id.re_zcou_mk,"满"+ Tools.subZeroAndDot(item.getUseCondition())+"可用");
        // The ylq view's visibility follows getReceive: a value of 1 passes true to setGone and
        // any other value passes false, so both cases are set on every bind for recycled rows.
        if(item.getReceive() == 1){
            helper.setGone(R.id.re_zcou_ylq, true);
        }else{
            helper.setGone(R.id.re_zcou_ylq, false);
        }
    }
}
