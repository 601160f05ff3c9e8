/*
 * Binds VideoPShopBean products into re_zb_shop_list rows showing the image, name, manufacturer,
 * specification, expiry, sequence, price, stock and a buy-status badge. is_gift_purchase switches
 * the gift sections, both prices come from numeric strings in the bean, and cartBasketStatus picks
 * the badge style. Taps on re_zbs_ok are reported as child clicks, and the bean is also passed to
 * the embedded GoodsItemLiveButView.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.main.page_home.live.view.but.GoodsItemLiveButView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class ZbShopListAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {

    public ZbShopListAdapter(List<VideoPShopBean> lis) {
        super(R.layout.re_zb_shop_list, lis);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoPShopBean bean) {
        holder.addOnClickListener(R.id.re_zbs_ok);
        ImgDown.load((ImageView) holder.getView(R.id.re_zbs_img),bean.thumbnail);
        holder.setText(R.id.re_zbs_name,bean.name);
        holder.setText(R.id.re_zbs_gs,bean.manufacturerName);
        holder.setText(R.id.re_zbs_gg,"规格: " +  bean.specification);
        holder.setText(R.id.re_zbs_xq,"效期: " +  bean.expirationDate );
        holder.setText(R.id.re_zbs_num,bean.sequence);

        // A value of 1 shows the gift-price layout and 2 the gift-description layout; any other
        // value hides both. Each branch sets visibility explicitly because rows are recycled.
        if(bean.is_gift_purchase == 1){
            holder.setGone(R.id.re_zbs_hg_lyout, true);
            holder.setText(R.id.re_zbs_hg_price,BankTools.showRmbMoney(bean.giftPrice));
        }else{
            holder.setGone(R.id.re_zbs_hg_lyout, false);
        }

        if(bean.is_gift_purchase == 2) {
            holder.setGone(R.id.re_zbs_mz_lyout, true);
            holder.setText(R.id.re_zbs_mz_msg,bean.giftDesc);
        }else{
            holder.setGone(R.id.re_zbs_mz_lyout, false);
        }
        GoodsItemLiveButView goodsItemLiveButView = holder.getView(R.id.re_zbs_but_view);
        goodsItemLiveButView.setData(bean);


        // price and selling_price must be numeric strings, because these parses are not inside a
        // try and a null or non-numeric value throws here.
        double price = Double.parseDouble(bean.price);
        double selling_price = Double.parseDouble(bean.selling_price);
        TextView pricetxt = holder.getView(R.id.re_zbs_price);
        TextView yPricetxt = holder.getView(R.id.re_zbs_yprice);

        pricetxt.setText(bean.is_show_price == 1 ? BankTools.showRmbMoney(price) : "等待揭晓");

        // The original price is struck through only when price is above 0.009 and selling_price is
        // higher. Price 9.9 with selling_price 12 shows 12 struck through, while price 0 hides the
        // view.
        if(price > 0.009 && selling_price > price){
            yPricetxt.setText(BankTools.showRmbMoney(selling_price));
            yPricetxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yPricetxt.setVisibility(View.VISIBLE);
        }else{
            yPricetxt.setVisibility(View.GONE);
        }

        // A quantity of 800 or more shows "充足", a smaller one shows its raw string, and a
        // non-numeric one keeps "0". So "1200" gives 充足 and "35" gives 35.
        String kcNum = "0";

        try {
            kcNum = Double.parseDouble(bean.quantity) >= 800 ? "充足" :  bean.quantity;
        }catch (Exception ev){
            // non-numeric quantity keeps the default "0"
        }

        holder.setText(R.id.re_zbs_kc,"库存: " + kcNum  + "(限购"+bean.maximum+")");


        // Status 0 shows "立即抢购", using the list1 icon and c8 background only when the price is
        // shown. Status 1 shows "已抢购" and any other value "已抢光", both in the list2/c5 style.
        switch (bean.cartBasketStatus){
            case 0:
                if(bean.is_show_price == 1){
                    ImgDown.load((ImageView) holder.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list1);
                    holder.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c8_right_2dp);
                    holder.setText(R.id.re_zbs_ctxt,"立即抢购");
                }else{
                    ImgDown.load((ImageView) holder.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list2);
                    holder.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c5_right_2dp);
                    holder.setText(R.id.re_zbs_ctxt,"立即抢购");
                }
                break;
            case 1:
                ImgDown.load((ImageView) holder.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list2);
                holder.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c5_right_2dp);
                holder.setText(R.id.re_zbs_ctxt,"已抢购");
                break;
            default:
                ImgDown.load((ImageView) holder.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list2);
                holder.setBackgroundResource(R.id.re_zbs_cbg,R.drawable.icon_radius_c5_right_2dp);
                holder.setText(R.id.re_zbs_ctxt,"已抢光");
        }

    }


}
