/*
 * Renders SelectionItem names as horizontal selectable chips. The isClick flag picks the colour
 * and background for each.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.SelectionItem;

import java.util.List;

public class HomeWeekTitleAdapter extends BaseQuickAdapter<SelectionItem,BaseViewHolder> {
    public HomeWeekTitleAdapter(@Nullable List<SelectionItem> data) {
        super(R.layout.re_week_titme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionItem item) {
        helper.setText(R.id.tv_btn_xy,item.name);
        TextView textView = helper.getView(R.id.tv_btn_xy);
        // A selected item gets colour C7 on the filled C1 card. Otherwise it gets C4 text on the
        // outlined C4 card, and both properties are set so that recycled views do not keep the old
        // style.
        if(item.isClick){
            textView.setTextColor(mContext.getColor(R.color.C7));
            textView.setBackgroundResource(R.drawable.bg_card_c1_3dp);
        }else{
            textView.setTextColor(mContext.getColor(R.color.C4));
            textView.setBackgroundResource(R.drawable.bg_card_c4_line_3dp);
        }

    }
}
