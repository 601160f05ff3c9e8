package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;

import java.util.List;

/**
 * Goods rows for a category tab; the fields are bound in tyListSet.
 */
public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public CateListAdapter(List<Goods> data) {
        super(R.layout.re_cate_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        tyListSet(helper, item);
    }


    /**
     * Leaves the row fields as the re_cate_list layout sets them.
     */
    private void tyListSet(BaseViewHolder helper, Goods item) {
    }
}
