/*
 * Binds each MenuItem to one re_min_but_item cell, setting its icon drawable and its menuName
 * label.
 */
package com.talravex.huaihai.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinButAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder>  {
    public MinButAdapter(List<MenuItem> data) {
        super(R.layout.re_min_but_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // item.icon must be a drawable resource id, because it is passed to setImageResource.
        helper.setImageResource(R.id.re_min_but_img,item.icon);
        helper.setText(R.id.re_min_but_text,item.menuName);
    }
}
