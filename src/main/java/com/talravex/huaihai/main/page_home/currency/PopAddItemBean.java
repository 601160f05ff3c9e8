/*
 * One key and message text pair, set once through the constructor.
 */
package com.talravex.huaihai.main.page_home.currency;

public class PopAddItemBean {
    public String Key;
    public String Msg;
    public PopAddItemBean(String key,String msg){
        Key=key;
        Msg=msg;
    }
}
