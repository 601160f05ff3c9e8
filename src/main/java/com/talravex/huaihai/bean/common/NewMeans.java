/*
 * One asset-detail record whose fields use snake_case names such as numerical_value and
 * create_time, mirrored by accessors like getNumerical_value. remark, orderNumber and create_time
 * are public and also have accessors, both reaching the same field.
 */
package com.talravex.huaihai.bean.common;

/**
 * 资产明细：type 大于 0 为收入
 */
public class NewMeans {

    /**
     * An unset record reads 0, which is not above 0, so it is not treated as income.
     */
    private int type;
    public String remark;
    public String orderNumber;
    private String numerical_value;
    public String create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getNumerical_value() {
        return numerical_value;
    }

    public void setNumerical_value(String numerical_value) {
        this.numerical_value = numerical_value;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
