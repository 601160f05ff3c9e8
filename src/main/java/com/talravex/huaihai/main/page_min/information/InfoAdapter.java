/*
 * Binds each InfoBean to a re_info_item row in the goods-qualification list. The image goes
 * through ImgDown.loadGoods, and the name, license number and manufacturer go into text fields.
 * serial_number is not displayed; InformationActivity reads it when a row is tapped.
 */
package com.talravex.huaihai.main.page_min.information;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public InfoAdapter(@Nullable List<InfoBean> data) {
        super(R.layout.re_info_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InfoBean item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.re_comm_img), item.img);
        helper.setText(R.id.re_comm_name, item.name);

        helper.setText(R.id.re_comm_tv1, item.license_number);
        helper.setText(R.id.re_comm_tv2, item.manufacturer_name);
    }
}
