/*
 * Renders each Brand as one image cell of item_view_nhome_brand; the base adapter inflates the
 * layout and convert loads the brand's img into iv_brand through ImgDown.load, binding no text or
 * clicks here.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.Brand;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {


    public HomeBrandAdapter(List<Brand> data) {
        super(R.layout.item_view_nhome_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImgDown.load((ImageView) helper.getView(R.id.iv_brand), item.img);

    }


}
