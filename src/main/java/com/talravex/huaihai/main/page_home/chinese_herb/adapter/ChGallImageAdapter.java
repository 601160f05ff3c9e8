/*
 * Banner adapter that turns a list of image URL strings into one image page per string. The banner
 * library calls onCreateHolder to inflate the page layout and onBindView to load the string for
 * that position into the holder's image.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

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

//中药页面的banner
public class ChGallImageAdapter extends BannerAdapter<String, ChGallImageAdapter.BannerViewHolder> {

    public ChGallImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gall_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Only the data string decides what is shown; position and size are ignored.
        ImgDown.load(holder.imageView, data);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }


}
