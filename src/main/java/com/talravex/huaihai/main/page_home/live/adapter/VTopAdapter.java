/*
 * Binds VideoListBean items into re_video_top_view cards showing the cover (through loadBanner),
 * host avatar, title, host name and creation time.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class VTopAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VTopAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_top_view, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean bean) {
        ImgDown.loadBanner((ImageView) holder.getView(R.id.vdo_top_img), bean.cover);
        ImgDown.load((ImageView) holder.getView(R.id.vdo_top_userimg), bean.avatar);
        holder.setText(R.id.vdo_top_title, bean.title);
        holder.setText(R.id.vdo_top_time, bean.create_time);
        holder.setText(R.id.vdo_top_name, bean.anchor_name);
        // The status text is cleared on every bind, so a recycled card never keeps earlier text.
        holder.setText(R.id.vdo_top_statext, "");
    }
}
