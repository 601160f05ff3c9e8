/*
 * Plain data for one coupon, with public fields for its texts and amount, claim and use date
 * windows kept as strings, quantity limits and integer codes; it has no behavior.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

public class AppCoupon {

    public Integer category;
    public Integer id;
    public String name;
    public Integer receiveStatus;
    public String title;
    public String description;
    public String denomination;
    public String receiveStartDate;
    public String receiveEndDate;
    public String useStartDate;
    public String useEndDate;
    public String useCondition;
    public Integer limitedQuantity;
    public Integer totalQuantity;
    public Integer type;
    public Integer receive;
    public Integer sellingPrice;
    /**
     * The element type is left open, so readers must cast each entry.
     */
    public List<?> restrictDistrict;

}
