/*
 * Binds the group-buy session tabs from ZPtTopListBean. status picks the label and what sits under
 * it: 1 shows a countdown in ZonePtTimeView, 2 shows the start time, any other value shows the end
 * time, both as MM/dd HH:mm. isClick picks the colour set and background of the selected tab, and
 * each tab's width depends on how many tabs the list holds.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtTopListBean;
import com.talravex.huaihai.main.page_home.zone_all.view.ZonePtTimeView;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.TimeTools;

import java.util.List;

public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {
    public ZonePtTopAdapter(List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {
        ZonePtTimeView zonePtTimeView = helper.getView(R.id.re_zptop_time_view);
        switch (item.status){
            case 1: //进行
                helper.setText(R.id.re_zptop_title, "进行中");
                // The countdown layout and the time text are toggled in opposite directions in
                // every case, so only one of them is on per status.
                helper.setGone(R.id.re_zpt_lyout, true);
                helper.setGone(R.id.re_zptop_time, false);
                if(!TextUtils.isEmpty(item.end_time)){
                    // Seconds left are the parsed end time minus the current time, divided by
                    // 1000; an end 90 seconds away gives 90. If end_time is empty the countdown
                    // view keeps what it held before.
                    long sec =  (TimeTools.getStringToLong(item.end_time,"yyyy-MM-dd HH:mm:ss")  - TimeTools.getCurTimeLong()) / 1000;
                    zonePtTimeView.setStartTime(sec);
                }
                break;
            case 2: //预热
                helper.setText(R.id.re_zptop_title, "即将开始");
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time, true);
                if(!TextUtils.isEmpty(item.start_time)){
                    long sTime = TimeTools.getStringToLong(item.start_time,"yyyy-MM-dd HH:mm:ss");
                    TimeTools.getCurTimeLong();
                    helper.setText(R.id.re_zptop_time, TimeTools.getLongToString(sTime, "MM/dd HH:mm"));
                }
                break;
            default: //结束
                helper.setText(R.id.re_zptop_title, "已结束");
                helper.setGone(R.id.re_zpt_lyout, false);
                helper.setGone(R.id.re_zptop_time, true);
                if(!TextUtils.isEmpty(item.end_time)){
                    long eTime = TimeTools.getStringToLong(item.end_time,"yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.re_zptop_time, TimeTools.getLongToString(eTime, "MM/dd HH:mm"));
                }
                break;
        }
        // Both branches set all four styles, so a recycled holder never keeps the previous tab's
        // look.
        if(item.isClick){
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C8));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C8));
            helper.setBackgroundRes(R.id.re_zptop_bg, R.drawable.icon_zone_pt_topbg);
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C8));
        }else{
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zptop_bg, R.drawable.icon_zone_pt_topbg_c);
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C7));
        }
        //宽度
        int tabWidth = 0;
        // With exactly two tabs each takes half of the window width minus 20dp: a 1080px window at
        // density 3 gives (1080 - 60) / 2 = 510px; any other count uses a fixed 180dp.
        if(getData().size() == 2){
            tabWidth = (DisplayUtil.getWindowsWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 20)) / getData().size();
        }else{
            tabWidth = DisplayUtil.dip2px(mContext, 180);
        }
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.re_zptop_bg).getLayoutParams();
        layoutParams.width  = tabWidth;
        helper.getView(R.id.re_zptop_bg).setLayoutParams(layoutParams);
    }
}
