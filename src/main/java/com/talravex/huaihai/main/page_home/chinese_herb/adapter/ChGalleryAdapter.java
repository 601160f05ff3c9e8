/*
 * Binds each gallery entry to a row with a title image above an auto-looping banner of that
 * entry's gallery images. For each row, convert copies the img field of every galleryList element,
 * in order, into a string list and hands it to a fresh ChGallImageAdapter. It then wires a click
 * listener that passes the galleryList element at the clicked position to SkipTools.newSkipAdv, so
 * the string list and galleryList must keep the same order.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.chinese_herb.bean.ChGalleryBean;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.MyDrawableIndicator;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChGalleryAdapter extends BaseQuickAdapter<ChGalleryBean, BaseViewHolder> {

    public ChGalleryAdapter(@Nullable List<ChGalleryBean> data) {
        super(R.layout.re_ch_gallery_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChGalleryBean item) {
        ImgDown.load((ImageView) helper.getView(R.id.re_gall_timg), item.nameImg);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < item.galleryList.size(); i++) {
            list.add(item.galleryList.get(i).img);
        }
        Banner banner = helper.getView(R.id.re_gall_banner);
        ChGallImageAdapter adapter = new ChGallImageAdapter(list);
        //设置指示器
        banner.setIndicator(new MyDrawableIndicator(getContext(), R.drawable.icon_zy_banner_no, R.drawable.icon_zy_banner_ok, 10, 12));
        //切换间隔
        banner.setLoopTime(5000);
        // The cast requires the adapter's context to be a LifecycleOwner, such as an AndroidX
        // activity; any other context throws a ClassCastException.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        //点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), item.galleryList.get(position));
            }
        });

        // 宽度确定后将高度设为宽度的1.3倍
        banner.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                // This runs posted after layout so getWidth is known. For example, a width of 1000
                // px gives a height of 1300 px, and intValue truncates any fraction.
                params.height = new Double(banner.getWidth() * 1.3).intValue();

                banner.setLayoutParams(params);
            }
        });
    }
}
