/*
 * Goods info request body: goods ids plus column type and customized label.
 */
package com.talravex.huaihai.main.page_cate.new_cate.bean;

import java.util.List;

public class PostGoods
{
    public int columnType;// 栏目类型
    public int customizedLabel;// 定制标签
    
    public List<String> goodsIdList;
}
