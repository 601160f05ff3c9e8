/*
 * Renders HomeButTitleInfo entries as text titles in re_hht_item, coloring the one whose isChack
 * flag is set with C1 and all others with C2. Both branches set the color, so a recycled title
 * loses a stale highlight.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.view.but.HomeButTitleInfo;

import java.util.List;

@SuppressWarnings("all")
public class HomeHuaihaiTopAdapter extends BaseQuickAdapter<HomeButTitleInfo,BaseViewHolder> {
    public HomeHuaihaiTopAdapter(List<HomeButTitleInfo> data) {
        super(R.layout.re_hht_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButTitleInfo item) {
        helper.setText(R.id.re_hht_txt,item.name);

        if (item.isChack){
            helper.setTextColor(R.id.re_hht_txt,getContext().getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.re_hht_txt,getContext().getColor(R.color.C2));
        }
    }
}
