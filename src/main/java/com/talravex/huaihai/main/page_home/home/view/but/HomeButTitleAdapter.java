/*
 * Shows HomeButTitleInfo names as tab labels, styled by each entry's isChack selection flag, which
 * HomeButGoodsListView sets.
 */
package com.talravex.huaihai.main.page_home.home.view.but;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class HomeButTitleAdapter extends BaseQuickAdapter<HomeButTitleInfo, BaseViewHolder> {
    public HomeButTitleAdapter(List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButTitleInfo item) {
        helper.setText(R.id.re_hbt_txt,item.name);

        // Selected tabs get C7 text on the C1 card. Others get C2 text on the C7 card, and both
        // are set so that recycled views reset.
        if(item.isChack){
            helper.setTextColor(R.id.re_hbt_txt,getContext().getColor(R.color.C7));
            helper.setBackgroundResource(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);//text背景色
        }else{
            helper.setTextColor(R.id.re_hbt_txt,getContext().getColor(R.color.C2));
            helper.setBackgroundResource(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);//text背景色
        }
    }
}
