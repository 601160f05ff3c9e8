/*
 * Supplies banner pages from a list of HomeItem. Each page is a full-size ImageView built in code,
 * and binding loads the item's image into that view through ImgDown.loadGlide.
 */
package com.talravex.huaihai.module.Join.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImgBannerAdapter extends BannerAdapter<HomeItem, ImgBannerAdapter.BannerViewHolder> {

    public ImgBannerAdapter(List<HomeItem> data) {
        super(data);
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to fill the page on both axes and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeItem data, int position, int size) {
        // The image source is the bound item's getImg value, which ImgDown.loadGlide loads into
        // the holder's view.
        ImgDown.loadGlide(holder.imageView, data.getImg());
    }

    /**
     * Holds the page's ImageView directly, because the item view itself is the image.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
