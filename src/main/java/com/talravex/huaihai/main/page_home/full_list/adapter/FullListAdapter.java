/*
 * Renders one row per full-gift campaign. `convert` fills in the title, the description and the
 * date range, and registers `re_fl_go` for the host's item-child listener. `setList` builds a
 * nested three-column grid of the campaign's goods with its own `FullListItemAdapter`. Taps inside
 * that grid are handled here, not by the host: the tile layout opens the goods detail, and the add
 * button opens `GoodsAddPop` or shows a toast, depending on stock.
 */
package com.talravex.huaihai.main.page_home.full_list.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.List;

public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {

    public FullListAdapter(List<FullListBean> dataList) {
        super(R.layout.re_full_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.setText(R.id.re_fl_title, item.name);
        helper.setText(R.id.re_fl_msg, item.describe);
        // Unlike the detail screen, the time line here is always set, with no check for an empty
        // `start_time`.
        helper.setText(R.id.re_fl_time, "活动时间：" + TimeTools.getClearTime(item.start_time)
                + " - " + TimeTools.getClearTime(item.end_time));

        setList(helper, item);

        // Registering this id lets the adapter's `OnItemChildClickListener` receive taps on the
        // row's go button.
        helper.addOnClickListener(R.id.re_fl_go);
    }

    private void setList(BaseViewHolder helper, FullListBean fullGBean) {
        // Campaigns without goods skip the grid setup and clear the grid's adapter, so a recycled
        // row does not show a previous campaign's goods.
        if (ListUtils.isEmpty(fullGBean.item)) {
            ((RecyclerView) helper.getView(R.id.re_fl_re)).setAdapter(null);
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.re_fl_re);

        // A new inner adapter, layout manager and listener are created on every bind, so a
        // recycled row's grid always shows the goods of the campaign now bound to it.
        FullListItemAdapter fullListItemAdapter = new FullListItemAdapter(fullGBean.item);
        recyclerView.setAdapter(fullListItemAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);

        fullListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the inner adapter, whose data is `fullGBean.item`, so it
                // indexes the same list this listener captured.
                Goods fBean = fullGBean.item.get(position);
                switch (view.getId()) {
                    case R.id.full2_lyout:
                        GoodsDetailActivity.start(mContext, fBean.getId());
                        break;
                    case R.id.full2_add:
                        // A stock of 0 or less only shows the toast; for example, a stock of 1
                        // opens the pop built by `GoodsAddPop.setData(fBean)`.
                        if (fBean.getStockNum() > 0) {
                            new GoodsAddPop(getContext(), GoodsAddPop.setData(fBean)).show();
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                        break;
                }
            }
        });
    }
}
