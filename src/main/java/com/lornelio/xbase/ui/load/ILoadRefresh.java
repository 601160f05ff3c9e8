package com.lornelio.xbase.ui.load;

/**
 * 默认加载视图的刷新回调接口
 */

public interface ILoadRefresh {

    /**
     * 刷新事件
     */
    void onRefresh();
}
