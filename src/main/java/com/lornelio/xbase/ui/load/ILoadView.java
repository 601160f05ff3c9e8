package com.lornelio.xbase.ui.load;

/**
 * 加载视图接口
 */

public interface ILoadView {

    /**
     * 显示加载
     */
    void showLoad();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示错误
     */
    void showFaill();

    /**
     * 显示空
     */
    void showEmpty();

    /**
     * 显示数据
     */
    void showData();

}
