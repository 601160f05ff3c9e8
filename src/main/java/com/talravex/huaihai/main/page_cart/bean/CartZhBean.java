/*
 * Plain serializable holder of a name, number and price, all stored as strings.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;

public class CartZhBean extends BaseBean implements Serializable {
    public String name;
    public String number;
    public String price;
}
