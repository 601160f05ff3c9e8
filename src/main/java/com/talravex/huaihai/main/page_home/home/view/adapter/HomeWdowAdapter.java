/*
 * Shows a single image per HomeBanner in a re_wdow_item cell. Nothing else from the banner is
 * bound.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeWdowAdapter extends BaseQuickAdapter<HomeBanner,BaseViewHolder> {
    public HomeWdowAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.re_wdow_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        // The image goes through ImgDown.load_chang instead of ImgDown.load, which the other home
        // adapters use.
        ImgDown.load_chang((ImageView) helper.getView(R.id.re_dow_img),item.img);
    }
}
