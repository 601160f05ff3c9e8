/*
 * Points balance plus its usage history: points is a double total and useLogs a list of nested
 * LogItem records, null until set. Each LogItem keeps its amount and time as Strings, so any sum
 * or sort over the log has to parse them first.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 积分及使用记录
 */
public class Means {

    private double points;
    private List<LogItem> useLogs;

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    public void setUseLogs(List<LogItem> useLogs) {
        this.useLogs = useLogs;
    }

    /**
     * Static nested class, so log items can be created without a Means instance.
     */
    public static class LogItem {

        /**
         * Plain int code; this class gives no meaning to its values.
         */
        private int type;
        private String remark;
        private String orderNumber;
        private String numericalValue;
        private String createTime;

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

        public String getNumericalValue() {
            return numericalValue;
        }

        public void setNumericalValue(String numericalValue) {
            this.numericalValue = numericalValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
