/*
 * Draws each top-level category row as its name, styled by the row's isCheck flag. The checked row
 * uses text colour C7 on background C1; every other row uses text C4 on background C7.
 */
package com.talravex.huaihai.main.page_cate.low_cate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.CateBean;

import java.util.List;

public class CateLeftAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateLeftAdapter(List<CateBean> data) {
        super(R.layout.item_cate_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.tv_name,item.name);
        // Both branches set text and background colours. Recycled view holders would otherwise
        // keep a previous row's highlight.
        if(item.isCheck){
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.C7));
            helper.setBackgroundColor(R.id.tv_name,mContext.getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.C4));
            helper.setBackgroundColor(R.id.tv_name,mContext.getColor(R.color.C7));
        }
    }
}
