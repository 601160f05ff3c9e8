/*
 * Fills each item_goods_promotion row from a Goods: image, name, manufacturer, specification,
 * expiry date and price, plus an expiry colour and an add icon that reflect the item's state. Taps
 * on the buy icon and on the whole card are registered as child clicks. The owner therefore
 * handles them through the adapter's child-click listener rather than through per-row listeners.
 */
package com.talravex.huaihai.module.Join.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.TimeTools;

import java.util.List;

public class JoinButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public JoinButAdapter(List<Goods> data) {
        super(R.layout.item_goods_promotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        setItemList(helper, item);
    }

    private void setItemList(BaseViewHolder helper, Goods item) {

        ImgDown.loadGlide((ImageView) helper.getView(R.id.iv_img), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_company, item.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + item.getSpecification());
        TextView tvTime = helper.getView(R.id.tv_time);
        // A null or empty expiry date shows as 无.
        tvTime.setText("效期：" + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));

        helper.addOnClickListener(R.id.iv_btn_buy);
        helper.addOnClickListener(R.id.cv_lyout);

        // Both branches set a colour, so a recycled row never keeps the previous item's expiry
        // colour; the buy icon below follows the same rule.
        if (TimeTools.isGoodsSoon(item.getExpirationDate())) {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C4));
        }

        ImageView ivBtnBuy = helper.getView(R.id.iv_btn_buy);
        // Zero or negative stock shows the disabled add icon.
        if (item.getStockNum() > 0) {
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add_un);
        }

        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.getSellingPrice()));

        // These two price views stay hidden on every row of this list.
        helper.getView(R.id.tv_price_cust).setVisibility(View.GONE);
        helper.getView(R.id.tv_price_jm).setVisibility(View.GONE);
    }
}
