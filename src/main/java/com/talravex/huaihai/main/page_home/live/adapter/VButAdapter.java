/*
 * Binds VideoListBean items into re_video_but_view cards showing the cover, host avatar, title,
 * host name and creation time, plus a status badge. An is_live value of 2 selects the replay icon
 * with the label "回放". Every other value shows the not-started icon with "即将开始", so both badge
 * views are reset on each bind.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class VButAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VButAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_but_view, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean bean) {
        if(bean.is_live == 2){
            ImgDown.load((ImageView) holder.getView(R.id.vdo_center_noimg), R.drawable.icon_live_hf);
            holder.setText(R.id.vdo_center_notxt,"回放");
        }else{
            ImgDown.load((ImageView) holder.getView(R.id.vdo_center_noimg), R.drawable.icon_live_no);
            holder.setText(R.id.vdo_center_notxt,"即将开始");
        }
        ImgDown.loadBanner((ImageView) holder.getView(R.id.vdo_but_img), bean.cover);
        ImgDown.load((ImageView) holder.getView(R.id.vdo_but_userimg), bean.avatar);
        holder.setText(R.id.vdo_but_title, bean.title);
        holder.setText(R.id.vdo_but_name, bean.anchor_name);
        holder.setText(R.id.vdo_but_time, bean.create_time);
    }
}
