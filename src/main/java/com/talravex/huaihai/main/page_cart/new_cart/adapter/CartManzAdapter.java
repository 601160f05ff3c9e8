/*
 * Shows the cart's spend-threshold promotions, one FullListBean per row. Each row renders the
 * promotion name and description, and the progress reached so far, in fixed colours built as HTML
 * and parsed with Html.fromHtml. Taps on re_cart_mzpok are reported through the adapter's
 * child-click callback.
 */
package com.talravex.huaihai.main.page_cart.new_cart.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;

import java.util.List;

public class CartManzAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {
    public CartManzAdapter(@Nullable List<FullListBean> data) {
        super(R.layout.re_cart_manz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.addOnClickListener(R.id.re_cart_mzpok);
        String t1 = "<font color='#337BBF'>" + item.name + "：" + "</font>";
        String t2 = "<font color='#222222'>" + item.describe + "</font>";
        helper.setText(R.id.re_cart_mzt, Html.fromHtml(t1 + t2));
        // discount_condition == 1 labels the progress as an amount reached. Any other value labels
        // it as a count of pieces. The current_full value then follows in red.
        String p1 = item.discount_condition == 1 ? "<font color='#222222'>当前已满金额：" + "</font>" : "<font color='#222222'>当前已满件数：" + "</font>";
        String p2 = "<font color='#F20C0C'>" + item.current_full + "</font>";
        helper.setText(R.id.re_cart_mzp, Html.fromHtml(p1 + p2));
    }
}
