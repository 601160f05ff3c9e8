/*
 * Binds each feedback record to a row of R.layout.re_list_ts_item, putting fixed labels in front
 * of its type, content and creation time.
 */
package com.talravex.huaihai.main.page_home.live.tishi_act;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.LiveTsBean;

import java.util.List;

public class ListTsAdapter extends BaseQuickAdapter<LiveTsBean, BaseViewHolder> {
    public ListTsAdapter(List<LiveTsBean> data) {
        super(R.layout.re_list_ts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveTsBean item) {
        // The labels read feedback type, feedback content and submit time; a null field is shown
        // as the text null.
        baseViewHolder.setText(R.id.re_list_title, "反馈类型：" + item.type_string);
        baseViewHolder.setText(R.id.re_list_msg, "反馈内容：" + item.remark);
        baseViewHolder.setText(R.id.re_list_time, "提交时间：" + item.create_time);
    }
}
