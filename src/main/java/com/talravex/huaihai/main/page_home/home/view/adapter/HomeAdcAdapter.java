/*
 * Shows HomeBanner entries as single images from the re_adv_img layout; the base adapter inflates
 * each row and convert only loads the banner's img through ImgDown.load_chang.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

@SuppressWarnings("all")
public class HomeAdcAdapter extends BaseQuickAdapter<HomeBanner,BaseViewHolder> {
    public HomeAdcAdapter(List<HomeBanner> data) {
        super(R.layout.re_adv_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImgDown.load_chang((ImageView)helper.getView(R.id.adv_img),item.img);
    }
}
