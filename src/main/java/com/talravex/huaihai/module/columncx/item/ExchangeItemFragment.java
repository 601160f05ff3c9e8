/*
 * Lists point-exchange goods through DataListFragment, which supplies the data and the holder
 * callbacks. Unlike the discount list, it keeps the base load views and column settings. Each
 * holder shows a HomeItem's picture, name, manufacturer, specification, optional description and
 * selling price. When a gift price is present, it also shows that price with its background badge.
 * Tapping the buy button, not the whole row, opens the goods detail page for the bound item.
 */
package com.talravex.huaihai.module.columncx.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

/**
 * 积分兑换
 */
public class ExchangeItemFragment extends DataListFragment {

    public static ExchangeItemFragment newInstance() {
        Bundle args = new Bundle();

        ExchangeItemFragment fragment = new ExchangeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the exchange row layout without attaching it; RecyclerView adds it.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup viewGroup, int i) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_exchange_unit, viewGroup, false));
    }

    /**
     * The cast assumes every entry in the base list is a HomeItem.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((UnitViewHolder) holder).bindData((HomeItem) getData(i));
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item from the latest bindData, read by the buy-button handler.
         */
        HomeItem data;

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_hg)
        TextView tvPriceHg;
        @BindView(R.id.iv_img_bg_hg)
        ImageView ivImgBgHg;

        public UnitViewHolder(Context context, View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick handler to the buy button.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(HomeItem data) {
            this.data = data;

            ImgDown.loadGoods(ivImg, data.getImg());
            tvName.setText(data.getName());
            tvCompany.setText(data.getManufacturerName());
            tvModel.setText(data.getSpecification());

            // Text is set in both branches, so a reused holder never keeps an older description.
            // An empty or null desc hides the line and removes its space.
            if (TextUtils.isEmpty(data.getDesc())) {
                tvTips.setText(data.getDesc());
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(data.getDesc());
                tvTips.setVisibility(View.VISIBLE);
            }

            // Prices here use showMoney, not the showRmbMoney used by the discount list.
            tvPrice.setText(BankTools.showMoney(data.getSellingPrice()));

            // Gift prices up to 0.006 count as none: 0.005 hides the gift price and its badge,
            // while 0.01 shows them. When hidden, the old text is left in place, but both views
            // are GONE.
            if (data.getGiftPrice() > 0.006) {
                tvPriceHg.setText(BankTools.showMoney(data.getGiftPrice()));
                ivImgBgHg.setVisibility(View.VISIBLE);
                tvPriceHg.setVisibility(View.VISIBLE);
            } else {
                ivImgBgHg.setVisibility(View.GONE);
                tvPriceHg.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tv_btn_buy)
        public void onViewClicked() {
            // Reads the item from the latest bindData, so the button opens the product currently
            // shown.
            GoodsDetailActivity.start(getContext(), data.getId());
        }
    }
}
