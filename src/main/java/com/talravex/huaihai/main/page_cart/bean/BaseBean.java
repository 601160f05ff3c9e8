/*
 * Empty Serializable base type shared by the cart beans that extend it.
 */
package com.talravex.huaihai.main.page_cart.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {}
