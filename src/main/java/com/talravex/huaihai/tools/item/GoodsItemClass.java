/*
 * Binds one goods record into a list row held by a BaseViewHolder. It registers taps on the add
 * button and on the whole row so the adapter's child-click callback gets them. It fills the text
 * fields, falling back to "暂无" for empty values, then passes the record to the row's compound
 * views and to the GoodsStateClass helpers. The row layout must contain every id used here, with
 * the view types these casts and getView calls expect.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;

public class GoodsItemClass {

    /**
     * 商品item
     *
     * @param context
     * @param holder
     * @param item
     */
    public static void setNewGoodsItem(Context context, BaseViewHolder holder, Goods item) {
        //点击事件
        holder.addOnClickListener(R.id.regmn_add, R.id.regmn_lyout);
        //生产厂家
        holder.setText(R.id.regmn_cj, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        //规格
        holder.setText(R.id.regmn_gg, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        //近效期
        holder.setText(R.id.regmn_jxq, "近效期: " + (TextUtils.isEmpty(item.getExpirationRecentlyDate()) ? "暂无" : item.getExpirationRecentlyDate()));
        //效期
        holder.setText(R.id.regmn_xq, "远效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));
        //图片
        GoodsStateImgView regm_img_view = holder.getView(R.id.regm_img_view);
        // The image view receives the whole record and works out what to show from it.
        regm_img_view.setData(item);
        //设置是否显示购物车
        GoodsAddView regmn_add = holder.getView(R.id.regmn_add);
        // This picks icon or text mode from ac_type and enables the control only when quantity is
        // above 0.
        regmn_add.setCartData(item);
        //设置价格
        GoodsPriceView goods_price_view = holder.getView(R.id.goods_price_view);
        goods_price_view.showPrice(item);
        //标题
        GoodsStateClass.show_title(item, (TextView) holder.getView(R.id.regmn_name));
        //拼团 秒杀限购
        GoodsStateClass.show_ptxg(item, (TextView) holder.getView(R.id.regm_pt_xg), (TextView) holder.getView(R.id.regm_syu));
        // Only the colour of the far-expiry text is changed here, so the text set above stays and
        // turns C1 or C3 depending on the expiration date.
        GoodsStateClass.show_xiaoqi(item, (TextView) holder.getView(R.id.regmn_xq));
        //设置卷后价格
        GoodsStateClass.show_quanhou(item, (TextView) holder.getView(R.id.regmn_cprice));
        //没货
        GoodsStateClass.show_error(item, (ImageView) holder.getView(R.id.regmn_img_error));
        //设置按钮
        GoodsButView goods_but_view = holder.getView(R.id.goods_but_view);
        // The promotion rows are rebuilt here; setData clears the old ones first, so rebinding a
        // reused row leaves no earlier promotions.
        goods_but_view.setData(item);
    }


}
