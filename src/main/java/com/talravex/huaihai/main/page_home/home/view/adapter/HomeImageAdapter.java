/*
 * Feeds a list of image address strings to a carousel from the youth banner library.
 * onCreateHolder inflates view_home_banner_img once per holder, BannerViewHolder caches its
 * iv_img, and onBindView loads each page's string into that view through ImgDown.load_null.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeImageAdapter extends BannerAdapter<String, HomeImageAdapter.BannerViewHolder> {

    public HomeImageAdapter(List<String> mData) {
        super(mData);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every page uses one layout; attachToRoot is false because
        // the RecyclerView adds the view itself.
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_home_banner_img, parent, false));
        return holder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data,int position, int size) {
        ImgDown.load_null(holder.imageView,data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
