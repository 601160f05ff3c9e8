/*
 * Binds each bundle row: its text fields, a child click on the add control for ComActivity, and a
 * nested list of the bundle's goods. Tapping a child in that nested list opens goods detail.
 */
package com.talravex.huaihai.main.page_home.combination;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

import java.util.List;

public class ComBinAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {
    public ComBinAdapter(List<ComBean> data) {
        super(R.layout.re_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        helper.setText(R.id.re_com_title, item.name);
        helper.setText(R.id.re_com_price, item.price);
        helper.setText(R.id.re_com_lib, item.mark);
        helper.setText(R.id.re_com_huod, "活动日期：" + item.time);
        // Registering re_com_add is what lets ComActivity's OnItemChildClickListener receive taps
        // on it.
        helper.addOnClickListener(R.id.re_com_add);
        List<Goods> itemList = item.items;
        // A new inner adapter and layout manager are made on each bind, so a recycled row never
        // shows a previous bundle's goods.
        ComBinItemAdapter comBinItemAdapter = new ComBinItemAdapter(itemList);
        RecyclerView re_com_re = helper.getView(R.id.re_com_re);
        re_com_re.setAdapter(comBinItemAdapter);
        re_com_re.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the inner list does not scroll on its own inside the outer list.
        re_com_re.setNestedScrollingEnabled(false);
        comBinItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the itemList captured for this row, so the position indexes the tapped
                // bundle's goods.
                GoodsDetailActivity.start(mContext,itemList.get(position).getId());

            }
        });
    }
}
