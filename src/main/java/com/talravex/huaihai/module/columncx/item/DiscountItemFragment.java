/*
 * Shows discounted goods on a white background, built on DataListFragment, which supplies the data
 * and the holder callbacks. It reports a column count of 3 to the base list. Each row is a
 * UnitViewHolder showing a HomeItem's picture, discount tag, selling price, struck-through market
 * price, name and specification. Tapping a row opens the goods detail page with the item's id. The
 * load-state views are replaced so that only the empty state has its own layout.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.load.CustomLoadMutual;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

/**
 * 特价专区
 */
public class DiscountItemFragment extends DataListFragment {

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static DiscountItemFragment newInstance() {
        Bundle args = new Bundle();

        DiscountItemFragment fragment = new DiscountItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        setDataViewBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // loadView comes from the base class; the four factories below decide which view each load
        // state shows.
        loadView.setLoadMutual(new CustomLoadMutual(getContext()) {
            @Override
            public View createLoadingView(ViewGroup contentView) {
                // Loading, failure and load views all return null here; only createEmptyView
                // builds a layout.
                return null;
            }

            @Override
            public View createFaillView(ViewGroup contentView) {
                return null;
            }

            @Override
            public View createEmptyView(ViewGroup contentView) {
                return LayoutInflater.from(DiscountItemFragment.this.getContext()).inflate(R.layout.xbase_lv_default_empty, contentView, false);
            }

            @Override
            public View createLoadView(ViewGroup contentView) {
                return null;
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup viewGroup, int type) {
        // Inflated against the parent but not attached, because RecyclerView attaches holder views
        // itself.
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_discount_unit, viewGroup, false));
    }

    /**
     * getData(position) is cast to HomeItem, so the base list must hold only HomeItem objects.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UnitViewHolder) holder).bindData((HomeItem) getData(position));
    }

    @Override
    protected int getColumn() {
        return 3;
    }

    class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The item from the latest bindData, kept for the click handler.
         */
        HomeItem data;

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;


        public UnitViewHolder(Context context, View itemView) {
            super(itemView);
            // Must run before any field is used, because it fills the @BindView fields through the
            // matching binding class.
            ButterKnife.bind(this, itemView);
            // Draws the market price with a line through it, to contrast with the selling price.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem data) {
            this.data = data;

            ImgDown.loadGoods(ivImg, data.getImg());
            tvTag.setText(data.getPreferentialPercent());
            tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
            tvPrice0.setText(BankTools.showRmbMoney(data.getMarketPrice()));
            tvName.setText(data.getName());
            tvModel.setText(data.getSpecification());
        }

        @Override
        public void onClick(View v) {
            // Reads the item from the latest bindData, so a recycled holder opens the product it
            // currently shows.
            GoodsDetailActivity.start(getContext(), data.getId());
        }
    }
}
