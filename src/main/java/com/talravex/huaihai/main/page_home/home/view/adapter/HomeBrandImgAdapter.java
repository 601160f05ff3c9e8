/*
 * Turns HomeXActTitle entries into image-only cells of item_view_nhome_brand_img; the base adapter
 * inflates each cell and convert loads the entry's img into iv_brand_img through ImgDown.load,
 * binding nothing else.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeBrandImgAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {

    public HomeBrandImgAdapter(List<HomeXActTitle> data) {
        super(R.layout.item_view_nhome_brand_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXActTitle item) {
        ImgDown.load((ImageView) helper.getView(R.id.iv_brand_img), item.img);

    }

}
