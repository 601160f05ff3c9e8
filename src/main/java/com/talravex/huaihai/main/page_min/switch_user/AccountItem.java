/*
 * Plain record for one account row in the member-switch list.
 */
package com.talravex.huaihai.main.page_min.switch_user;

public class AccountItem {
    public int id;
    public String username;
    public String business_name;
    public boolean isCheck;
}
