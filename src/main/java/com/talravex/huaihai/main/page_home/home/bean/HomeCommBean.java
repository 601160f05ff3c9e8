/*
 * Wraps a list of HomeCommList entries under a single list field.
 */
package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

public class HomeCommBean {
    public List<HomeCommList> list;
}
