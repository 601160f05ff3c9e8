/*
 * Declares goods attributes as private fields and no methods, so the class itself neither reads
 * nor writes them; prices and serialNumber are doubles, and flags and ids are ints.
 */
package com.talravex.huaihai.bean.goods;

public class GoodsList {


    private String type;
    private String articleNumber;
    private double serialNumber;
    private int specialSaleGoodsStatus;
    private int normalGoodsStatus;
    private int gift;
    private int chineseHerb;
    private String licenseNumber;
    private String marketingAuthorizationHolder;
    private int brandId;
    private double initializeSellingPrice;
    private double marketPrice;
    private int category;
    private String pinyin;
}
