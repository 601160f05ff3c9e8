/*
 * Groups a title name, an int img value and a HomeUnit list; the constructor sets only the list.
 */
package com.talravex.huaihai.module.Join.bean;

import com.talravex.huaihai.bean.common.HomeUnit;

import java.util.List;

public class JoinLiatAll {
    public String name;          //标题
    public int img;             //是什么的icon
    public List<HomeUnit> unitAllList;           //每个模块的数据

    public JoinLiatAll(List<HomeUnit> unitAllList) {
        this.unitAllList = unitAllList;
    }
}
