/*
 * Binds each sub-account record to one list row, showing its mobile field as the member name and
 * its name field as the unit name, each behind a fixed Chinese label.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.AccBean;

import java.util.List;

public class AccListAdapter extends BaseQuickAdapter<AccBean, BaseViewHolder> {


    public AccListAdapter(List<AccBean> data) {
        super(R.layout.re_subacc_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccBean item) {
        // Registering the child click sends taps on this view to the adapter's item-child click
        // listener, not to the row click listener.
        helper.addOnClickListener(R.id.re_aclist_bji);
        helper.setText(R.id.re_aclist_name,"会员名："+item.mobile);
        helper.setText(R.id.re_aclist_dw,"单位名："+item.name);
    }
}
