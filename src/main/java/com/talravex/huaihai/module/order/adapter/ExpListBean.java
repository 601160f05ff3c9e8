/*
 * One logistics entry: a date, a time and a description.
 */
package com.talravex.huaihai.module.order.adapter;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String date;
    public String explain;
    public String time;
}
