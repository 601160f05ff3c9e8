/*
 * Banner adapter that turns each BannerMsBean into one slide holding a three-column grid of goods.
 * Each slide inflates view_home_banner_goods, and binding builds a new HomeMsAdapter over that
 * slide's goods list. Tapping any cell of any slide opens SeckillActivity.
 */
package com.talravex.huaihai.main.page_home.home.view.ms_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsMsListBannerAdapter extends BannerAdapter<BannerMsBean, GoodsMsListBannerAdapter.BannerViewHolder> {


    public GoodsMsListBannerAdapter(List<BannerMsBean> datas) {
        super(datas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder bannerViewHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerMsBean data, int position, int size) {
        // Runs on every bind, so a reused holder gets a new inner adapter and layout manager
        // rather than an updated one.
        setList(holder.itemView.getContext(), holder.banner_goods_re, data.list);
    }

    private void setList(final Context context, RecyclerView recyclerView, final List<HomeXGoods> goods) {
        HomeMsAdapter homeSkillAdapter = new HomeMsAdapter(goods);
        recyclerView.setAdapter(homeSkillAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is turned off so the inner grid does not join nested scrolling with its
        // scrolling parents.
        recyclerView.setNestedScrollingEnabled(false);
        homeSkillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored: every cell leads to the same screen.
                SeckillActivity.start(context);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_goods_re = itemView.findViewById(R.id.banner_goods_re);
        }
    }
}
