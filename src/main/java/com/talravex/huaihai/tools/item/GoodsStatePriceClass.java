/*
 * Decides what two price TextViews show for one Goods: the current price and a secondary original
 * price. goods_show_price walks a fixed order of gates (login, stock, price enabled, activity
 * type) and hands ordinary goods to show_price. show_price either prints a tiered price range or
 * compares a current price against an original one through the private helpers. The original price
 * appears only when it is strictly higher than the current one, and every parse failure falls back
 * to 0, which keeps it hidden.
 */
package com.talravex.huaihai.tools.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ListUtils;

public class GoodsStatePriceClass {
    /**
     * Placeholders win in this order: not logged in, then out of stock, then price not enabled.
     * Only a logged-in, in-stock, price-enabled item reaches a real price.
     */
    public static void goods_show_price(Goods goods, TextView goods_price, TextView goods_yprice) {
        if (!MyApp.getInstance().isLogin()) {
            goods_price.setText("登录可见");
            goods_yprice.setVisibility(View.GONE);
        } else {
            if (goods.getQuantity() <= 0) {
                goods_price.setText("缺货");
                goods_yprice.setVisibility(View.GONE);
            } else {
                if (goods.isPriceEnable()) {
                    // Activity types 1 and 2 show the activity price. The original price is set as
                    // the raw selling-price string and is not passed through showRmbMoney.
                    if (goods.getAc_type() == 1 || goods.getAc_type() == 2) {
                        goods_price.setText(BankTools.showRmbMoney(goods.getAc_price()));
                        // A null or non-numeric selling price counts as 0, which hides the original
                        // price, as in the helpers below.
                        double xj = 0;
                        try {
                            xj = Double.parseDouble(goods.getSellingPrice());
                        } catch (Exception e) {
                        }
                        if (getYPrice(goods.getAc_price(), xj) > 0) {
                            goods_yprice.setVisibility(View.VISIBLE);
                        } else {
                            goods_yprice.setVisibility(View.GONE);
                        }
                        goods_yprice.setText(goods.getSellingPrice());
                    } else {
                        show_price(goods, goods_price, goods_yprice);
                    }
                }else{
                    goods_price.setText("审核中");
                    goods_yprice.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * This method is public and checks isPriceEnable itself, so direct callers still get the
     * original price hidden for goods whose price is not enabled. A tiered promotion shows a range
     * and never an original price.
     */
    public static void show_price(Goods goods, TextView goods_price, TextView goods_yprice) {
        if (goods.getPromotionInfo() != null && goods.getPromotionInfo().getPrice_type() == 1
                && !ListUtils.isEmpty(goods.getPromotionInfo().getDifferential_price())) {
            goods_price.setText(getJtjPrice(goods));
            goods_yprice.setVisibility(View.GONE);
        } else {
            double priceD = getPrice(goods);
            double yPriceD = getYPrice(goods);
            goods_price.setText(BankTools.showRmbMoney(priceD));
            if (goods.isPriceEnable() && getYPrice(priceD, yPriceD) > 0) {
                goods_yprice.setText(BankTools.showRmbMoney(yPriceD));
                goods_yprice.setVisibility(View.VISIBLE);
            } else {
                goods_yprice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds "first tier ~ last tier" from the differential price list, in list order. Any goods
     * without a tiered promotion keeps the selling-price string unchanged.
     */
    private static String getJtjPrice(Goods goodsBean) {
        String goodsPrice = goodsBean.getSellingPrice();

        try {
            if (goodsBean.getPromotionInfo() != null && goodsBean.getPromotionInfo().getPrice_type() == 1
                    && !ListUtils.isEmpty(goodsBean.getPromotionInfo().getDifferential_price())) {
                goodsPrice = "";
                goodsPrice = BankTools.showRmbMoney(goodsBean.getPromotionInfo().getDifferential_price().get(0).getPrice()) + " ~ ";
                goodsPrice = goodsPrice + BankTools.showRmbMoney(goodsBean.getPromotionInfo().getDifferential_price().get(goodsBean.getPromotionInfo().getDifferential_price().size() - 1).getPrice());
            }
        } catch (Exception e) {
        }
        return goodsPrice;
    }

    /**
     * An active promotion (pre-time set, promotion price > 0) gives the promotion price; otherwise
     * the parsed selling price is used. An unparsable selling price gives 0.
     */
    private static double getPrice(Goods goodsBean) {
        double priceD = 0;

        try {
            priceD = (!TextUtils.isEmpty(goodsBean.getPromotionPreTime()) && goodsBean.getPromotionPrice() > 0) ?
                    goodsBean.getPromotionPrice() : Double.parseDouble(goodsBean.getSellingPrice());

        } catch (Exception e) {
        }
        return priceD;
    }

    /**
     * Mirrors getPrice: during a promotion the selling price becomes the original price, otherwise
     * the retail price does. A null retail price throws inside the try and yields 0.
     */
    private static double getYPrice(Goods goodsBean) {
        double yPriceD = 0;

        try {
            yPriceD = (!TextUtils.isEmpty(goodsBean.getPromotionPreTime()) && goodsBean.getPromotionPrice() > 0) ?
                    Double.parseDouble(goodsBean.getSellingPrice()) : goodsBean.getRetailPrice().doubleValue();

        } catch (Exception e) {
        }
        return yPriceD;
    }

    /**
     * Returns yPriceD only when it is strictly above priceD. Price 8.5 with original 10 returns
     * 10, while 10 with 10, or 12 with 10, returns 0, which callers treat as hide.
     */
    private static double getYPrice(double priceD, double yPriceD) {
        double yPrice;
        if (yPriceD > priceD) {
            yPrice = yPriceD;
        } else {
            yPrice = 0;
        }
        return yPrice;
    }

}
