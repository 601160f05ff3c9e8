/*
 * Binds each SaleList record to an item_skill_goods row. Each row shows a picture or a default
 * icon, the current price and a struck-through original price (both formatted by BankTools), the
 * name and the specification. The row position and the isShowPrice flag decide which parts of the
 * row are toggled.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.SaleList;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomeMsAdapter(List<SaleList> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        // Only the row at layout position 0 passes true for re_top, so the first row toggles that
        // part differently from all later rows.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_top, true);
        } else {
            helper.setGone(R.id.re_top, false);
        }
        // An empty or null picture URL falls back to a bundled default drawable and skips the
        // image loader.
        if (TextUtils.isEmpty(item.picture)) {
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img), item.picture);
        }
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.originalPrice));
        TextView tv_price_0 = helper.getView(R.id.tv_price_0);
        // setFlags replaces all of the paint's flags with the strike-through flag instead of
        // adding it to the existing ones.
        tv_price_0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        // True only when isShowPrice is exactly 1; any other value, including 0, passes false.
        helper.setGone(R.id.ll_price_lyout, item.isShowPrice == 1);
    }
}
