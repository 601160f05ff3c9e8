/*
 * Full order detail as one flat record: identity and status codes, delivery contact, a long run of
 * money amounts and a list of logistics entries. Nothing here computes or checks one amount from
 * another, so a screen showing payable against paid, or any discount, must read each field as
 * delivered.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 订单详情
 */
public class OrderCommon {

    /**
     * The id is an int here, while OrderItem keeps its id as a String.
     */
    private int id;
    private String orderNumber;
    /**
     * Int code with no meaning given in this class; 0 until set.
     */
    private int category;
    /**
     * For example -1 reads as cancelled, while 0 or any positive value does not.
     */
    private int status; //小于 0 为已取消
    /**
     * Unset reads 0, which counts as unpaid.
     */
    private int payment; //0 未付款 1 已付款
    /**
     * An unset order reads 0, which matches none of the four listed methods.
     */
    private int paymentMethod; //1 在线支付 2 余额 3 货到付款 4 线下支付
    /**
     * Consignee, mobile and address are free Strings; no format is enforced.
     */
    private String consignee;
    private String mobile;
    private String address;
    /**
     * Times are Strings, so ordering or comparing them needs parsing first; cancelTime stays null
     * when none is set.
     */
    private String createTime;
    private String cancelTime;
    /**
     * Kept as a String even though it names a user id.
     */
    private String referralUserId;
    private String remark;
    /**
     * Every amount is a double defaulting to 0.0, so an absent amount and a real zero look the
     * same.
     */
    private double totalAmount;
    private double freightAmount;
    /**
     * payableAmount and paidAmount are stored separately; a balance due, e.g. 120.0 payable minus
     * 100.0 paid leaving 20.0, is computed by the caller, not here.
     */
    private double payableAmount;
    private double paidAmount;
    /**
     * Each discount source has its own field; their sum is not kept anywhere in this class.
     */
    private double preferentialAmount;
    private double couponAmount;
    private double discountAmount;
    private double accountAmount;
    /**
     * debitAmount and creditAmount are independent doubles with no sign convention enforced here.
     */
    private double debitAmount;
    private double creditAmount;
    private double goldCoinAmount;
    /**
     * hongbaoAmount and redPacketAmount are two separate fields, each read on its own.
     */
    private double hongbaoAmount;
    private double redPacketAmount;
    /**
     * combinationSaleAmount and singleReduceAmount are likewise plain doubles, 0.0 when unset.
     */
    private double combinationSaleAmount;
    private double singleReduceAmount;
    /**
     * List of WuliuItem, null until set; its accessors keep the lower-case i of the field name, as
     * in getLogisticsinfo.
     */
    private List<WuliuItem> logisticsinfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public void setReferralUserId(String referralUserId) {
        this.referralUserId = referralUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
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

    public double getHongbaoAmount() {
        return hongbaoAmount;
    }

    public void setHongbaoAmount(double hongbaoAmount) {
        this.hongbaoAmount = hongbaoAmount;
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

    public List<WuliuItem> getLogisticsinfo() {
        return logisticsinfo;
    }

    public void setLogisticsinfo(List<WuliuItem> logisticsinfo) {
        this.logisticsinfo = logisticsinfo;
    }
}
