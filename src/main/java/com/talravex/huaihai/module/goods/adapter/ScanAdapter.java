/*
 * Pages through product images in a banner. Each page is a zoomable PhotoView, and every item uses
 * one layout and one holder type.
 */
package com.talravex.huaihai.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsMedia;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ScanAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Banner banner;
    private Context context;

    /**
     * The list is raw-typed, so every element must be a GoodsMedia, as onBindView receives it
     * typed that way.
     */
    public ScanAdapter(Context context,List list) {
        super(list);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_scan_img, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        // The cast always succeeds because onCreateHolder only builds ImgViewHolder instances.
        ImgViewHolder imgViewHolder =(ImgViewHolder) holder;
        imgViewHolder.bindData(data);
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {

        private PhotoView photoView;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }

        public void bindData(GoodsMedia data) {
            // Loads the media URL into the PhotoView through ImgDown.loadGoods, the same loader
            // the product banner uses for its image pages.
            ImgDown.loadGoods(photoView,data.getUrl());
        }
    }

}
