/*
 * Plain data holder pairing a credit line and available credit, both kept as strings, with a list
 * of repayment entries.
 */
package com.talravex.huaihai.module.means.fragment.bean;

import java.util.List;

public class CreditBean {

    public int id;
    public String creditLine;
    public String availableCredit;
    public List<CreditList> creditRepaymentList;
    public int type;


}
