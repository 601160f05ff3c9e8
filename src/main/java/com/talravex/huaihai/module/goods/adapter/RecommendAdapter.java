/*
 * Shows recommended HomeItem products in a list, where tapping a row opens the detail screen for
 * that product's id. setGoods replaces the whole list and refreshes every row. Each ItemViewHolder
 * keeps the item it last bound, so its click handler knows which product to open.
 */
package com.talravex.huaihai.module.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品推荐adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter {


    private Context          context;
    private List<HomeItem> goods = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so later additions or removals in the caller's list are
     * not seen. A null argument simply empties the list.
     */
    public void setGoods(List<HomeItem> goods) {
        this.goods.clear();
        if (goods != null) this.goods.addAll(goods);
        // Redraws every row, since the whole list may differ after a replace.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // There is only one view type, so every holder is an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bindData(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        HomeItem homeItem;
        ImageView ivImg;
        TextView  tvName, tvModel, tvPrice , tvPrice0;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price_sell);
            tvPrice0 = itemView.findViewById(R.id.tv_price_cost);
            // Set once per holder, because the retail price view always shows struck through and
            // holders are recycled between items.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(ItemViewHolder.this);
        }

        public void bindData(HomeItem homeItem) {
            this.homeItem = homeItem;

            ImgDown.loadGoods(ivImg,homeItem.getImg());
            tvName.setText(homeItem.getName());
            tvModel.setText(homeItem.getSpecification());

            // Both branches write both price fields, so a recycled holder never keeps the previous
            // item's prices. Disabled items show "审核中" and an empty retail price.
            if(homeItem.priceEnable){
                tvPrice.setText(BankTools.showRmbMoney(homeItem.getSellingPrice()));
                tvPrice0.setText(BankTools.showRmbMoney(homeItem.getRetailPrice()));
            }else {
                tvPrice.setText("审核中");
                tvPrice0.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Opens a fresh GoodsDetailActivity for the id of the item this holder last bound.
            GoodsDetailActivity.start(context, homeItem.getId());
        }
    }
}
