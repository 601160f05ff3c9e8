/*
 * Carries a single integer flag read from a mobile_pop_up field.
 */
package com.talravex.huaihai.main.page_home.home.bean;

public class CheckPhoneBean {

    public int mobile_pop_up;

}
