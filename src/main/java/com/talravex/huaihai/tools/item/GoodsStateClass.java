/*
 * Stateless helpers that style goods-row widgets from a Goods record. They cover titles with a
 * group-buy or seckill icon by ac_type, purchase-limit text as coloured HTML, the expiry colour,
 * the coupon price line and an out-of-stock marker. The helpers that change visibility set it in
 * every branch, so rebinding a reused row overwrites the previous goods' state.
 */
package com.talravex.huaihai.tools.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.Tools;

public class GoodsStateClass {

    /**
     * Same as show_title but passes 22 and 12 instead of 28 and 16 to Tools.setLeftIcon.
     */
    public static void show_cate_title(Goods item, TextView regmn_name) {
        switch (item.getAc_type()) {
            case 1:
                Tools.setLeftIcon(regmn_name, item.getName(), R.drawable.icon_goods_img_pt, 22, 12);
                break;
            case 2:
                Tools.setLeftIcon(regmn_name, item.getName(), R.drawable.icon_goods_img_ms, 22, 12);
                break;
            default:
                regmn_name.setText(item.getName());
                break;
        }
    }

    public static void show_title(Goods item, TextView regmn_name) {
        switch (item.getAc_type()) {
            case 1:
                Tools.setLeftIcon(regmn_name, item.getName(), R.drawable.icon_goods_img_pt, 28, 16);
                break;
            case 2:
                Tools.setLeftIcon(regmn_name, item.getName(), R.drawable.icon_goods_img_ms, 28, 16);
                break;
            default:
                regmn_name.setText(item.getName());
                break;
        }
    }

    public static void show_ptxg(Goods item, TextView regm_pt_xg, TextView regm_shuy) {
        switch (item.getAc_type()) {
            case 1:
                // Group-buy shows the minimum and maximum purchase with the numbers in red and the
                // labels in grey, e.g. 2 and 10 read 购买量：最小2 最大10. It also hides the
                // remaining-count view.
                String pt_min = "<font color='#FF3D3D'>" + item.getPt_minimum() + "</font> ";
                String pt_max = "<font color='#FF3D3D'>" + item.getPt_maximum() + "</font>";
                String pt_text = "<font color='#666666'>购买量：最小</font>" + pt_min + "<font color='#666666'>最大</font>" + pt_max;
                regm_shuy.setVisibility(View.GONE);
                regm_pt_xg.setVisibility(View.VISIBLE);
                regm_pt_xg.setText(Html.fromHtml(pt_text));
                break;
            case 2:
                String ms_number = "<font color='#FF3D3D'>" + item.getMs_number() + "</font> ";
                String ms_text = "<font color='#666666'>固定抢购量：</font>" + ms_number;
                // The remaining count text is filled in, but the view is hidden two lines below,
                // so only the fixed purchase amount is visible.
                regm_shuy.setText("剩余：" + item.getMs_quantity());
                regm_pt_xg.setVisibility(View.VISIBLE);
                regm_shuy.setVisibility(View.GONE);
                regm_pt_xg.setText(Html.fromHtml(ms_text));
                break;
            default:
                regm_shuy.setVisibility(View.GONE);
                regm_pt_xg.setVisibility(View.GONE);
                break;
        }
    }


    public static void show_xiaoqi(Goods item, TextView regmn_xq) {
        // Only the colour changes: C1 when TimeTools reports the expiration date as soon, C3
        // otherwise. The text stays as the caller set it.
        boolean goods_soon = TimeTools.isGoodsSoon(item.getExpirationDate());
        if (goods_soon) {
            regmn_xq.setTextColor(MyApp.getInstance().getColor(R.color.C1));
        } else {
            regmn_xq.setTextColor(MyApp.getInstance().getColor(R.color.C3));
        }

    }

    public static void show_quanhou(Goods item, TextView regmn_cprice) {
        // The coupon line needs both price enabled and a non-empty after-discount price. The
        // amount is formatted by BankTools.showRmbMoney after the 券后约 prefix.
        if (item.isPriceEnable() && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            regmn_cprice.setText("券后约 " + BankTools.showRmbMoney(item.getAfter_discount_price()));
            regmn_cprice.setVisibility(View.VISIBLE);
        } else {
            regmn_cprice.setVisibility(View.GONE);
        }
    }

    public static void show_error(Goods item, ImageView regmn_img_error) {
        // A quantity of 0 or below shows the out-of-stock image, the same threshold at which
        // GoodsAddView disables the cart.
        if (item.getQuantity() <= 0) {
            regmn_img_error.setVisibility(View.VISIBLE);
        } else {
            regmn_img_error.setVisibility(View.GONE);
        }
    }


}
