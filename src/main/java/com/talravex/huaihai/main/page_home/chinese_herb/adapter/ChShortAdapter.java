/*
 * Shows one image per HomeBanner item in the herb hall by loading each item's img into the row's
 * ImageView; no other HomeBanner field is read here.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

//中药馆的图片列表
public class ChShortAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public ChShortAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.re_ch_short, data);
    }


    @Override
    protected void convert(BaseViewHolder h, HomeBanner i) {
        ImgDown.load((ImageView) h.getView(R.id.re_chs_img), i.img);
    }
}
