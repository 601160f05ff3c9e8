package com.talravex.huaihai.module.Join.bean;

//购物栏的数据表名
public class JoinBean  {
}
