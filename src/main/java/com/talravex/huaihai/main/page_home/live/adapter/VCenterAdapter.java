/*
 * Binds VideoListBean items into re_video_center_view cards showing the cover, host avatar, title,
 * host name and preset_start_time, rather than the create_time used by the other video adapters.
 * The cover is loaded through ImgDown.loadBanner and the avatar through ImgDown.load.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class VCenterAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VCenterAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_center_view, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean bean) {
        ImgDown.loadBanner((ImageView) holder.getView(R.id.vdo_center_img), bean.cover);
        ImgDown.load((ImageView) holder.getView(R.id.vdo_center_userimg), bean.avatar);
        holder.setText(R.id.vdo_center_title, bean.title);
        holder.setText(R.id.vdo_center_time, bean.preset_start_time);
        holder.setText(R.id.vdo_center_name, bean.anchor_name);
    }
}
