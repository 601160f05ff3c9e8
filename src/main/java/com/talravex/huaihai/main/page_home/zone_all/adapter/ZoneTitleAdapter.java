/*
 * Binds zone title tabs from ZTitleBean the same way as the search chips: name, a top spacer
 * toggled by layout position 0, and a checked style.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZTitleBean;

import java.util.List;

public class ZoneTitleAdapter extends BaseQuickAdapter<ZTitleBean, BaseViewHolder> {
    public ZoneTitleAdapter(List<ZTitleBean> data) {
        super(R.layout.re_zone_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleBean item) {
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0 ? true : false);
        helper.setText(R.id.re_zont_txt, item.name);
        // Checked tabs get colour #C10400 with the icon_zone_title background, unchecked ones C7
        // with the _no background, so recycled rows are always reset.
        if(item.isCheck){
            helper.setTextColor(R.id.re_zont_txt, Color.parseColor("#C10400"));
            helper.setBackgroundResource(R.id.re_zont_txt, R.drawable.icon_zone_title);
        }else{
            helper.setTextColor(R.id.re_zont_txt, getContext().getColor(R.color.C7));
            helper.setBackgroundResource(R.id.re_zont_txt, R.drawable.icon_zone_title_no);
        }
    }
}
