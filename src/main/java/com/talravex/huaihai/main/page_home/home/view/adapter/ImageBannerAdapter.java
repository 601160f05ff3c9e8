/*
 * Supplies the image pages of a youth Banner from a list of image URL strings. Each page inflates
 * view_banner_img and loads its URL into the iv_img view through ImgDown.loadBanner.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter  extends BannerAdapter<String, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because the banner's RecyclerView
        // attaches the returned view itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBanner(holder.imageView,data);
    }

    /**
     * The holder looks up the ImageView once, so that each bind can reuse it without searching the
     * view tree again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);

        }
    }
}
