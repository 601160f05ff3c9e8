/*
 * Read-only contract for a goods item covering identity, display strings, price, stock and
 * quantity bounds; Goods implements it, mostly by returning its fields and, for the quantity
 * bounds, by deriving fallbacks.
 */
package com.talravex.huaihai.bean.goods;

public interface IGood {
    int getGoodsId();

    String getImg();

    String getName();

    String getSpecification();

    String getUnit();

    String getManufacturerName();

    int getCartBasketType();

    double stepValue();

    double getStockNum();

    double getBuyMax();

    String getBuyPrice();

    String getDateTime();

    boolean isPriceEnable();

    /**
     * Capitalized, unlike the other methods; Goods answers it with its restriction field.
     */
    int Restriction();

    /**
     * 获取中间值
     */
    double getMiddleNum();

    /**
     * 获取最大值
     */
    double getMaxNum();

    double getMinNum();

    double getPieceNum();
}
