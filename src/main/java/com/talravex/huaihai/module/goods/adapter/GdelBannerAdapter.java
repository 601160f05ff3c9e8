/*
 * Feeds a banner of product media in which each GoodsMedia becomes either an image page or an
 * auto-playing video page, chosen by its type. getItemViewType maps the banner position to a data
 * item, onCreateHolder inflates the matching layout, and onBindView hands the item to that
 * holder's bindData. The num_lyout view passed to the constructor is read only when a video page
 * binds, to size the player's margin.
 */
package com.talravex.huaihai.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevan.live.view.replay.NewVideoView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsMedia;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GdelBannerAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private LinearLayout num_lyout;
    private Context context;

    /**
     * The list is raw-typed, so every element must be a GoodsMedia, since getData and onBindView
     * treat it as one.
     */
    public GdelBannerAdapter(Context context, LinearLayout num_lyout, List list) {
        super(list);
        this.num_lyout = num_lyout;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position, which can include extra looping
        // pages, back to an index into the data. This way the type comes from the actual item.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 1 selects the video layout; every other type, including 0 or unknown values, gets
        // the image layout.
        if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner_play, parent, false);
            return new  VideoHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner, parent, false);
            return new ImgViewHolder(view);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {

        // The holder class, not the view type, decides which bindData runs. A holder therefore
        // always gets the bind logic that matches the layout it was built with.
        if(holder instanceof ImgViewHolder){
            ImgViewHolder imgViewHolder =(ImgViewHolder) holder;
            imgViewHolder.bindData(data);
        }else if(holder instanceof VideoHolder){
            VideoHolder videoHolder =(VideoHolder) holder;
            videoHolder.bindData(data);
        }
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {

        private ImageView gdel_banner_img;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            gdel_banner_img = itemView.findViewById(R.id.gdel_banner_img);
        }

        public void bindData(GoodsMedia data) {
            ImgDown.loadGoods(gdel_banner_img,data.getUrl());
        }
    }

    class  VideoHolder extends RecyclerView.ViewHolder {

        NewVideoView gdel_banner_play;


        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            gdel_banner_play = itemView.findViewById(R.id.gdel_banner_play);
        }

        public void bindData(GoodsMedia data){
            // A null or empty URL leaves the player untouched, so a recycled holder keeps whatever
            // it showed before.
            if(!TextUtils.isEmpty(data.getUrl())){
                // The margin is num_lyout's width passed through px2dip plus 10 passed through
                // dp2px. If num_lyout has not been laid out yet, its width reads as 0 and only the
                // second term remains.
                gdel_banner_play.mMarg(DisplayUtil.px2dip(context,num_lyout.getWidth())+ DisplayUtil.dp2px(context,10));
                gdel_banner_play.setVisHP(false);
                gdel_banner_play.setIsLoop(true);
                gdel_banner_play.setData(data.getUrl());
                // A cover image from getSpan is loaded into the view returned by setFm and shown
                // only when the span is present.
                if(!TextUtils.isEmpty(data.getSpan())){
                    ImgDown.load(gdel_banner_play.setFm(),data.getSpan());
                    gdel_banner_play.setVisFM(true);
                }
                // Playback starts as soon as the page is bound, with looping enabled above.
                gdel_banner_play.play();
            }
        }
    }

}
