/*
 * Shows a list of image URLs as grid cells, each loading its picture and opening a full preview
 * when tapped. The adapter keeps the caller's list by reference, so items the caller adds or
 * clears appear only after the caller notifies the adapter; getItemCount and onBindViewHolder both
 * read that same list. Each holder remembers the URL it was last bound to, and its click handler
 * reads that field, so a recycled cell always previews its current image.
 */
package com.talravex.huaihai.main.page_min.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.ui.activits.PicturePreviewActivity;

import java.util.List;

/**
 * 图片9宫格
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ItemViewHolder> {
    private Context context;
    private List<String> imgs;

    public ImageGridAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_img_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(imgs.get(position));
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    /**
     * Non-static inner class, so the click handler can use the adapter's context to start the
     * preview.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        String url;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivImg.setOnClickListener(this);
        }

        public void bindData(String url) {
            this.url = url;
            // The same drawable is passed for both trailing arguments of ImgDown.load.
            ImgDown.load(ivImg, url, R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }

        @Override
        public void onClick(View view) {
            // A null or empty URL makes the tap do nothing.
            if (!TextUtils.isEmpty(url))
                PicturePreviewActivity.start(context, url);
        }
    }
}
