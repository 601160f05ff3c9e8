/*
 * Plain data holder for one repayment entry, with its date and amount both kept as strings.
 */
package com.talravex.huaihai.module.means.fragment.bean;

public class CreditList {

    public String repaymentDate;
    public String repaymentAmount;
}
