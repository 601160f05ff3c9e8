/*
 * Maps categories onto item_cate_pop_item rows; convert sets no fields, so each row appears as its
 * layout defines it.
 */
package com.talravex.huaihai.main.page_cate.new_cate.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

public class NCatePopAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder>
{
    public NCatePopAdapter(List<NewCateBean> data)
    {
        super(R.layout.item_cate_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCateBean item)
    {
    
    }
}
