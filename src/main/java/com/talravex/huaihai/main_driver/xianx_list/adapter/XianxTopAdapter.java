/*
 * Renders the tab titles of the order screen from CheckBean items. Each cell's width is the window
 * width shared among the tabs, with the divisor capped at four, so five or more tabs overflow and
 * the strip scrolls. A tab's isCheck flag sets its text color and shows or hides its underline
 * view.
 */
package com.talravex.huaihai.main_driver.xianx_list.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundTextView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.CheckBean;
import com.talravex.huaihai.tools.DisplayUtil;

import java.util.List;

public class XianxTopAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public XianxTopAdapter(List<CheckBean> data) {
        super(R.layout.re_xianx_top, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CheckBean checkBean) {

        // For example, a 1080-pixel window with 3 tabs gives 360-pixel cells, and with 6 tabs
        // gives 270-pixel cells. convert runs only per item, so the size is at least 1 here.
        // mContext must be an Activity for the cast to work.
        int tabWidth = 0;
        if (getData().size() > 4){
            tabWidth = DisplayUtil.getWindowsWidth(((Activity) mContext)) / 4;
        }else{
            tabWidth = DisplayUtil.getWindowsWidth(((Activity) mContext)) / getData().size();
        }

        ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.driv_lyout).getLayoutParams();
        layoutParams.width = tabWidth;
        viewHolder.getView(R.id.driv_lyout).setLayoutParams(layoutParams);

        RoundTextView driv_txt = viewHolder.getView(R.id.driv_txt);

        driv_txt.setText(checkBean.check_title);

        // Only a checked tab gets color C1 and a visible driv_txt_but; every other tab gets C2
        // with that view hidden.
        if (checkBean.isCheck){
            driv_txt.setTextColor(getContext().getColor(R.color.C1));
            viewHolder.setGone(R.id.driv_txt_but,true);
        }else{
            driv_txt.setTextColor(getContext().getColor(R.color.C2));
            viewHolder.setGone(R.id.driv_txt_but,false);
        }
    }
}
