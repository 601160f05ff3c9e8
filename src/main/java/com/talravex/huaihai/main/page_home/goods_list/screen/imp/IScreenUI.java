/*
 * Declares the calls a screen panel makes to its host: reading shared filter words, confirming,
 * resetting, switching panels and refreshing.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.imp;

import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;

public interface IScreenUI {

    GoodsWords getWords();
    void onEnsure();
    void onReset();
    void changeCate(boolean leftToRight, NewCateBean cate, boolean immidate);
    void changeCompany(boolean leftToRight, boolean immidate);
    void update();

}
