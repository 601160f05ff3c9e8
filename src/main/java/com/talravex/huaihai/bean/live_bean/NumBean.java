package com.talravex.huaihai.bean.live_bean;

/**
 * Quantity rules for one good; all amounts are doubles so fractional steps like 0.1 fit.
 */
public class NumBean {
    /**
     * maximum : 120
     * minimum : 20
     * quantity : 200
     * piece : 10
     * packages : 200
     * stepValue : 0.1
     * is_zbz : 0
     * is_double : 2
     */

    public double maximum;
    public double minimum;
    public double quantity;
    public double piece;
    public double packages;
    /**
     * Step of 0.1 between minimum 20 and maximum 120 allows 1001 distinct values.
     */
    public double stepValue;
    public int is_zbz;//是整箱，0不是
    public int is_double;//是否有双计量，2有


}
