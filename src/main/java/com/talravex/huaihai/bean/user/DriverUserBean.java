/*
 * Serializable driver account record with id, name, mobile, status, creation and update times, and
 * password and salt strings.
 */
package com.talravex.huaihai.bean.user;

import java.io.Serializable;

public class DriverUserBean implements Serializable {
    public int id;
    public String name;
    public String password;
    public String mobile;
    public int status;
    public String create_time;
    public String update_time;
    public String salt;

}
