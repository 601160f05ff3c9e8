/*
 * Describes one goods item in a promotion or special-price list and adapts it to IGood, so shared
 * buying code can treat it like other goods. The plain fields take the server's values. The IGood
 * methods derive buying rules from those values and fill in defaults: a missing middle pack counts
 * as 1, a missing piece pack falls back to the middle pack, and a negative maximum means no limit.
 */
package com.talravex.huaihai.bean.goods;

/**
 * 活动（促销、特价）商品列表项
 */
public class ActivitGoods implements IGood {

    private int id;
    private String name;
    private String img;
    private String specification;
    private String unit;
    private String manufacturerName;
    private String expirationDate;
    private double sellingPrice;
    private double retailPrice;
    private double couponAfterPrice; //券后价
    private double preferentialPercent; //折扣
    private double stockNum;
    private int isInCart; //已加入购物车-1
    private boolean priceEnable;
    private int cartBasketType;
    /**
     * Raw limit as received; it is read through getMaxNum and getBuyMax rather than directly.
     */
    private double maximum;
    private double minimum;
    /**
     * Middle pack size as received; zero or less means none, and getMiddleNum supplies the
     * default.
     */
    private double packages;
    private double piece;
    /**
     * Returned as is by stepValue(); no default is applied, so a missing value stays 0.
     */
    private double stepValue;
    private int restriction;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public double getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(double preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public double getStockNum() {
        return stockNum;
    }

    public void setStockNum(double stockNum) {
        this.stockNum = stockNum;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    @Override
    public int getGoodsId() {
        // The IGood goods id is this same id.
        return id;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }

    @Override
    public double getBuyMax() {
        // Delegates to getMaxNum, so a negative maximum also gives 9999999 here.
        return getMaxNum();
    }

    @Override
    public String getBuyPrice() {
        // Concatenating with an empty string gives Java's plain double text, with no rounding to
        // cents; for example, 12.5 gives "12.5" and 12 gives "12.0".
        return sellingPrice + "";
    }

    @Override
    public String getDateTime() {
        // The expiration date string is passed through unchanged.
        return expirationDate;
    }

    @Override
    public int Restriction() {
        return restriction;
    }

    /**
     * 中包装，没有时按 1
     */
    @Override
    public double getMiddleNum() {
        // For example, packages 0 or -2 gives 1, and packages 10 gives 10; a fraction such as 0.5
        // is kept, because any value above zero counts.
        return packages > 0 ? packages : 1;
    }

    /**
     * 限购数量，小于 0 为不限
     */
    @Override
    public double getMaxNum() {
        // For example, maximum -1 gives 9999999, while maximum 0 is not negative and is returned
        // as 0.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public double getMinNum() {
        // Returned with no default, unlike the middle and piece counts.
        return minimum;
    }

    /**
     * 件装，没有时按中包装
     */
    @Override
    public double getPieceNum() {
        // For example, piece 0 with packages 10 gives 10; piece 0 with packages 0 gives 1 through
        // getMiddleNum; piece 24 gives 24.
        return piece > 0 ? piece : getMiddleNum();
    }
}
