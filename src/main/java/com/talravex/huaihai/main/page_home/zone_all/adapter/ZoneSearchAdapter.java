/*
 * Binds search filter chips from ZTitleItemBean: the name, a top spacer toggled by whether the row
 * sits at layout position 0, and a checked or unchecked style.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZTitleItemBean;

import java.util.List;

public class ZoneSearchAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {
    public ZoneSearchAdapter(List<ZTitleItemBean> data) {
        super(R.layout.re_zone_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0 ? true : false);
        helper.setText(R.id.re_zonc_txt, item.name);
        // A checked chip gets the fixed colour #FF3F6B and the 100dp background, otherwise colour
        // C7 and the _no background, both set on each bind.
        if(item.isCheck){
            helper.setTextColor(R.id.re_zonc_txt, Color.parseColor("#FF3F6B"));
            helper.setBackgroundResource(R.id.re_zonc_txt, R.drawable.icon_zone_search_100dp);
        }else{
            helper.setTextColor(R.id.re_zonc_txt, getContext().getColor(R.color.C7));
            helper.setBackgroundResource(R.id.re_zonc_txt, R.drawable.icon_zone_search_100dp_no);
        }
    }
}
