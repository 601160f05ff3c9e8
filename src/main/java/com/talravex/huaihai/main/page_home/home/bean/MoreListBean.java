/*
 * Declares an empty class with no fields or methods.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class MoreListBean {
}
