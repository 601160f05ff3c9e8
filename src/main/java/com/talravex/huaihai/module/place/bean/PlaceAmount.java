/*
 * Everything the confirm-order page needs about money, in one Serializable object. Each amount is
 * a separate double set as it is received, and nothing here adds them up or checks them against
 * totalAmount or payAmount. The three choice groups (invoice, activity discount, payment method)
 * each pair a currently chosen int with a list of options. Since the class is Serializable,
 * PlaceFap and DiscInfo must stay Serializable too.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单的金额、发票、优惠和支付方式
 */
public class PlaceAmount implements Serializable {

    /**
     * Amounts are doubles, so summing them can give values like 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double totalAmount;
    private double payAmount;
    private double freightAmount;
    private double preferentialAmount;
    private double couponAmount;
    private double discountAmount;
    private double accountAmount;
    private double debitAmount;
    private double creditAmount;
    private double goldCoinAmount;
    private double redPacketAmount;
    private double combinationSaleAmount;
    private double singleReduceAmount;
    /**
     * Defaults to null, so check for null as well as empty before showing it.
     */
    private String msg; //提示，不为空时弹出
    /**
     * An int field defaults to 0, not -1, so if it is never set it does not mean "not chosen".
     */
    private int invoice; //默认发票，-1 为不选
    /**
     * Each list stays null until it is set, so callers must handle null as well as empty.
     */
    private List<PlaceFap> invoiceList;
    /**
     * An int that defaults to 0 when never set; it is not tied to an index in activityDiscountList
     * by any code here.
     */
    private int activityDiscount; //选中的活动优惠
    private List<DiscInfo> activityDiscountList;
    private int paymentMethod; //默认支付方式
    /**
     * Boxed Integers, so a null element throws on unboxing to int.
     */
    private List<Integer> paymentMethodList;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public void setCombinationSaleAmount(double combinationSaleAmount) {
        this.combinationSaleAmount = combinationSaleAmount;
    }

    public double getSingleReduceAmount() {
        return singleReduceAmount;
    }

    public void setSingleReduceAmount(double singleReduceAmount) {
        this.singleReduceAmount = singleReduceAmount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    /**
     * Returns the stored list itself, not a copy, so changing it changes this object.
     */
    public List<PlaceFap> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<PlaceFap> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public int getActivityDiscount() {
        return activityDiscount;
    }

    public void setActivityDiscount(int activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public List<DiscInfo> getActivityDiscountList() {
        return activityDiscountList;
    }

    public void setActivityDiscountList(List<DiscInfo> activityDiscountList) {
        this.activityDiscountList = activityDiscountList;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<Integer> getPaymentMethodList() {
        return paymentMethodList;
    }

    public void setPaymentMethodList(List<Integer> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }
}
