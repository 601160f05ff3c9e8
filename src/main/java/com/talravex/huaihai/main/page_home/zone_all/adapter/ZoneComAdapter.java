/*
 * Binds combination-package rows from ComBean: name, mark, quantity, purchase limit and three
 * prices, plus minus and plus buttons whose icons switch to a disabled look at the quantity
 * bounds. Each row holds a horizontal RecyclerView of the package's Goods through a fresh
 * ZoneComItemAdapter, and tapping one of those goods opens GoodsDetailActivity for its id.
 */
package com.talravex.huaihai.main.page_home.zone_all.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.combination.ComBean;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {
    public ZoneComAdapter(List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // Taps on these four views are reported through the adapter's child-click listener, so
        // quantity changes and confirmation are handled by whoever registers that listener.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        helper.setText(R.id.re_zcom_edt, "" + item.num);
        // A negative maximum shows the unlimited label; a maximum of 5 shows 限购数量：5.
        helper.setText(R.id.re_zcom_xg,"限购数量："+(item.maximum >= 0? item.maximum:"不限"));
        helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(item.origin_price));
        helper.setText(R.id.re_zcom_lsprice, BankTools.showMoney(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice, BankTools.showRmbMoney(item.price));

        // The minus icon turns to its _no variant once num reaches minimum: with minimum 1 and num
        // 1 it is disabled.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }
        if(item.num >= item.getMaximum()){
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        }else{
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }

        // A new inner adapter is built on every bind, so a recycled row always shows the goods of
        // the item it now holds.
        List<Goods> itemList = item.items;
        ZoneComItemAdapter zoneComItemAdapter = new ZoneComItemAdapter(itemList);
        RecyclerView re_zcom_re = helper.getView(R.id.re_zcom_re);
        re_zcom_re.setAdapter(zoneComItemAdapter);
        re_zcom_re.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        re_zcom_re.setNestedScrollingEnabled(false);
        zoneComItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.start(mContext, itemList.get(position).getId());
            }
        });
    }


}
