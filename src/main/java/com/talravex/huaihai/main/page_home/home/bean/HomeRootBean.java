package com.talravex.huaihai.main.page_home.home.bean;

import java.util.List;

/**
 * Description : 产品包 或 推荐指数 RootBean
 */
public class HomeRootBean {

    public String title;
    public String msg;
    /**
     * May be null when no goods are sent.
     */
    public List<GoodsAdd> goodsAdds;

}
