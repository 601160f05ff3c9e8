/*
 * A plain holder with a single public string field, butMsg.
 */
package com.talravex.huaihai.module.Join.bean;

//购物栏的数据表名
public class JoinButBean  {
    public String butMsg;      //每个模块的存储
}
