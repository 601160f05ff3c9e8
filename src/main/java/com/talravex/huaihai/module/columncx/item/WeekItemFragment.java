/*
 * Lists promotion groups, drawing each one as a titled two-column grid of goods that shows a
 * struck-through retail price and a selling price. Each outer row is a HomeUnit. Its
 * UnitViewHolder owns an inner adapter that holds a reference to the holder's own items list.
 * bindData refills that list in place and then notifies the adapter. Tapping a goods cell or its
 * add icon opens the goods detail page.
 */
package com.talravex.huaihai.module.columncx.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

public class WeekItemFragment extends DataListFragment {

    public static WeekItemFragment newInstance() {
        Bundle args = new Bundle();
        WeekItemFragment fragment = new WeekItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paints the list area white after the base view setup has run.
        setDataViewBackgroundColor(Color.WHITE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_week_unit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UnitViewHolder) holder).bindData((HomeUnit) getData(position));
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvContent;
        /**
         * The same list object is passed to the adapter, which keeps the reference. Refilling it
         * in place is therefore what changes the grid.
         */
        private List<HomeItem> items = new ArrayList<>();
        private ItemGoodsAdapter adapter;

        public UnitViewHolder(Context context, View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvContent = itemView.findViewById(R.id.rv_goods);
            // The inner grid uses 2 columns. For example, 5 items fill 3 rows, and the last row
            // holds one cell.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);//设置recyclerView在RV中可以自动测量
            rvContent.setLayoutManager(layoutManager);
            rvContent.setNestedScrollingEnabled(false);// 禁用嵌套滚动
            adapter = new ItemGoodsAdapter(context, items);
            rvContent.setAdapter(adapter);
        }

        public void bindData(HomeUnit data) {
            // The 中药 check runs first, so a name containing both keywords gets the 中药 title. Any
            // other name is shown unchanged.
            if (data.getName().contains("中药")) {
                tvTitle.setText("中药精选");
            } else if (data.getName().contains("西药")) {
                tvTitle.setText("西药精选");
            } else {
                tvTitle.setText(data.getName());
            }
            // The list is cleared before adding, so a recycled holder never keeps the previous
            // group's goods. getItems must not return null, because addAll throws on null.
            items.clear();
            items.addAll(data.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    class ItemGoodsAdapter extends RecyclerView.Adapter<ItemGoodsAdapter.ItemViewHolder> {
        private List<HomeItem> items;
        private Context context;

        public ItemGoodsAdapter(Context context, List<HomeItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_week_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Each cell is bound from the shared items list by position.
            holder.bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView ivImg;
            private TextView tvName;
            private TextView tvModel;
            private TextView tvPrice0;
            private TextView tvPrice;
            HomeItem homeItem;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ivImg = itemView.findViewById(R.id.iv_img);
                tvName = itemView.findViewById(R.id.tv_name);
                tvModel = itemView.findViewById(R.id.tv_model);
                tvPrice0 = itemView.findViewById(R.id.tv_price_0);
                tvPrice = itemView.findViewById(R.id.tv_price);
                // Strikes through the retail price text, which is shown next to the selling price.
                tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                itemView.setOnClickListener(this);
                // The cell and its add icon share one listener, so the add icon also just opens
                // the detail page.
                itemView.findViewById(R.id.iv_add).setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getContext here is the fragment's context, not the context stored in the
                // adapter.
                GoodsDetailActivity.start(getContext(), homeItem.getId());
            }

            public void bindData(HomeItem data) {
                homeItem = data;
                ImgDown.load(ivImg, data.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);
                tvName.setText(data.getName());
                tvModel.setText(data.getSpecification());
                // The selling price is a string parsed as a double. A value of zero, such as "0"
                // or "0.00", shows "审核中" and hides the retail price. A null or non-numeric string
                // throws.
                if (Double.parseDouble(data.getSellingPrice()) == 0) {
                    tvPrice.setText("审核中");
                    tvPrice0.setVisibility(View.GONE);
                } else {
                    tvPrice0.setText(BankTools.showRmbMoney(data.getRetailPrice()));
                    tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
                    // The retail price is made visible again here because a recycled cell may have
                    // hidden it while showing a zero-price item.
                    tvPrice0.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
