/*
 * Feeds a list of image URLs to a youth banner. It inflates one view_diy_banner_img view per page
 * and loads each URL into that view's iv_img image through ImgDown.
 */
package com.talravex.huaihai.main.page_home.diy_room.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DiyImageAdapter extends BannerAdapter<String, DiyImageAdapter.BannerViewHolder> {
    public DiyImageAdapter(List<String> datas){
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the holder's view
        // itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_diy_banner_img,parent,false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.load(holder.imageView, data);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding only has to load the image.
         */
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }

}
