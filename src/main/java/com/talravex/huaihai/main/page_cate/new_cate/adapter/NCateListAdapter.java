/*
 * Binds category names into item_cate_left rows, showing the entry whose isClick is true in C1
 * text on C7 and all others in C4 on C6.
 */
package com.talravex.huaihai.main.page_cate.new_cate.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

public class NCateListAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder>
{
    public NCateListAdapter(List<NewCateBean> data)
    {
        super(R.layout.item_cate_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCateBean item)
    {
        // Both branches set colours because rows are recycled; setting only the selected case
        // would leave a stale highlight on reused rows.
        helper.setTextColor(R.id.cal_name, item.isClick ? mContext.getColor(R.color.C1) : mContext.getColor(R.color.C4));
        helper.setBackgroundColor(R.id.cal_lyout, item.isClick ? mContext.getColor(R.color.C7) : mContext.getColor(R.color.C6));
        helper.setText(R.id.cal_name, item.name);
    }
}
