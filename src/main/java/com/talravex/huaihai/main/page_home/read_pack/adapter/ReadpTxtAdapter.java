/*
 * Lists red-packet rule lines, binding each ReadPckTxtBean to one re_redp_txt row that shows only
 * its value text; the id is not displayed.
 */
package com.talravex.huaihai.main.page_home.read_pack.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.read_pack.bean.ReadPckTxtBean;

import java.util.List;

public class ReadpTxtAdapter extends BaseQuickAdapter<ReadPckTxtBean, BaseViewHolder> {

    public ReadpTxtAdapter(List<ReadPckTxtBean> data) {
        super(R.layout.re_redp_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckTxtBean item) {
        helper.setText(R.id.re_rat_txt, item.value);
    }
}
