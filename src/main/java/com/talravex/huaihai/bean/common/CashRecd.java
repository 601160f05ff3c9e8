/*
 * One group of withdrawal entries: createMonth labels the group and recordList holds its Item
 * rows.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 提现记录：按月分组
 */
public class CashRecd {

    private String createMonth;
    /**
     * No default list is created, so it is null when the data has none.
     */
    private List<Item> recordList;

    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Item> recordList) {
        this.recordList = recordList;
    }

    /**
     * One withdrawal entry. amount is a double, and createTime is kept as unparsed text.
     */
    public static class Item {

        private String accountName;
        private String accountNumber;
        private double amount;
        private String createTime;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
