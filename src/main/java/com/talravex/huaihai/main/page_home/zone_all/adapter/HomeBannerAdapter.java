/*
 * Feeds a youth banner with a list of strings, each bound as one page: onCreateHolder inflates the
 * image layout into a BannerViewHolder, and onBindView hands that holder's ImageView and the
 * page's string to ImgDown.loadBannerNoRounded.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerViewHolder> {
    public HomeBannerAdapter(List<String> mTitles) {
        super(mTitles);
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's own list adds the returned view to parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_zoom_banner_img,parent,false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBannerNoRounded(holder.imageView, data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
