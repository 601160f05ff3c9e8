/*
 * Banner adapter in which each page is a BannerActBean shown as a three-column grid of its goods.
 * onCreateHolder inflates the page layout and keeps a reference to its inner RecyclerView.
 * onBindView then builds a new HomeActlItemAdapter for that page's goods on every bind.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/*
商品 作为viewpager Banner 使用 各种商品活动时候可用 商品
 */
public class GoodsActListBannerAdapter extends BannerAdapter<BannerActBean, GoodsActListBannerAdapter.BannerViewHolder> {

    public GoodsActListBannerAdapter(List<BannerActBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods,parent,false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerActBean data, int position, int size) {
        // Pages are bound again when they are recycled, so each bind replaces the inner grid's
        // adapter and layout manager instead of updating them.
        setList(holder.itemView.getContext(),holder.banner_goods_re,data.list);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_goods_re;
        public BannerViewHolder(View view) {
            super(view);
            // The inner grid that setList fills with the page's goods.
            this.banner_goods_re = (RecyclerView) view.findViewById(R.id.banner_goods_re);
        }
    }


    private void setList(Context context, RecyclerView list_goods, List<HomeXGoods> listData){
        HomeActlItemAdapter adapter = new HomeActlItemAdapter(listData);
        list_goods.setAdapter(adapter);
        // Three columns, matching the chunk size of 3 that callers pass to splitList when building
        // the pages.
        list_goods.setLayoutManager(new GridLayoutManager(context,3));
        list_goods.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
}
