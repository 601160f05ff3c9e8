/*
 * Routes taps from goods rows. goods_start_go and goods_start_cate_go dispatch on the tapped
 * view's id, sending row taps to goods_start and add taps to goods_add when stock is above zero.
 * goods_start and goods_add branch on ac_type the same way: 1 opens the group zone searched by
 * name and 2 opens the seckill screen. For other types goods_start opens the detail page by id,
 * and goods_add shows the add-to-cart popup. In goods_start an id of 0 counts as missing goods and
 * only shows a toast.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.view.View;

import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.ToastUtils;

public class GoodsItemGo {


    /**
     * 商品点击
     *
     * @param context
     * @param longGoods
     */
    public static void goods_start_go(Context context, View v, Goods longGoods) {
        // Any id other than the row and the add button falls through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.regmn_lyout:
                if (longGoods.getId() == 0) {
                    CmToast.showLong(context, "未查询到商品信息");
                    return;
                }

                goods_start(context, longGoods);
                break;
            case R.id.regmn_add:
                //加入购物车
                if (longGoods.getStockNum() <= 0) {
                    // Zero or negative stock stops here, so goods_add and its ac_type routing only
                    // run when stock is positive.
                    ToastUtils.show("该商品暂无库存");
                } else {
                    goods_add(context, longGoods);
                }
                break;
        }
    }

    /**
     * 商品点击
     *
     * @param context
     * @param longGoods
     */
    public static void goods_start_cate_go(Context context, View v, Goods longGoods) {
        // Same routing as goods_start_go, keyed on the category row and add-button ids.
        switch (v.getId()) {
            case R.id.cate_lyout:
                if (longGoods.getId() == 0) {
                    CmToast.showLong(context, "未查询到商品信息");
                    return;
                }

                goods_start(context, longGoods);
                break;
            case R.id.cate_add:
                //加入购物车
                if (longGoods.getStockNum() <= 0) {
                    ToastUtils.show("该商品暂无库存");
                } else {
                    goods_add(context, longGoods);
                }
                break;
        }
    }


    /**
     * 商品点击
     *
     * @param context
     * @param goods
     */
    public static void goods_start(Context context, Goods goods) {
        if (goods.getId() == 0) {
            CmToast.showLong(context, "未查询到商品信息");
            return;
        }
        switch (goods.getAc_type()) {
            case 1:
                // Type 1 goods go to a zone route whose keywords value is the goods name, e.g.
                // name "A" gives "/groupZone?keywords=A", with 5 passed through to SkipTools.
                SkipTools.skipNotif(context, 5, "/groupZone?keywords=" + goods.getName());
                break;
            case 2:
                // Seckill goods open by goodsId, not by the id checked above.
                SeckillActivity.start(context, goods.getName(), goods.getGoodsId());
                break;
            default:
                GoodsDetailActivity.start(context, goods.getId());
                break;
        }

    }

    /**
     * 商品加入购物车
     *
     * @param context
     * @param goods
     */
    public static void goods_add(Context context, Goods goods) {
        // There is no id check here, unlike goods_start. The default branch builds the popup's
        // data with GoodsAddPop.setData and shows it.
        switch (goods.getAc_type()) {
            case 1:
                SkipTools.skipNotif(context, 5, "/groupZone?keywords=" + goods.getName());
                break;
            case 2:
                SeckillActivity.start(context, goods.getName(), goods.getGoodsId());
                break;
            default:
                new GoodsAddPop(context, GoodsAddPop.setData(goods)).show();
                break;
        }
    }
}
