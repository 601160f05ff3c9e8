/*
 * Navigation entry whose id, level and name are all held as strings.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;

public class HomeNav implements Serializable {

    public String id;
    public String level;
    public String name;
}
