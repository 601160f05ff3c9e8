/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.bean;

public class SubStateBean {
}
