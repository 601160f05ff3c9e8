/*
 * Empty type with no fields or methods; ZoneComListView holds one as its public beanList field.
 */
package com.talravex.huaihai.main.page_home.zone_all.bean;

public class ZComListBean {
}
