/*
 * Binds each points-redeemable red packet to one re_redp_pack row, showing its amount passed
 * through Tools.subZeroAndDot and a caption stating the points it needs.
 */
package com.talravex.huaihai.main.page_home.read_pack.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.read_pack.bean.ReadPckBean;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class ReadpPackAdapter extends BaseQuickAdapter<ReadPckBean, BaseViewHolder> {

    public ReadpPackAdapter(List<ReadPckBean> data) {
        super(R.layout.re_redp_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckBean item) {
        helper.setText(R.id.redp_price, Tools.subZeroAndDot(item.amount));
        // points is an int, so it is concatenated straight into the caption text.
        helper.setText(R.id.redp_msg, "需" + item.points + "积分");
    }
}
