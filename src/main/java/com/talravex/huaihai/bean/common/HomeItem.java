/*
 * One home-module entry whose meaning depends on which fields are filled: an ad uses targetType,
 * url and params, goods use the name, price, stock and tiered-price fields, and a coupon uses
 * denomination and receive. Several fields are public and also have accessors, so both routes read
 * and write the same value. title, priceEnable, denomination and receive are reachable only
 * through the public field.
 */
package com.talravex.huaihai.bean.common;

import com.talravex.huaihai.bean.base.LadderPrice;

import java.util.List;

/**
 * 首页模块的一项：广告（targetType、url、params）、商品或优惠券
 */
public class HomeItem {

    public int id;
    public String name;
    public String img;
    /**
     * No getter or setter exists, so callers must read the field directly.
     */
    public String title;
    public String specification;
    private String manufacturerName;
    private String expirationDate;
    /**
     * Prices are kept as Strings as received, so arithmetic needs a parse first, and a null means
     * the value was never set.
     */
    public String sellingPrice;
    public String retailPrice;
    private String marketPrice;
    private String preferentialPercent;
    /**
     * Public boolean with no accessor, false until assigned.
     */
    public boolean priceEnable;
    /**
     * Unlike the other prices this is a double, so it reads 0.0 rather than null when absent.
     */
    private double giftPrice;
    private String desc;
    /**
     * Stock and purchase-limit amounts are doubles, each 0.0 until set, so fractional quantities
     * survive.
     */
    private double quantity;
    private double maximum;
    private double minimum;
    private double packages;
    private double piece;
    /**
     * Stored as an int code, 0 until set.
     */
    private int cartBasketType;
    /**
     * Null until set; callers should check before iterating.
     */
    private List<LadderPrice> tieredPricingList;
    /**
     * An unset item reads 0, which is none of the listed codes.
     */
    public int targetType; //1、4 网页 2 商品详情 3 商品列表 5 原生页面
    public String url;
    /**
     * Kept as one String; nothing here splits or parses it.
     */
    private String params;
    /**
     * Coupon face value as a public double, 0.0 until assigned.
     */
    public double denomination;
    /**
     * Public int; an unset item reads 0, so it counts as not received under the 1 rule.
     */
    public int receive; //已领取-1

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(String preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
