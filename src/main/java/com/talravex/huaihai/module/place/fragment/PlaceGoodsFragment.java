/*
 * Shows a list of PlaceGoods through the shared goods-list base fragment. setPlaceGoods hands the
 * items to the base list, the base calls bindViewHolder and bindImg to fill each row, and
 * onItemClick opens the detail screen for the tapped item. Each hook checks the item type first,
 * so objects of any other type are left untouched.
 */
package com.talravex.huaihai.module.place.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaceGoodsFragment extends BaseGoodsListFragment {


    /**
     * Creates the fragment with an empty argument Bundle, and nothing in this class reads those
     * arguments.
     */
    public static PlaceGoodsFragment newInstance() {

        Bundle args = new Bundle();

        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Widens the items into a new List<Object>, the type passed to setData. An empty input yields
     * an empty list, and a null input throws on the for-each.
     */
    public void setPlaceGoods(List<PlaceGoods> placeGoods) {
        List<Object> data = new ArrayList<>();

        for (PlaceGoods goods : placeGoods) {
            data.add(goods);
        }
        setData(data);

    }


    @Override
    public void bindImg(ImageView img, Object goods) {
        if (goods instanceof PlaceGoods) {
            ImgDown.loadGoods(img, ((PlaceGoods) goods).getThumbnail());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object o) {
        if (o instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) o;
            ImgDown.loadGoods(holder.ivIcon, goods.getThumbnail());
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // TextUtils.isEmpty covers both null and the empty string, so a missing expiration
            // date shows the fixed placeholder text instead of being formatted.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
              holder.tvDate.setText("效期：无");
            } else {
              holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationDate()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getPrice()));
            holder.tvNum.setText("X" + goods.getCartNumber());

            // The report indicator appears only when the report URL is non-empty.
            holder.place_info_xz.setVisibility((TextUtils.isEmpty(goods.getReportUrl()) ? View.GONE : View.VISIBLE));

            // Only the first gift entry is shown, and only when its giveaway quantity is above
            // zero. Its price column is quantity times unit gift price, e.g. 3 × 2.5 = 7.5 before
            // formatting.
            if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0 && goods.getGiftGoodsViews().get(0).getGiveawayQuantity() > 0) {
                holder.vZpTop.setVisibility(View.VISIBLE);
                holder.vZpUnit.setVisibility(View.VISIBLE);
                PlaceGoods.GiftGoods info = goods.getGiftGoodsViews().get(0);
                holder.tvZpName.setText(info.getName());
                holder.tvZpNum.setText("X " + info.getGiveawayQuantity());
                holder.tvZpPrice.setText(BankTools.showRmbMoney(info.getGiveawayQuantity() * info.getGiftPrice()));
            } else {
                holder.vZpTop.setVisibility(View.GONE);
                holder.vZpUnit.setVisibility(View.GONE);
            }

            // The discounted price line is shown only for a discount price above zero, so zero or
            // a negative value hides it.
            if (goods.getDiscountPrice() > 0) {
                holder.tv_price_dsj.setVisibility(View.VISIBLE);
                holder.tv_price_dsj.setText("到手价：" + BankTools.showRmbMoney(goods.getDiscountPrice()));
            } else {
                holder.tv_price_dsj.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens the goods detail screen with the tapped item's id.
     */
    @Override
    public void onItemClick(Object o) {
        if (o instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) o;
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }
}
