/*
 * Binds each PtBean to a view_home_pt_item row: the image via ImgDown.load, the name, the
 * specification, and a price formatted by BankTools.showRmbMoney with a fixed text label in front.
 * No click handling is set up here.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.PtBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomePtAdapter extends BaseQuickAdapter<PtBean, BaseViewHolder> {
    public HomePtAdapter(List<PtBean> data) {
        super(R.layout.view_home_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PtBean item) {
        ImgDown.load((ImageView)helper.getView(R.id.hpt_img), item.picture);
        helper.setText(R.id.hpt_name, item.name);
        helper.setText(R.id.hpt_des, item.specification);
        // The label is joined directly to the formatted amount, with no separator.
        helper.setText(R.id.hpt_price, "拼团价"+ BankTools.showRmbMoney(item.price));
    }
}
