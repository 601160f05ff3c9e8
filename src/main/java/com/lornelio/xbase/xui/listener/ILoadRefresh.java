/*
 * Single-method callback that the state screens call to ask the host to reload its data.
 */
package com.lornelio.xbase.xui.listener;

/**
 * LoadView刷新接口回调
 */
public interface ILoadRefresh {
    void onRefresh();
}
