/*
 * Flat record for one goods or ad item with prices, quantity limits, dates, display and target
 * settings; the class is package-private, so only code in this package can name it.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

/**
 * Description : 首页底部三个按钮
 */
class NewHomeBut {

    public String params;
    public String url;
    public String couponPrice;
    public Integer adId;
    public String desc;
    public String img;
    public List<?> goodsLabel;
    public String name;
    public String sellingPrice;
    /**
     * Boxed Integer fields stay null when no value is set, so unboxing any of them needs a null
     * check first.
     */
    public Integer quantity;
    public Integer maximum;
    public Integer id;
    public Integer minimum;
    public String createTime;
    public String preferentialAmount;
    public String retailPrice;
    public Integer isSpecialSale;
    /**
     * startTime is an Integer while createTime and expirationDate are strings, so times arrive in
     * two forms.
     */
    public Integer startTime;
    public Integer status;
    public Integer chineseHerb;
    public String initializeSellingPrice;
    public String couponDiscountPercent;
    public String giftDesc;
    public String expirationDate;
    public Integer cartBasketType;
    public Integer newTab;
    public Integer initializeMinimum;
    public String specification;
    public Integer targetType;
    public Integer packages;
    public Integer giftPrice;
    public String backgroundColor;
    public Integer restriction;
    public Integer piece;
    public String preferentialPercent;
    public String marketPrice;
    /**
     * promotionPrice, franchisePrice and giftPrice are Integers while the other prices are
     * strings, so comparing them needs a conversion.
     */
    public Integer promotionPrice;
    public Integer franchisePrice;
    public Integer topicId;
    public String manufacturerName;
    public Integer statistics;

}
